/*
 * Connects the checkBox field of a FilteringActivityAdapter row holder to its R.id.checkBox view,
 * failing if the row has none, and sets it back to null on unbind.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class FilteringActivityAdapter$RecView$$ViewBinder<T extends com.app.adapter.FilteringActivityAdapter.RecView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
  }
}
