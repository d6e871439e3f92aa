/*
 * Links the fifteen view fields of JobDetailsActivity to views found in a given source, and later
 * releases them. bind looks up each id with findRequiredView, then castView converts the found
 * view to the field's declared type. The quoted field text is what ButterKnife puts in its error
 * when a view is missing or is of the wrong type. unbind sets the same fifteen fields back to
 * null, so the two methods must list the same fields.
 */
package com.app.domesticgurus;

import android.view.View;

import butterknife.ButterKnife;

public class JobDetailsActivity$$ViewBinder<T extends com.app.domesticgurus.JobDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view. A missing id stops binding at that field: the fields
   * bound before it stay set, and those after it are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    // The target type comes from the field, so here castView yields a LinearLayout. A layout view
    // of another class fails the cast with this field's description.
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.tvTollbarTitle, "field 'tvTollbarTitle'");
    target.tvTollbarTitle = finder.castView(view, R.id.tvTollbarTitle, "field 'tvTollbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgMedal, "field 'imgMedal'");
    target.imgMedal = finder.castView(view, R.id.imgMedal, "field 'imgMedal'");
    view = finder.findRequiredView(source, R.id.tvMedal, "field 'tvMedal'");
    target.tvMedal = finder.castView(view, R.id.tvMedal, "field 'tvMedal'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tvVenue, "field 'tvVenue'");
    target.tvVenue = finder.castView(view, R.id.tvVenue, "field 'tvVenue'");
    view = finder.findRequiredView(source, R.id.tvTelephone, "field 'tvTelephone'");
    target.tvTelephone = finder.castView(view, R.id.tvTelephone, "field 'tvTelephone'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvZipcode, "field 'tvZipcode'");
    target.tvZipcode = finder.castView(view, R.id.tvZipcode, "field 'tvZipcode'");
    view = finder.findRequiredView(source, R.id.tvJObDEscription, "field 'tvJObDEscription'");
    target.tvJObDEscription = finder.castView(view, R.id.tvJObDEscription, "field 'tvJObDEscription'");
    view = finder.findRequiredView(source, R.id.tvAdditionalNotes, "field 'tvAdditionalNotes'");
    target.tvAdditionalNotes = finder.castView(view, R.id.tvAdditionalNotes, "field 'tvAdditionalNotes'");
    view = finder.findRequiredView(source, R.id.tvEquipmentRequired, "field 'tvEquipmentRequired'");
    target.tvEquipmentRequired = finder.castView(view, R.id.tvEquipmentRequired, "field 'tvEquipmentRequired'");
  }

  /**
   * After this the target holds none of the bound views, so code that reads these fields
   * afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.tvTollbarTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.imgMedal = null;
    target.tvMedal = null;
    target.tvDate = null;
    target.tvCategory = null;
    target.tvVenue = null;
    target.tvTelephone = null;
    target.tvEmail = null;
    target.tvZipcode = null;
    target.tvJObDEscription = null;
    target.tvAdditionalNotes = null;
    target.tvEquipmentRequired = null;
  }
}
