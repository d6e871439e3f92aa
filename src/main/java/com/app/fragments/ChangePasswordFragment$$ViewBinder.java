/*
 * Looks up each view the change-password screen needs by its id in the given source, casts it and
 * stores it in the matching field of the target fragment. It also wires the change-password button
 * so that a click calls the fragment's onViewClicked. bind must run before the fragment touches
 * any of these fields, and unbind clears them all again.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws an exception that quotes its description string when the id is absent from
   * the layout, so a layout missing any one of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutCurrentPassword, "field 'txtinputlayoutCurrentPassword'");
    target.txtinputlayoutCurrentPassword = finder.castView(view, R.id.txtinputlayoutCurrentPassword, "field 'txtinputlayoutCurrentPassword'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutNewPassword, "field 'txtinputlayoutNewPassword'");
    target.txtinputlayoutNewPassword = finder.castView(view, R.id.txtinputlayoutNewPassword, "field 'txtinputlayoutNewPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    target.etConfirmNewPassword = finder.castView(view, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutConfirmNewPassword, "field 'txtinputlayoutConfirmNewPassword'");
    target.txtinputlayoutConfirmNewPassword = finder.castView(view, R.id.txtinputlayoutConfirmNewPassword, "field 'txtinputlayoutConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'onViewClicked'");
    target.btnChangePassword = finder.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'");
    // The debouncing listener ignores further clicks until the click it has just handled has
    // finished on the main thread, so a fast double tap starts only one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  /**
   * Sets every bound field back to null; after this the fragment must not touch them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etCurrentPassword = null;
    target.txtinputlayoutCurrentPassword = null;
    target.etNewPassword = null;
    target.txtinputlayoutNewPassword = null;
    target.etConfirmNewPassword = null;
    target.txtinputlayoutConfirmNewPassword = null;
    target.btnChangePassword = null;
    target.mainLayout = null;
  }
}
