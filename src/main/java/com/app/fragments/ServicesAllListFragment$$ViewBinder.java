/*
 * Binds ServicesAllListFragment's single recyclerview field to the view with that id, failing if
 * the layout lacks it. unbind nulls the field again.
 */
package com.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class ServicesAllListFragment$$ViewBinder<T extends ServicesAllListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
