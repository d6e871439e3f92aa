/*
 * Wires BookingFragment's title, list, root layout and fab fields to the views with matching ids
 * in the inflated layout, and clears them on unbind. ButterKnife.bind in onCreateView calls bind;
 * ButterKnife.unbind in onDestroyView calls unbind.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class BookingFragment$$ViewBinder<T extends BookingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    /**
     * Sets all four fields to null so the fragment keeps no views after its view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.recyclerview = null;
        target.mainLayout = null;
        target.fab = null;
    }
}
