/*
 * Binds MyAddFragment's five view fields by id through ButterKnife's Finder, casting each found
 * view to its field's type, and makes a tap on btPostJob call the fragment's onViewClicked. unbind
 * clears the same five fields, so the fragment holds no views after teardown.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

public class MyAddFragment$$ViewBinder<T extends com.app.fragments.MyAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with this id, so every id here must exist in the view passed to bind.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btPostJob, "field 'btPostJob' and method 'onViewClicked'");
    target.btPostJob = finder.castView(view, R.id.btPostJob, "field 'btPostJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.tvTitle = null;
    target.btPostJob = null;
    target.mainLayout = null;
    target.fab = null;
  }
}
