/*
 * Shows customer reviews in a RecyclerView, filling each row from a MyReviewsModel. A row shows a
 * round profile photo, the first name with the last initial, the category, and a tier badge and
 * medal chosen by service name. It also shows a star rating parsed from text, the job title, the
 * comment and the posting date. delete and insert change the list passed to the constructor and
 * notify the view of that one position.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.model.MyReviewsModel;
import com.app.utils.CircleTransform;
import com.app.utils.CommonApi;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class MyReviewsAdapter extends RecyclerView.Adapter<MyReviewsAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so changes here are shared with the
     * caller.
     */
    List<MyReviewsModel> data = Collections.emptyList();
    private Activity act;
    private CommonApi commonApi;

    public MyReviewsAdapter(Activity c, List<MyReviewsModel> data) {
        this.context = context;
        this.act = c;
        inflater = LayoutInflater.from(c);
        this.data = data;
        commonApi = CommonApi.getInstance(c);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void insert(int position, MyReviewsModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.my_reviews_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyReviewsModel current = data.get(position);

        // Glide loads the image URL, shows the launcher icon if loading fails, and crops the
        // bitmap to a circle with CircleTransform.
        Glide.with(act).load(current.getProfile_image()).error(R.mipmap.ic_launcher).bitmapTransform(new CircleTransform(act)).into(holder.imgProfile);
        // Shows only the last name's initial, for example "Jane D (Customer)"; an empty last name
        // gives no initial.
        holder.tvCustomerName.setText("" + current.getFirst_name() + " " + current.getLast_name().substring(0, Math.min(1, current.getLast_name().length())) + " (Customer)");
        holder.tvCategory.setText(current.getCat_name());

        holder.btGold.setText(current.getService_name());



       // The tier name is matched ignoring case against four names. Any other name leaves the
       // badge and medal backgrounds unchanged, while the badge text still shows the raw name.
       if (current.getService_name().equalsIgnoreCase("Bronze")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_bronze_background);
            holder.imgMedal.setBackgroundResource(R.drawable.bronze_medel);
        } else if (current.getService_name().equalsIgnoreCase("silver")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_silver_background);
            holder.imgMedal.setBackgroundResource(R.drawable.silver_medel);
        }else if (current.getService_name().equalsIgnoreCase("Gold")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_gold_background);
            holder.imgMedal.setBackgroundResource(R.drawable.gold_medel);
        }else if (current.getService_name().equalsIgnoreCase("Platinum")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_platinum_background);
            holder.imgMedal.setBackgroundResource(R.drawable.platinum_medal);
        }


        // The rating text is parsed with Float.valueOf, so "4.5" gives four and a half stars. Text
        // that is not numeric throws NumberFormatException.
        holder.rating.setRating(Float.valueOf(current.getRating()));

        holder.tvReviewTitle.setText(current.getJob_title());
        holder.tvReviewDesc.setText(current.getComment());
        holder.tvReviewDate.setText("Posted on " + current.getPosted_date());


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are assigned by ButterKnife.bind in the constructor; they are null before that call.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvReviewDate)
        AppCompatTextView tvReviewDate;

        @Bind(R.id.imgProfile)
        CircleImageView imgProfile;

        @Bind(R.id.tvCustomerName)
        AppCompatTextView tvCustomerName;

        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;

        @Bind(R.id.imgMedal)
        AppCompatImageView imgMedal;

        @Bind(R.id.btGold)
        AppCompatTextView btGold;

        @Bind(R.id.rating)
        RatingBar rating;

        @Bind(R.id.tvReviewTitle)
        AppCompatTextView tvReviewTitle;

        @Bind(R.id.tvReviewDesc)
        AppCompatTextView tvReviewDesc;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }
}
