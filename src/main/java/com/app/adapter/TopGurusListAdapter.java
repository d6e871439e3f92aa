/*
 * Lists top-rated taskers as RecyclerView rows. Each row shows a round photo, a shortened name, a
 * numeric rating with a star bar and a completed-jobs count. Photos load through Glide from the
 * image base URL plus the model's image path. Tapping a row opens that tasker's profile screen
 * with the tasker's id and blank job fields. The list given to the constructor is shared, and
 * delete and insert change it in place.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.domesticgurus.TaskerProfileActivity;
import com.app.model.TopGurusModel;
import com.app.utils.CommonApi;
import com.app.utils.Urls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class TopGurusListAdapter extends RecyclerView.Adapter<TopGurusListAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    List<TopGurusModel> data = Collections.emptyList();
    private Activity act;
    private CommonApi commonApi;

    public TopGurusListAdapter(Activity act, List<TopGurusModel> data) {
        this.context = context;
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * position must be in 0..size-1, or List.remove throws.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Valid positions run from 0 to size.
     */
    public void insert(int position, TopGurusModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageView)
        CircleImageView imageView;
        @Bind(R.id.tvName)
        AppCompatTextView tvName;
        @Bind(R.id.tvRatingValue)
        AppCompatTextView tvRatingValue;
        @Bind(R.id.tvTask)
        AppCompatTextView tvTask;
        @Bind(R.id.mainLayout)
        RelativeLayout mainLayout;
        @Bind(R.id.ratingBarValue)
        RatingBar ratingBarValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.top_gurus_list_home_sereen, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // final lets the click listener capture this row's model at bind time.
        final TopGurusModel current = data.get(position);
        Log.d(">>ImaheUrl:", "=" + Urls.IMAGE_URL + current.getImage());
        // The same drawable is shown while loading and as the fallback on failure;
        // DiskCacheStrategy.ALL caches both the source and the resized image, and dontAnimate
        // shows the result without a fade.
        Glide.with(act)
                .load(Urls.IMAGE_URL + current.getImage())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.top_guru)
                .error(R.drawable.top_guru)
                .dontAnimate()
                .into(holder.imageView);
        // Shown as first name plus last initial, e.g. first "A", last "Bcd" gives "A B."; an empty
        // last name gives no initial.
        String last_initial = current.getLast_name().substring(0, Math.min(1, current.getLast_name().length()));
        holder.tvName.setText(current.getFirst_name() + " " + last_initial + ".");
        // One rating string fills both the text and the bar, e.g. "4.5" shows 4.5 and four and a
        // half stars; a non-numeric rating makes parseFloat throw NumberFormatException.
        holder.tvRatingValue.setText(current.getRating());
        holder.ratingBarValue.setRating(Float.parseFloat(current.getRating()));
        // A count of "12" reads "12 Jobs completed".
        holder.tvTask.setText(current.getComplited_job() + " Jobs completed");
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("taskerID", current.getId());
                // The blank job id and job status open the profile with no job context.
                bundle.putString("jobID", "");
                bundle.putString("jobStatus", "");
                commonApi.openNewScreen(TaskerProfileActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
