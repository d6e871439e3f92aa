/*
 * Connects the edit-profile fragment's view fields to the views in its inflated layout, and later
 * clears them. bind looks up each view by id through the Finder, casts it to the field's declared
 * type and stores it on the target. The change-photo text and the save button also get a click
 * listener that forwards to target.onViewClicked, which branches on the clicked view's id. unbind
 * sets every field that bind filled back to null, so the fragment keeps no view references once
 * its view is gone. The fragment calls bind before it touches any of these fields and calls unbind
 * from onDestroyView.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

/**
 * The type bound accepts EditProfileFragment or a subclass, which lets bind and unbind write the
 * fragment's package-private view fields directly from the same package.
 */
public class EditProfileFragment$$ViewBinder<T extends com.app.fragments.EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: findRequiredView puts the raw View here, then castView
    // narrows it to the type of the field being set.
    View view;
    // findRequiredView fails when the id is not found in source instead of returning null; the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.imgProfilePic, "field 'imgProfilePic'");
    target.imgProfilePic = finder.castView(view, R.id.imgProfilePic, "field 'imgProfilePic'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // This description names the handler method as well, because this view gets a click listener
    // as well as being stored in a field.
    view = finder.findRequiredView(source, R.id.tvChangePhoto, "field 'tvChangePhoto' and method 'onViewClicked'");
    target.tvChangePhoto = finder.castView(view, R.id.tvChangePhoto, "field 'tvChangePhoto'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on change-photo runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that onViewClicked can tell this view from the save
        // button by getId; both listeners share that one method.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.etFirstName, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.etFirstName, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutFirstName, "field 'txtinputlayoutFirstName'");
    target.txtinputlayoutFirstName = finder.castView(view, R.id.txtinputlayoutFirstName, "field 'txtinputlayoutFirstName'");
    view = finder.findRequiredView(source, R.id.etLastName, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.etLastName, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutLastName, "field 'txtinputlayoutLastName'");
    target.txtinputlayoutLastName = finder.castView(view, R.id.txtinputlayoutLastName, "field 'txtinputlayoutLastName'");
    view = finder.findRequiredView(source, R.id.etEmailAddress, "field 'etEmailAddress'");
    target.etEmailAddress = finder.castView(view, R.id.etEmailAddress, "field 'etEmailAddress'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutEmailAddress, "field 'txtinputlayoutEmailAddress'");
    target.txtinputlayoutEmailAddress = finder.castView(view, R.id.txtinputlayoutEmailAddress, "field 'txtinputlayoutEmailAddress'");
    view = finder.findRequiredView(source, R.id.etPhoneNo, "field 'etPhoneNo'");
    target.etPhoneNo = finder.castView(view, R.id.etPhoneNo, "field 'etPhoneNo'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutPhoneNo, "field 'txtinputlayoutPhoneNo'");
    target.txtinputlayoutPhoneNo = finder.castView(view, R.id.txtinputlayoutPhoneNo, "field 'txtinputlayoutPhoneNo'");
    view = finder.findRequiredView(source, R.id.etCountry, "field 'etCountry'");
    target.etCountry = finder.castView(view, R.id.etCountry, "field 'etCountry'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutCountry, "field 'txtinputlayoutCountry'");
    target.txtinputlayoutCountry = finder.castView(view, R.id.txtinputlayoutCountry, "field 'txtinputlayoutCountry'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutCity, "field 'txtinputlayoutCity'");
    target.txtinputlayoutCity = finder.castView(view, R.id.txtinputlayoutCity, "field 'txtinputlayoutCity'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutAddress, "field 'txtinputlayoutAddress'");
    target.txtinputlayoutAddress = finder.castView(view, R.id.txtinputlayoutAddress, "field 'txtinputlayoutAddress'");
    view = finder.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'");
    target.etPostCode = finder.castView(view, R.id.etPostCode, "field 'etPostCode'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutPostCode, "field 'txtinputlayoutPostCode'");
    target.txtinputlayoutPostCode = finder.castView(view, R.id.txtinputlayoutPostCode, "field 'txtinputlayoutPostCode'");
    view = finder.findRequiredView(source, R.id.etTagLine, "field 'etTagLine'");
    target.etTagLine = finder.castView(view, R.id.etTagLine, "field 'etTagLine'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutTagLine, "field 'txtinputlayoutTagLine'");
    target.txtinputlayoutTagLine = finder.castView(view, R.id.txtinputlayoutTagLine, "field 'txtinputlayoutTagLine'");
    view = finder.findRequiredView(source, R.id.etQualification, "field 'etQualification'");
    target.etQualification = finder.castView(view, R.id.etQualification, "field 'etQualification'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutQualification, "field 'txtinputlayoutQualification'");
    target.txtinputlayoutQualification = finder.castView(view, R.id.txtinputlayoutQualification, "field 'txtinputlayoutQualification'");
    view = finder.findRequiredView(source, R.id.etInsurance, "field 'etInsurance'");
    target.etInsurance = finder.castView(view, R.id.etInsurance, "field 'etInsurance'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutInsurance, "field 'txtinputlayoutInsurance'");
    target.txtinputlayoutInsurance = finder.castView(view, R.id.txtinputlayoutInsurance, "field 'txtinputlayoutInsurance'");
    view = finder.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.btSave, "field 'btSave'");
    // The save button gets the same kind of debounced listener. Without the debounce, a double tap
    // could start two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.rdbMale, "field 'rdbMale'");
    target.rdbMale = finder.castView(view, R.id.rdbMale, "field 'rdbMale'");
    view = finder.findRequiredView(source, R.id.rdbFemale, "field 'rdbFemale'");
    target.rdbFemale = finder.castView(view, R.id.rdbFemale, "field 'rdbFemale'");
    view = finder.findRequiredView(source, R.id.rgGender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rgGender, "field 'rgGender'");
    view = finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.llGender = finder.castView(view, R.id.llGender, "field 'llGender'");
    // castView returns the type of the assigned field, so this lookup yields the fragment's
    // multi-select spinner type without an explicit cast.
    view = finder.findRequiredView(source, R.id.simpleMultiSpinner, "field 'simpleMultiSpinner'");
    target.simpleMultiSpinner = finder.castView(view, R.id.simpleMultiSpinner, "field 'simpleMultiSpinner'");
    view = finder.findRequiredView(source, R.id.spinnerView, "field 'spinnerView'");
    // spinnerView is declared as a plain View, so the found view is stored without going through
    // castView.
    target.spinnerView = view;
    view = finder.findRequiredView(source, R.id.etDescription, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.etDescription, "field 'etDescription'");
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views
   * themselves, and those views go away with the fragment's view.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled, in the same order. Any code that runs after this
    // point will find these fields null.
    target.imgProfilePic = null;
    target.tvTitle = null;
    target.tvChangePhoto = null;
    target.etFirstName = null;
    target.txtinputlayoutFirstName = null;
    target.etLastName = null;
    target.txtinputlayoutLastName = null;
    target.etEmailAddress = null;
    target.txtinputlayoutEmailAddress = null;
    target.etPhoneNo = null;
    target.txtinputlayoutPhoneNo = null;
    target.etCountry = null;
    target.txtinputlayoutCountry = null;
    target.etCity = null;
    target.txtinputlayoutCity = null;
    target.etAddress = null;
    target.txtinputlayoutAddress = null;
    target.etPostCode = null;
    target.txtinputlayoutPostCode = null;
    target.etTagLine = null;
    target.txtinputlayoutTagLine = null;
    target.etQualification = null;
    target.txtinputlayoutQualification = null;
    target.etInsurance = null;
    target.txtinputlayoutInsurance = null;
    target.btSave = null;
    target.linearLayout = null;
    target.rdbMale = null;
    target.rdbFemale = null;
    target.rgGender = null;
    target.llGender = null;
    target.simpleMultiSpinner = null;
    target.spinnerView = null;
    target.etDescription = null;
  }
}
