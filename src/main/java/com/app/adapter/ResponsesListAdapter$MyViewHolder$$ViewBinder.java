/*
 * Binds the eight views of one response card into a ResponsesListAdapter.MyViewHolder and clears
 * them again. bind looks up each id with findRequiredView and converts it with castView to the
 * field's declared type, such as CircleImageView, RatingBar or AppCompatButton. unbind sets those
 * same eight fields back to null.
 */
package com.app.adapter;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResponsesListAdapter$MyViewHolder$$ViewBinder<T extends ResponsesListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops binding with ButterKnife's error, and the quoted field name says which one.
   * castView fails if the view in the layout is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgProfile, "field 'imgProfile'");
    target.imgProfile = finder.castView(view, R.id.imgProfile, "field 'imgProfile'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvRatingCount, "field 'tvRatingCount'");
    target.tvRatingCount = finder.castView(view, R.id.tvRatingCount, "field 'tvRatingCount'");
    view = finder.findRequiredView(source, R.id.tvService, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tvService, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.tvJobCategories, "field 'tvJobCategories'");
    target.tvJobCategories = finder.castView(view, R.id.tvJobCategories, "field 'tvJobCategories'");
    view = finder.findRequiredView(source, R.id.btAssign, "field 'btAssign'");
    target.btAssign = finder.castView(view, R.id.btAssign, "field 'btAssign'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
  }

  /**
   * Clears exactly the eight fields set in bind. If bind gets another field, it must be cleared
   * here as well.
   */
  @Override public void unbind(T target) {
    target.imgProfile = null;
    target.tvName = null;
    target.rating = null;
    target.tvRatingCount = null;
    target.tvService = null;
    target.tvJobCategories = null;
    target.btAssign = null;
    target.cardview = null;
  }
}
