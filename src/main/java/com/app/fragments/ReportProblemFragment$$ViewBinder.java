/*
 * Wires ReportProblemFragment's four view fields to views in its layout and routes taps on the
 * submit button to the fragment's onClick. bind looks up, casts and assigns each view. unbind
 * nulls the fields but leaves the click listener on the button view.
 */
package com.app.fragments;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

public class ReportProblemFragment$$ViewBinder<T extends ReportProblemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.etComplainBox, "field 'etComplainBox'");
    target.etComplainBox = finder.castView(view, R.id.etComplainBox, "field 'etComplainBox'");
    // The description names both the field and the method. If btSubmit's id is missing, the error
    // shows that the click handler could not be bound either.
    view = finder.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.btSubmit, "field 'btSubmit'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a rapid
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etComplainBox = null;
    target.btSubmit = null;
    target.mainLayout = null;
  }
}
