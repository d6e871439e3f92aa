/*
 * Wires the six view fields of a trending-jobs row holder to their views in the row, and later
 * clears them. bind looks up each id in source through the finder, which throws if a required view
 * is absent. It then casts the view to the field's declared type. unbind sets the same six fields
 * back to null so the holder no longer keeps references to the row's views.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class TaskerTrendingJobsAdapter$MyViewHolder$$ViewBinder<T extends TaskerTrendingJobsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each description string names its field, so a missing or wrongly typed view reports exactly
    // which field failed.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.imgMedal, "field 'imgMedal'");
    target.imgMedal = finder.castView(view, R.id.imgMedal, "field 'imgMedal'");
    view = finder.findRequiredView(source, R.id.btGold, "field 'btGold'");
    target.btGold = finder.castView(view, R.id.btGold, "field 'btGold'");
    view = finder.findRequiredView(source, R.id.btActive, "field 'btActive'");
    target.btActive = finder.castView(view, R.id.btActive, "field 'btActive'");
    view = finder.findRequiredView(source, R.id.linearLayoutJobTitle, "field 'linearLayoutJobTitle'");
    target.linearLayoutJobTitle = finder.castView(view, R.id.linearLayoutJobTitle, "field 'linearLayoutJobTitle'");
  }

  /**
   * Nulls exactly the fields that bind sets; any new bound field needs a matching line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCategory = null;
    target.imgMedal = null;
    target.btGold = null;
    target.btActive = null;
    target.linearLayoutJobTitle = null;
  }
}
