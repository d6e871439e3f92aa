/*
 * Connects PostJobFragment's view fields to the views of its inflated layout, and sends clicks on
 * the post button, the date field and the time field to the fragment's single onViewClicked
 * handler. bind walks the fields in declaration order, looks each id up under the given source and
 * casts it to the field's declared type. unbind sets the same fields back to null. The fragment
 * reaches these two methods through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields can be used only between those two calls.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

/**
 * T is bounded by the fragment class so the binder can assign its package-visible fields directly;
 * a field made private could no longer be reached from here.
 */
public class PostJobFragment$$ViewBinder<T extends com.app.fragments.PostJobFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder performs the lookups on it.
   * Each field takes two calls: findRequiredView throws, with the quoted description in its
   * message, when the id is absent from the layout, and castView throws when the view found is not
   * of the field's type. The first failure ends the method, so every field after it stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the current lookup; the click listeners below capture target, not this local, so
    // reassigning it after a listener is set changes nothing for that listener.
    View view;
    // mainLayout is the anchor the fragment passes to its snackbars, so it has to be bound before
    // any network callback of the fragment can run.
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    // tvTitle's text later decides between direct hire and a normal post in the fragment's
    // postJobMethod.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvHouseKeeper, "field 'tvHouseKeeper'");
    target.tvHouseKeeper = finder.castView(view, R.id.tvHouseKeeper, "field 'tvHouseKeeper'");
    view = finder.findRequiredView(source, R.id.tvBronze, "field 'tvBronze'");
    target.tvBronze = finder.castView(view, R.id.tvBronze, "field 'tvBronze'");
    view = finder.findRequiredView(source, R.id.ivMedal, "field 'ivMedal'");
    target.ivMedal = finder.castView(view, R.id.ivMedal, "field 'ivMedal'");
    // The layout id is spelled tvMedelName, while the field and the description say tvMedalName;
    // renaming either side means updating this pair of lines to match.
    view = finder.findRequiredView(source, R.id.tvMedelName, "field 'tvMedalName'");
    target.tvMedalName = finder.castView(view, R.id.tvMedelName, "field 'tvMedalName'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // The id uses underscores (rr_post_job_header) while the field is rrPostJobHeader, so the
    // description names the field rather than the id.
    view = finder.findRequiredView(source, R.id.rr_post_job_header, "field 'rrPostJobHeader'");
    target.rrPostJobHeader = finder.castView(view, R.id.rr_post_job_header, "field 'rrPostJobHeader'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    // The description names both the field and the handler because this view also needs a
    // listener; if btPost is missing, the call fails here before either is set.
    view = finder.findRequiredView(source, R.id.btPost, "field 'btPost' and method 'onViewClicked'");
    target.btPost = finder.castView(view, R.id.btPost, "field 'btPost'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Passes the clicked view on so onViewClicked can switch on its id; this same handler
        // serves btPost, tvDatePick and tvTime.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTellUs, "field 'tvTellUs'");
    target.tvTellUs = finder.castView(view, R.id.tvTellUs, "field 'tvTellUs'");
    view = finder.findRequiredView(source, R.id.tvPayOnly, "field 'tvPayOnly'");
    target.tvPayOnly = finder.castView(view, R.id.tvPayOnly, "field 'tvPayOnly'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tvChooseCleaningSchedule, "field 'tvChooseCleaningSchedule'");
    target.tvChooseCleaningSchedule = finder.castView(view, R.id.tvChooseCleaningSchedule, "field 'tvChooseCleaningSchedule'");
    view = finder.findRequiredView(source, R.id.linearLayoutCleaningschedule, "field 'linearLayoutCleaningschedule'");
    target.linearLayoutCleaningschedule = finder.castView(view, R.id.linearLayoutCleaningschedule, "field 'linearLayoutCleaningschedule'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    // The id spnJObCategory differs in case from the field spnJobCategory; the fragment's
    // onItemSelected also switches on R.id.spnJObCategory, so the id has to stay in step there
    // too.
    view = finder.findRequiredView(source, R.id.spnJObCategory, "field 'spnJobCategory'");
    target.spnJobCategory = finder.castView(view, R.id.spnJObCategory, "field 'spnJobCategory'");
    view = finder.findRequiredView(source, R.id.spnPlan, "field 'spnPlan'");
    target.spnPlan = finder.castView(view, R.id.spnPlan, "field 'spnPlan'");
    view = finder.findRequiredView(source, R.id.tvTwo, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tvTwo, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tvJobDetails, "field 'tvJobDetails'");
    target.tvJobDetails = finder.castView(view, R.id.tvJobDetails, "field 'tvJobDetails'");
    view = finder.findRequiredView(source, R.id.linearLayoutJobDetails, "field 'linearLayoutJobDetails'");
    target.linearLayoutJobDetails = finder.castView(view, R.id.linearLayoutJobDetails, "field 'linearLayoutJobDetails'");
    view = finder.findRequiredView(source, R.id.etJobTitle, "field 'etJobTitle'");
    target.etJobTitle = finder.castView(view, R.id.etJobTitle, "field 'etJobTitle'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutJobTitle, "field 'txtinputlayoutJobTitle'");
    target.txtinputlayoutJobTitle = finder.castView(view, R.id.txtinputlayoutJobTitle, "field 'txtinputlayoutJobTitle'");
    view = finder.findRequiredView(source, R.id.etVenue, "field 'etVenue'");
    target.etVenue = finder.castView(view, R.id.etVenue, "field 'etVenue'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutVenue, "field 'txtinputlayoutVenue'");
    target.txtinputlayoutVenue = finder.castView(view, R.id.txtinputlayoutVenue, "field 'txtinputlayoutVenue'");
    view = finder.findRequiredView(source, R.id.etJobDescription, "field 'etJobDescription'");
    target.etJobDescription = finder.castView(view, R.id.etJobDescription, "field 'etJobDescription'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutJobDescription, "field 'txtinputlayoutJobDescription'");
    target.txtinputlayoutJobDescription = finder.castView(view, R.id.txtinputlayoutJobDescription, "field 'txtinputlayoutJobDescription'");
    view = finder.findRequiredView(source, R.id.etJobAdditionalNotes, "field 'etJobAdditionalNotes'");
    target.etJobAdditionalNotes = finder.castView(view, R.id.etJobAdditionalNotes, "field 'etJobAdditionalNotes'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutAdditionalNotes, "field 'txtinputlayoutAdditionalNotes'");
    target.txtinputlayoutAdditionalNotes = finder.castView(view, R.id.txtinputlayoutAdditionalNotes, "field 'txtinputlayoutAdditionalNotes'");
    view = finder.findRequiredView(source, R.id.etEquipment, "field 'etEquipment'");
    target.etEquipment = finder.castView(view, R.id.etEquipment, "field 'etEquipment'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutEquipment, "field 'txtinputlayoutEquipment'");
    target.txtinputlayoutEquipment = finder.castView(view, R.id.txtinputlayoutEquipment, "field 'txtinputlayoutEquipment'");
    view = finder.findRequiredView(source, R.id.tvThree, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tvThree, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.tvContactDetails, "field 'tvContactDetails'");
    target.tvContactDetails = finder.castView(view, R.id.tvContactDetails, "field 'tvContactDetails'");
    view = finder.findRequiredView(source, R.id.linearLayoutContactDetails, "field 'linearLayoutContactDetails'");
    target.linearLayoutContactDetails = finder.castView(view, R.id.linearLayoutContactDetails, "field 'linearLayoutContactDetails'");
    view = finder.findRequiredView(source, R.id.etPhoneNo, "field 'etPhoneNo'");
    target.etPhoneNo = finder.castView(view, R.id.etPhoneNo, "field 'etPhoneNo'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutPhoneNo, "field 'txtinputlayoutPhoneNo'");
    target.txtinputlayoutPhoneNo = finder.castView(view, R.id.txtinputlayoutPhoneNo, "field 'txtinputlayoutPhoneNo'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutEmail, "field 'txtinputlayoutEmail'");
    target.txtinputlayoutEmail = finder.castView(view, R.id.txtinputlayoutEmail, "field 'txtinputlayoutEmail'");
    view = finder.findRequiredView(source, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    target.linearLayoutMain = finder.castView(view, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    // The second of three views wired to onViewClicked; for this id the fragment opens the date
    // picker.
    view = finder.findRequiredView(source, R.id.tvDatePick, "field 'tvDatePick' and method 'onViewClicked'");
    target.tvDatePick = finder.castView(view, R.id.tvDatePick, "field 'tvDatePick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The third view wired to onViewClicked; for this id the fragment opens the time picker.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The zip code fields are bound last, matching where they are declared in the fragment; the
    // order only decides which missing view gets reported first.
    view = finder.findRequiredView(source, R.id.etZipCode, "field 'etZipCode'");
    target.etZipCode = finder.castView(view, R.id.etZipCode, "field 'etZipCode'");
    view = finder.findRequiredView(source, R.id.txtinputlayoutZipCode, "field 'txtinputlayoutZipCode'");
    target.txtinputlayoutZipCode = finder.castView(view, R.id.txtinputlayoutZipCode, "field 'txtinputlayoutZipCode'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the fragment keeps no
   * references into the destroyed layout; the click listeners are not removed and go away with the
   * views they sit on.
   */
  @Override public void unbind(T target) {
    target.mainLayout = null;
    target.tvTitle = null;
    target.tvHouseKeeper = null;
    target.tvBronze = null;
    target.ivMedal = null;
    target.tvMedalName = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvStatus = null;
    target.rrPostJobHeader = null;
    target.relativeLayout = null;
    target.btPost = null;
    target.tvTellUs = null;
    target.tvPayOnly = null;
    target.tvOne = null;
    target.tvChooseCleaningSchedule = null;
    target.linearLayoutCleaningschedule = null;
    target.tvCategory = null;
    target.spnJobCategory = null;
    target.spnPlan = null;
    target.tvTwo = null;
    target.tvJobDetails = null;
    target.linearLayoutJobDetails = null;
    target.etJobTitle = null;
    target.txtinputlayoutJobTitle = null;
    target.etVenue = null;
    target.txtinputlayoutVenue = null;
    target.etJobDescription = null;
    target.txtinputlayoutJobDescription = null;
    target.etJobAdditionalNotes = null;
    target.txtinputlayoutAdditionalNotes = null;
    target.etEquipment = null;
    target.txtinputlayoutEquipment = null;
    target.tvThree = null;
    target.tvContactDetails = null;
    target.linearLayoutContactDetails = null;
    target.etPhoneNo = null;
    target.txtinputlayoutPhoneNo = null;
    target.etEmail = null;
    target.txtinputlayoutEmail = null;
    target.linearLayoutMain = null;
    target.tvDatePick = null;
    target.tvTime = null;
    target.etZipCode = null;
    target.txtinputlayoutZipCode = null;
  }
}
