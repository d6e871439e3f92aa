/*
 * Binds the six views of one payment-history row into a PaymentHistoryTaskerAdapter.Myviewholder,
 * and later clears them. bind looks up each id in the row with findRequiredView, then castView
 * turns it into the type of the matching holder field. unbind sets the same six fields back to
 * null, so the holder no longer holds the row's views.
 */
package com.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class PaymentHistoryTaskerAdapter$Myviewholder$$ViewBinder<T extends PaymentHistoryTaskerAdapter.Myviewholder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fails with ButterKnife's error if the id is missing from the inflated
   * layout. The quoted text names the field in that error, so a missing tvCost points straight at
   * tvCost.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.layHeader, "field 'layHeader'");
    target.layHeader = finder.castView(view, R.id.layHeader, "field 'layHeader'");
    view = finder.findRequiredView(source, R.id.layData, "field 'layData'");
    target.layData = finder.castView(view, R.id.layData, "field 'layData'");
  }

  /**
   * Nulls exactly the fields that bind filled. A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvJob = null;
    target.tvCost = null;
    target.tvStatus = null;
    target.layHeader = null;
    target.layData = null;
  }
}
