/*
 * Binds the customer home screen: it finds the root layout, the top-gurus list, two buttons and
 * the category grid by id and stores them in the fragment. Clicks on both buttons go to the same
 * onViewClicked method.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

public class HomeFragmentCustomer$$ViewBinder<T extends HomeFragmentCustomer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.btServicesAll, "field 'btServicesAll' and method 'onViewClicked'");
    target.btServicesAll = finder.castView(view, R.id.btServicesAll, "field 'btServicesAll'");
    // Both listeners pass the clicked view on, so onViewClicked tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btTopGurusAll, "field 'btTopGurusAll' and method 'onViewClicked'");
    target.btTopGurusAll = finder.castView(view, R.id.btTopGurusAll, "field 'btTopGurusAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * Sets the five bound fields back to null once the fragment's view is released.
   */
  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.recyclerview = null;
    target.btServicesAll = null;
    target.btTopGurusAll = null;
    target.gridView = null;
  }
}
