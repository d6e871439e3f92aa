/*
 * Binds the tasker home screen's views into a HomeFragmentTasker by looking each one up by id in
 * the inflated layout and storing it in the matching package-visible field. It also wires the
 * see-all text's click to the fragment's onViewClicked. bind must run before the fragment touches
 * any of those fields, and unbind clears them again, so they are null once the view is torn down.
 */
package com.app.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.domesticgurus.R;

public class HomeFragmentTasker$$ViewBinder<T extends HomeFragmentTasker> implements ButterKnife.ViewBinder<T> {
    /**
     * finder and source come from ButterKnife.bind(this, view). findRequiredView throws if an id
     * is absent from the layout, and the quoted text names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
        target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
        view = finder.findRequiredView(source, R.id.tvTaskerName, "field 'tvTaskerName'");
        target.tvTaskerName = finder.castView(view, R.id.tvTaskerName, "field 'tvTaskerName'");
        view = finder.findRequiredView(source, R.id.ivTaskerBadge, "field 'ivTaskerBadge'");
        target.ivTaskerBadge = finder.castView(view, R.id.ivTaskerBadge, "field 'ivTaskerBadge'");
        view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
        target.rating = finder.castView(view, R.id.rating, "field 'rating'");
        view = finder.findRequiredView(source, R.id.tvReviewCount, "field 'tvReviewCount'");
        target.tvReviewCount = finder.castView(view, R.id.tvReviewCount, "field 'tvReviewCount'");
        view = finder.findRequiredView(source, R.id.tvTotalJobs, "field 'tvTotalJobs'");
        target.tvTotalJobs = finder.castView(view, R.id.tvTotalJobs, "field 'tvTotalJobs'");
        view = finder.findRequiredView(source, R.id.tvCompletedJobs, "field 'tvCompletedJobs'");
        target.tvCompletedJobs = finder.castView(view, R.id.tvCompletedJobs, "field 'tvCompletedJobs'");
        view = finder.findRequiredView(source, R.id.tvPendingJobs, "field 'tvPendingJobs'");
        target.tvPendingJobs = finder.castView(view, R.id.tvPendingJobs, "field 'tvPendingJobs'");
        view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
        // This one view serves both the tvSeeAll field and the click handler, which is why its
        // description names both.
        view = finder.findRequiredView(source, R.id.tvSeeAll, "field 'tvSeeAll' and method 'onViewClicked'");
        target.tvSeeAll = finder.castView(view, R.id.tvSeeAll, "field 'tvSeeAll'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid
        // repeat taps on see-all do not each run onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls every field that bind set; the click listener stays attached to the view itself.
     */
    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.imgProfile = null;
        target.tvTaskerName = null;
        target.ivTaskerBadge = null;
        target.rating = null;
        target.tvReviewCount = null;
        target.tvTotalJobs = null;
        target.tvCompletedJobs = null;
        target.tvPendingJobs = null;
        target.mainLayout = null;
        target.tvSeeAll = null;
    }
}
