/*
 * Finds the title, list and root layout views of the completed-jobs screen by id and stores them
 * in the fragment's fields; unbind sets all three fields back to null.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class CompletedFragment$$ViewBinder<T extends CompletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerview = null;
    target.mainLayout = null;
  }
}
