/*
 * Connects SignupActivity's layout to its fields and its click handler. bind looks up each view by
 * id in the given source, casts it to the type of the matching field, and stores it on the target.
 * For five of those views it also installs a debouncing listener that forwards the click to
 * target.onClick. unbind sets the same 28 fields back to null. ButterKnife.bind(this) in the
 * activity's onCreate drives bind, so setContentView must run first, because every lookup is
 * required.
 */
package com.app.domesticgurus;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T extends SignupActivity lets this binder fill the same inherited fields on a
 * subclass as well.
 */
public class SignupActivity$$ViewBinder<T extends SignupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each listener must therefore be attached
   * right after its own lookup, before view is reassigned to the next widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // missing from the source. The description names the field, and the click method where one
    // exists, so the broken layout entry can be found.
    view = finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    // castView converts to the field's declared type. A layout widget of another type fails here
    // at bind time rather than at the first use of the field.
    target.ivBanner = finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tvTasker, "field 'tvTasker' and method 'onClick'");
    target.tvTasker = finder.castView(view, R.id.tvTasker, "field 'tvTasker'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debouncing listener
    // until its re-enable step has been posted back on the main thread. A fast double tap
    // therefore runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // All five listeners call the same target.onClick. It tells them apart by switching on
          // the id of the clicked view.
          target.onClick(clickedView);
        }
      });
    // The customer tab gets the same wiring as the tasker tab, so a tap switches the form to the
    // customer role.
    view = finder.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'onClick'");
    target.tvCustomer = finder.castView(view, R.id.tvCustomer, "field 'tvCustomer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.llTopBanner, "field 'llTopBanner'");
    target.llTopBanner = finder.castView(view, R.id.llTopBanner, "field 'llTopBanner'");
    // A tap on the login text reaches onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.footerLayout, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.footerLayout, "field 'footerLayout'");
    view = finder.findRequiredView(source, R.id.etFirstName, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.etFirstName, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.textinputlayoutFirstName, "field 'textinputlayoutFirstName'");
    target.textinputlayoutFirstName = finder.castView(view, R.id.textinputlayoutFirstName, "field 'textinputlayoutFirstName'");
    view = finder.findRequiredView(source, R.id.etLastName, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.etLastName, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.textinputlayoutLastName, "field 'textinputlayoutLastName'");
    target.textinputlayoutLastName = finder.castView(view, R.id.textinputlayoutLastName, "field 'textinputlayoutLastName'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.textinputlayoutAddress, "field 'textinputlayoutAddress'");
    target.textinputlayoutAddress = finder.castView(view, R.id.textinputlayoutAddress, "field 'textinputlayoutAddress'");
    view = finder.findRequiredView(source, R.id.etPhoneNo, "field 'etPhoneNo'");
    target.etPhoneNo = finder.castView(view, R.id.etPhoneNo, "field 'etPhoneNo'");
    view = finder.findRequiredView(source, R.id.textinputlayoutPhoneNo, "field 'textinputlayoutPhoneNo'");
    target.textinputlayoutPhoneNo = finder.castView(view, R.id.textinputlayoutPhoneNo, "field 'textinputlayoutPhoneNo'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.textinputlayoutEmailAddress, "field 'textinputlayoutEmailAddress'");
    target.textinputlayoutEmailAddress = finder.castView(view, R.id.textinputlayoutEmailAddress, "field 'textinputlayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.textinputlayoutPassword, "field 'textinputlayoutPassword'");
    target.textinputlayoutPassword = finder.castView(view, R.id.textinputlayoutPassword, "field 'textinputlayoutPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.etConfirmPassword, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.textinputlayoutConfirmPassword, "field 'textinputlayoutConfirmPassword'");
    target.textinputlayoutConfirmPassword = finder.castView(view, R.id.textinputlayoutConfirmPassword, "field 'textinputlayoutConfirmPassword'");
    view = finder.findRequiredView(source, R.id.etCountry, "field 'etCountry'");
    target.etCountry = finder.castView(view, R.id.etCountry, "field 'etCountry'");
    view = finder.findRequiredView(source, R.id.textinputlayoutCountry, "field 'textinputlayoutCountry'");
    target.textinputlayoutCountry = finder.castView(view, R.id.textinputlayoutCountry, "field 'textinputlayoutCountry'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.textinputlayoutCity, "field 'textinputlayoutCity'");
    target.textinputlayoutCity = finder.castView(view, R.id.textinputlayoutCity, "field 'textinputlayoutCity'");
    // The upload button starts the permission check and file pick inside onClick.
    view = finder.findRequiredView(source, R.id.ibUploadButton, "field 'ibUploadButton' and method 'onClick'");
    target.ibUploadButton = finder.castView(view, R.id.ibUploadButton, "field 'ibUploadButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUploadFileName, "field 'tvUploadFileName'");
    target.tvUploadFileName = finder.castView(view, R.id.tvUploadFileName, "field 'tvUploadFileName'");
    // The signup button runs whichever validator the current role selects.
    view = finder.findRequiredView(source, R.id.btSignup, "field 'btSignup' and method 'onClick'");
    target.btSignup = finder.castView(view, R.id.btSignup, "field 'btSignup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // This is the last lookup. The activity toggles this row's visibility when the role tab
    // changes, so it must be bound before any tap arrives.
    view = finder.findRequiredView(source, R.id.rlUploadFile, "field 'rlUploadFile'");
    target.rlUploadFile = finder.castView(view, R.id.rlUploadFile, "field 'rlUploadFile'");
  }

  /**
   * Nulls each of the 28 fields assigned in bind, so the target keeps no view references after
   * unbinding. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBanner = null;
    target.tvTasker = null;
    target.tvCustomer = null;
    target.llTopBanner = null;
    target.tvLogin = null;
    target.footerLayout = null;
    target.etFirstName = null;
    target.textinputlayoutFirstName = null;
    target.etLastName = null;
    target.textinputlayoutLastName = null;
    target.etAddress = null;
    target.textinputlayoutAddress = null;
    target.etPhoneNo = null;
    target.textinputlayoutPhoneNo = null;
    target.etEmailAddress = null;
    target.textinputlayoutEmailAddress = null;
    target.etPassword = null;
    target.textinputlayoutPassword = null;
    target.etConfirmPassword = null;
    target.textinputlayoutConfirmPassword = null;
    target.etCountry = null;
    target.textinputlayoutCountry = null;
    target.etCity = null;
    target.textinputlayoutCity = null;
    target.ibUploadButton = null;
    target.tvUploadFileName = null;
    target.btSignup = null;
    target.rlUploadFile = null;
  }
}
