/*
 * Links each view field of a JobsAdapter row holder to the view with the same id in that row, and
 * clears them again. bind looks up each id in source with findRequiredView, which fails with a
 * message naming the field if the id is missing, and castView converts the view to the field's
 * type. unbind nulls the same nine fields so the holder no longer refers to the row's views.
 * MyViewHolder's constructor reaches bind through ButterKnife.bind.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class JobsAdapter$MyViewHolder$$ViewBinder<T extends com.app.adapter.JobsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btActive, "field 'btActive'");
    target.btActive = finder.castView(view, R.id.btActive, "field 'btActive'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.linearLayoutTitle, "field 'linearLayoutTitle'");
    target.linearLayoutTitle = finder.castView(view, R.id.linearLayoutTitle, "field 'linearLayoutTitle'");
    // lay_back is the one binding this holder has beyond the completed-jobs holder, and
    // jobs_fragment_item must contain it.
    view = finder.findRequiredView(source, R.id.lay_back, "field 'lay_back'");
    target.lay_back = finder.castView(view, R.id.lay_back, "field 'lay_back'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvArea = null;
    target.tvCategory = null;
    target.tvMoney = null;
    target.btActive = null;
    target.mainLayout = null;
    target.linearLayoutTitle = null;
    target.lay_back = null;
  }
}
