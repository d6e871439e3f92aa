/*
 * Wires the nine view fields of a BookingListAdapter row holder to views in its row layout and
 * later releases them. bind looks each view up by resource id in source and casts it to the
 * declared type, including CircleImageView for imgProfile, and unbind nulls the same nine fields,
 * so both methods must list the same fields.
 */
package com.app.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingListAdapter$MyViewHolder$$ViewBinder<T extends BookingListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted description when the id is
   * missing from source, and castView converts the view to the field's type, reporting the same
   * description on a type mismatch. The one view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.tvTaskerName, "field 'tvTaskerName'");
    target.tvTaskerName = finder.castView(view, R.id.tvTaskerName, "field 'tvTaskerName'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.btJobStatus, "field 'btJobStatus'");
    target.btJobStatus = finder.castView(view, R.id.btJobStatus, "field 'btJobStatus'");
    view = finder.findRequiredView(source, R.id.lay_back_book, "field 'lay_back_book'");
    target.lay_back_book = finder.castView(view, R.id.lay_back_book, "field 'lay_back_book'");
  }

  /**
   * Drops the holder's references to the row views. A field bound above but not nulled here keeps
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvArea = null;
    target.tvCategory = null;
    target.imgProfile = null;
    target.tvTaskerName = null;
    target.cardview = null;
    target.btJobStatus = null;
    target.lay_back_book = null;
  }
}
