/*
 * Fills the review row holder's view fields and later clears them. bind finds nine views by
 * resource id and casts each to the type of its holder field. unbind nulls the same nine fields.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class MyReviewsAdapter$MyViewHolder$$ViewBinder<T extends MyReviewsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing or wrongly typed view makes ButterKnife fail with an error that quotes the field
   * name, so every id must exist in the review row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvReviewDate, "field 'tvReviewDate'");
    target.tvReviewDate = finder.castView(view, R.id.tvReviewDate, "field 'tvReviewDate'");
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.imgMedal, "field 'imgMedal'");
    target.imgMedal = finder.castView(view, R.id.imgMedal, "field 'imgMedal'");
    view = finder.findRequiredView(source, R.id.btGold, "field 'btGold'");
    target.btGold = finder.castView(view, R.id.btGold, "field 'btGold'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvReviewTitle, "field 'tvReviewTitle'");
    target.tvReviewTitle = finder.castView(view, R.id.tvReviewTitle, "field 'tvReviewTitle'");
    view = finder.findRequiredView(source, R.id.tvReviewDesc, "field 'tvReviewDesc'");
    target.tvReviewDesc = finder.castView(view, R.id.tvReviewDesc, "field 'tvReviewDesc'");
  }

  /**
   * Mirrors bind field by field; a new bound field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.tvReviewDate = null;
    target.imgProfile = null;
    target.tvCustomerName = null;
    target.tvCategory = null;
    target.imgMedal = null;
    target.btGold = null;
    target.rating = null;
    target.tvReviewTitle = null;
    target.tvReviewDesc = null;
  }
}
