/*
 * Fills the payment row holder's five view fields by resource id, casting each to its field's
 * type, and unbind nulls the same five fields.
 */
package com.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class PaymentHistory$Myviewholder$$ViewBinder<T extends PaymentHistory.Myviewholder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the payment row layout, or ButterKnife fails with an error that quotes
   * the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.layHeader, "field 'layHeader'");
    target.layHeader = finder.castView(view, R.id.layHeader, "field 'layHeader'");
    view = finder.findRequiredView(source, R.id.layData, "field 'layData'");
    target.layData = finder.castView(view, R.id.layData, "field 'layData'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvJob = null;
    target.tvCost = null;
    target.layHeader = null;
    target.layData = null;
  }
}
