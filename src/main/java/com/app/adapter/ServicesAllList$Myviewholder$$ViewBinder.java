/*
 * Binds the service-name text and the divider view of one service row, and clears both again.
 * lineView is stored as a plain View, so it needs no castView step.
 */
package com.app.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class ServicesAllList$Myviewholder$$ViewBinder<T extends ServicesAllList.Myviewholder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing tvServiceName or lineView id stops binding with ButterKnife's error, which names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvServiceName, "field 'tvServiceName'");
    target.tvServiceName = finder.castView(view, R.id.tvServiceName, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.tvServiceName = null;
    target.lineView = null;
  }
}
