/*
 * Binds the six HomeActivity view fields to their layout views by id and clears them again. bind
 * looks up each id in source through the Finder, whose required lookup fails for a missing view,
 * then casts the view to the field's type; unbind nulls every field so the activity's views can be
 * released.
 */
package com.app.domesticgurus;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The fields it writes are package-private in HomeActivity, so this binder has to stay in the same
 * package.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
        target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.bottomNavigationView, "field 'bottomNavigationView'");
        target.bottomNavigationView = finder.castView(view, R.id.bottomNavigationView, "field 'bottomNavigationView'");
        view = finder.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any HomeActivity code that touches these fields meets null until bind runs
        // again.
        target.navView = null;
        target.drawerLayout = null;
        target.toolbar = null;
        target.bottomNavigationView = null;
        target.rootLayout = null;
        target.toolbarTitle = null;
    }
}
