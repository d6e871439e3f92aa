/*
 * Connects FilteringActivity's view fields to its layout. bind looks up each view by id in the
 * given source, casts it to the field's type and assigns it directly to the activity's
 * package-private field. unbind sets the same fourteen fields back to null so the activity keeps
 * no view references. Butter Knife finds this class by the target's name plus "$$ViewBinder" when
 * FilteringActivity calls ButterKnife.bind(this), which must come after setContentView so the ids
 * can be found.
 */
package com.app.domesticgurus;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class FilteringActivity$$ViewBinder<T extends com.app.domesticgurus.FilteringActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the description string names
    // the field in that error. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.tvCategoryWise, "field 'tvCategoryWise'");
    target.tvCategoryWise = finder.castView(view, R.id.tvCategoryWise, "field 'tvCategoryWise'");
    view = finder.findRequiredView(source, R.id.tvDateWise, "field 'tvDateWise'");
    target.tvDateWise = finder.castView(view, R.id.tvDateWise, "field 'tvDateWise'");
    view = finder.findRequiredView(source, R.id.linaerLayoutCategory, "field 'linaerLayoutCategory'");
    target.linaerLayoutCategory = finder.castView(view, R.id.linaerLayoutCategory, "field 'linaerLayoutCategory'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.relativeLayoutMAin, "field 'relativeLayoutMAin'");
    target.relativeLayoutMAin = finder.castView(view, R.id.relativeLayoutMAin, "field 'relativeLayoutMAin'");
    view = finder.findRequiredView(source, R.id.btApply, "field 'btApply'");
    target.btApply = finder.castView(view, R.id.btApply, "field 'btApply'");
    view = finder.findRequiredView(source, R.id.tvToolbarText, "field 'tvToolbarText'");
    target.tvToolbarText = finder.castView(view, R.id.tvToolbarText, "field 'tvToolbarText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // No cast here, because the field is declared as a plain View.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.linearLayoutRecyclerview, "field 'linearLayoutRecyclerview'");
    target.linearLayoutRecyclerview = finder.castView(view, R.id.linearLayoutRecyclerview, "field 'linearLayoutRecyclerview'");
    view = finder.findRequiredView(source, R.id.imgCross, "field 'imgCross'");
    target.imgCross = finder.castView(view, R.id.imgCross, "field 'imgCross'");
    view = finder.findRequiredView(source, R.id.lay_status, "field 'lay_status'");
    target.lay_status = finder.castView(view, R.id.lay_status, "field 'lay_status'");
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkBox1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.checkBox2, "field 'checkBox2'");
    target.checkBox2 = finder.castView(view, R.id.checkBox2, "field 'checkBox2'");
  }

  @Override public void unbind(T target) {
    // Nulls every field bound above, in the same order, so no view outlives the layout through the
    // activity.
    target.tvCategoryWise = null;
    target.tvDateWise = null;
    target.linaerLayoutCategory = null;
    target.recyclerview = null;
    target.relativeLayoutMAin = null;
    target.btApply = null;
    target.tvToolbarText = null;
    target.toolbar = null;
    target.lineView = null;
    target.linearLayoutRecyclerview = null;
    target.imgCross = null;
    target.lay_status = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
  }
}
