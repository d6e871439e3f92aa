/*
 * Wires ForgotPasswordActivity's views and click handling to the layout inflated for it. bind
 * looks up each required view by id in the source, casts it to the type of the target's field and
 * stores it there, and gives the two buttons debounced click listeners that both forward to the
 * target's onClick. unbind nulls the same fifteen fields so the activity stops holding view
 * references. bind must run after the layout exists, and the fields are null again after unbind.
 */
package com.app.domesticgurus;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the activity type, so one binder serves ForgotPasswordActivity and any subclass;
 * the binder keeps no state of its own.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView, which throws with the quoted field name when the id
   * is absent, then castView, which throws the same way when the view is not of the field's type.
   * The first failure stops binding, so later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etemail, "field 'etemail'");
    target.etemail = finder.castView(view, R.id.etemail, "field 'etemail'");
    view = finder.findRequiredView(source, R.id.textinputlayoutEmail, "field 'textinputlayoutEmail'");
    target.textinputlayoutEmail = finder.castView(view, R.id.textinputlayoutEmail, "field 'textinputlayoutEmail'");
    // The description names both the field and onClick, so a missing btnNewEmail is reported as
    // breaking both.
    view = finder.findRequiredView(source, R.id.btnNewEmail, "field 'btnNewEmail' and method 'onClick'");
    target.btnNewEmail = finder.castView(view, R.id.btnNewEmail, "field 'btnNewEmail'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // Both buttons route to the same onClick, which tells them apart by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayoutForgotPassword, "field 'linearLayoutForgotPassword'");
    target.linearLayoutForgotPassword = finder.castView(view, R.id.linearLayoutForgotPassword, "field 'linearLayoutForgotPassword'");
    view = finder.findRequiredView(source, R.id.etOTP, "field 'etOTP'");
    target.etOTP = finder.castView(view, R.id.etOTP, "field 'etOTP'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutOTP, "field 'txtinputlayoutOTP'");
    target.txtinputlayoutOTP = finder.castView(view, R.id.txtinputlayoutOTP, "field 'txtinputlayoutOTP'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutNewPassword, "field 'txtinputlayoutNewPassword'");
    target.txtinputlayoutNewPassword = finder.castView(view, R.id.txtinputlayoutNewPassword, "field 'txtinputlayoutNewPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    target.etConfirmNewPassword = finder.castView(view, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutConfirmNewPassword, "field 'txtinputlayoutConfirmNewPassword'");
    target.txtinputlayoutConfirmNewPassword = finder.castView(view, R.id.txtinputlayoutConfirmNewPassword, "field 'txtinputlayoutConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'onClick'");
    target.btnChangePassword = finder.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'");
    // Same debounced forwarding as for btnNewEmail; here the id R.id.btnChangePassword selects the
    // reset branch of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The panels are only bound here; their visibility is switched by the activity once the email
    // request succeeds.
    view = finder.findRequiredView(source, R.id.linearLayoutForgotPasswordOTP, "field 'linearLayoutForgotPasswordOTP'");
    target.linearLayoutForgotPasswordOTP = finder.castView(view, R.id.linearLayoutForgotPasswordOTP, "field 'linearLayoutForgotPasswordOTP'");
    view = finder.findRequiredView(source, R.id.linearLayoutForgetPassword, "field 'linearLayoutForgetPassword'");
    target.linearLayoutForgetPassword = finder.castView(view, R.id.linearLayoutForgetPassword, "field 'linearLayoutForgetPassword'");
  }

  /**
   * Clears exactly the fields that bind set; listeners already attached to the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etemail = null;
    target.textinputlayoutEmail = null;
    target.btnNewEmail = null;
    target.linearLayoutForgotPassword = null;
    target.etOTP = null;
    target.txtinputlayoutOTP = null;
    target.etNewPassword = null;
    target.txtinputlayoutNewPassword = null;
    target.etConfirmNewPassword = null;
    target.txtinputlayoutConfirmNewPassword = null;
    target.btnChangePassword = null;
    target.linearLayoutForgotPasswordOTP = null;
    target.linearLayoutForgetPassword = null;
  }
}
