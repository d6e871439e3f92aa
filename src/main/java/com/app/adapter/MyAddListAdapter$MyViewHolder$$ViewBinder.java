/*
 * Fills the ad-list row holder's view fields and later clears them. bind looks up twelve views by
 * resource id in the source view and stores each one, cast to its field's type, in the matching
 * holder field. unbind sets the same twelve fields back to null. The holder's constructor calls
 * ButterKnife.bind on itself, so its fields can be used only after that call.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class MyAddListAdapter$MyViewHolder$$ViewBinder<T extends MyAddListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a view by id, then casts it to the declared type of the target
   * field. The quoted text names the field in the error ButterKnife raises when a view is missing
   * or has the wrong type, so every id here must exist in the row layout.
   */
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
    view = finder.findRequiredView(source, R.id.relativeLayoutTitle, "field 'relativeLayoutTitle'");
    target.relativeLayoutTitle = finder.castView(view, R.id.relativeLayoutTitle, "field 'relativeLayoutTitle'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.ivEdit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.layoutEditDelete, "field 'layoutEditDelete'");
    target.layoutEditDelete = finder.castView(view, R.id.layoutEditDelete, "field 'layoutEditDelete'");
    view = finder.findRequiredView(source, R.id.lay_back, "field 'lay_back'");
    target.lay_back = finder.castView(view, R.id.lay_back, "field 'lay_back'");
  }

  /**
   * Nulls each field that bind assigned, so the holder stops referring to the views. The field
   * list matches bind one for one, so adding a bound field means changing both methods.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvArea = null;
    target.tvCategory = null;
    target.tvMoney = null;
    target.btActive = null;
    target.relativeLayoutTitle = null;
    target.cardview = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.layoutEditDelete = null;
    target.lay_back = null;
  }
}
