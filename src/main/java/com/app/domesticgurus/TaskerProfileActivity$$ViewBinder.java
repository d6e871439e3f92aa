/*
 * Binds the tasker profile screen's views into the fields of a TaskerProfileActivity and connects
 * the review link and the direct hire view to that activity's click methods. bind looks up each
 * view by id through the ButterKnife Finder, casts it to the field's type and stores it. unbind
 * clears those same fields. The dialog fields bt_Submit, ratingReview, message and reviewDialog
 * are not touched here; the activity's onClick assigns them.
 */
package com.app.domesticgurus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TaskerProfileActivity$$ViewBinder<T extends TaskerProfileActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        // castView casts the found view to the type of the field it is assigned to; a view of
        // another type in the layout fails here, with the same description in the error.
        target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
        target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
        view = finder.findRequiredView(source, R.id.tvTaskerName, "field 'tvTaskerName'");
        target.tvTaskerName = finder.castView(view, R.id.tvTaskerName, "field 'tvTaskerName'");
        view = finder.findRequiredView(source, R.id.imggender, "field 'imggender'");
        target.imggender = finder.castView(view, R.id.imggender, "field 'imggender'");
        view = finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'");
        target.tvGender = finder.castView(view, R.id.tvGender, "field 'tvGender'");
        view = finder.findRequiredView(source, R.id.tvAbout, "field 'tvAbout'");
        target.tvAbout = finder.castView(view, R.id.tvAbout, "field 'tvAbout'");
        view = finder.findRequiredView(source, R.id.tvJobCategories, "field 'tvJobCategories'");
        target.tvJobCategories = finder.castView(view, R.id.tvJobCategories, "field 'tvJobCategories'");
        // This view is both stored in a field and used as a click target, which is why its
        // description names both.
        view = finder.findRequiredView(source, R.id.tvReviewEdit, "field 'tvReviewEdit' and method 'onClick'");
        target.tvReviewEdit = finder.castView(view, R.id.tvReviewEdit, "field 'tvReviewEdit'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap opens the review dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvCompletedTasks, "field 'tvCompletedTasks'");
        target.tvCompletedTasks = finder.castView(view, R.id.tvCompletedTasks, "field 'tvCompletedTasks'");
        view = finder.findRequiredView(source, R.id.tvRatings, "field 'tvRatings'");
        target.tvRatings = finder.castView(view, R.id.tvRatings, "field 'tvRatings'");
        view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
        target.rating = finder.castView(view, R.id.rating, "field 'rating'");
        view = finder.findRequiredView(source, R.id.tvReviews, "field 'tvReviews'");
        target.tvReviews = finder.castView(view, R.id.tvReviews, "field 'tvReviews'");
        view = finder.findRequiredView(source, R.id.tvQualification, "field 'tvQualification'");
        target.tvQualification = finder.castView(view, R.id.tvQualification, "field 'tvQualification'");
        view = finder.findRequiredView(source, R.id.tvInsurance, "field 'tvInsurance'");
        target.tvInsurance = finder.castView(view, R.id.tvInsurance, "field 'tvInsurance'");
        view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
        // tvDirectHire only receives a listener and is never stored in a field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvDirectHire, "method 'onClickDirectHire'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickDirectHire();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.mainLayout = null;
        target.recyclerview = null;
        target.imgProfile = null;
        target.tvTaskerName = null;
        target.imggender = null;
        target.tvGender = null;
        target.tvAbout = null;
        target.tvJobCategories = null;
        target.tvReviewEdit = null;
        target.tvCompletedTasks = null;
        target.tvRatings = null;
        target.rating = null;
        target.tvReviews = null;
        target.tvQualification = null;
        target.tvInsurance = null;
        target.tvTag = null;
    }
}
