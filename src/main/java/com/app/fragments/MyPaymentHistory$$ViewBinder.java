/*
 * Binds MyPaymentHistory's RecyclerView and LinearLayout fields by id through ButterKnife's
 * Finder, failing with an error naming the field if either id is missing from the layout; unbind
 * nulls both fields again.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class MyPaymentHistory$$ViewBinder<T extends com.app.fragments.MyPaymentHistory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.mainLayout = null;
  }
}
