/*
 * Wires ResponsesFragment's title, spinner, list and root layout fields to views in its layout.
 * bind finds, casts and assigns each view by id, and fails on any id the layout lacks. unbind
 * nulls the four fields. The spinner's selection listener is set by the fragment, not here.
 */
package com.app.fragments;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

public class ResponsesFragment$$ViewBinder<T extends ResponsesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.spinner = null;
    target.recyclerview = null;
    target.mainLayout = null;
  }
}
