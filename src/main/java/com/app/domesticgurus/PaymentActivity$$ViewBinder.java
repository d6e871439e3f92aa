/*
 * Binds PaymentActivity's toolbar text, toolbar and web view fields to the views with the same ids
 * in the source. Binding fails with the quoted field text if one of them is missing or is of the
 * wrong type.
 */
package com.app.domesticgurus;

import android.view.View;

import butterknife.ButterKnife;

public class PaymentActivity$$ViewBinder<T extends com.app.domesticgurus.PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvToolbarText, "field 'tvToolbarText'");
    target.tvToolbarText = finder.castView(view, R.id.tvToolbarText, "field 'tvToolbarText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'web_view'");
    target.web_view = finder.castView(view, R.id.web_view, "field 'web_view'");
  }

  /**
   * Clears the same three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvToolbarText = null;
    target.toolbar = null;
    target.web_view = null;
  }
}
