/*
 * Wires MyReviewsFragment's three view fields to views in its layout. bind looks up each id in
 * source, casts the view to the field's type and assigns it. unbind sets the same fields back to
 * null.
 */
package com.app.fragments;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class MyReviewsFragment$$ViewBinder<T extends MyReviewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and its error names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.tvTotalRivews, "field 'tvTotalReviews'");
    target.tvTotalReviews = finder.castView(view, R.id.tvTotalRivews, "field 'tvTotalReviews'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.mainLayout = null;
    target.tvTotalReviews = null;
  }
}
