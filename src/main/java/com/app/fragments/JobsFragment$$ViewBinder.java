/*
 * Binds the jobs screen's title, list, root layout and filter button into a JobsFragment by id,
 * and ButterKnife throws if any id is missing from the layout. unbind nulls the same four fields
 * when the view is torn down.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class JobsFragment$$ViewBinder<T extends JobsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
        // Only the field is bound here; JobsFragment attaches the fab's click listener itself in
        // onCreateView.
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.recyclerview = null;
        target.mainLayout = null;
        target.fab = null;
    }
}
