package com.app.domesticgurus;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds LoginActivity's fields to the views of login_screen and routes the clicks of the login
 * button and both links to target.onClick. ButterKnife.bind in onCreate runs this binder.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    // castView also fails the bind when the view is not of the field's type, e.g. a TextView bound
    // to the LinearLayout field.
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.textinputlayoutEmailAddress, "field 'textinputlayoutEmailAddress'");
    target.textinputlayoutEmailAddress = finder.castView(view, R.id.textinputlayoutEmailAddress, "field 'textinputlayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.textinputlayoutPassword, "field 'textinputlayoutPassword'");
    target.textinputlayoutPassword = finder.castView(view, R.id.textinputlayoutPassword, "field 'textinputlayoutPassword'");
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // being dispatched, so a double tap cannot open a screen or send the login twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // All three listeners call the same onClick, which tells the views apart by id.
          target.onClick(clickedView);
        }
      });
    // view is reused for each id, so every listener must be set before this reassignment or it
    // would land on the next view.
    view = finder.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.btLogin, "field 'btLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSignup, "field 'tvSignup' and method 'onClick'");
    target.tvSignup = finder.castView(view, R.id.tvSignup, "field 'tvSignup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Sets every bound field back to null. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    // After this, calls on these fields fail until the next bind.
    target.mainLayout = null;
    target.etEmailAddress = null;
    target.textinputlayoutEmailAddress = null;
    target.etPassword = null;
    target.textinputlayoutPassword = null;
    target.tvForgotPassword = null;
    target.btLogin = null;
    target.tvSignup = null;
  }
}
