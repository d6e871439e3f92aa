/*
 * Connects the six view fields of a top-gurus row holder to the views in the inflated row, and
 * releases them again. bind finds each id in source, throwing if it is absent, and casts the view
 * to the field's type, such as CircleImageView or RatingBar. unbind nulls the same fields.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class TopGurusListAdapter$MyViewHolder$$ViewBinder<T extends TopGurusListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is independent, so their order does not matter; each description string names
    // the field that failed.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRatingValue, "field 'tvRatingValue'");
    target.tvRatingValue = finder.castView(view, R.id.tvRatingValue, "field 'tvRatingValue'");
    view = finder.findRequiredView(source, R.id.tvTask, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.tvTask, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.ratingBarValue, "field 'ratingBarValue'");
    target.ratingBarValue = finder.castView(view, R.id.ratingBarValue, "field 'ratingBarValue'");
  }

  /**
   * Keep this field list in step with bind whenever a bound field is added or removed.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.tvName = null;
    target.tvRatingValue = null;
    target.tvTask = null;
    target.mainLayout = null;
    target.ratingBarValue = null;
  }
}
