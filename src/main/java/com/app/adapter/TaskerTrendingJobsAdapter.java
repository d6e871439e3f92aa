/*
 * Shows trending jobs as RecyclerView rows and lets a tasker apply for one from its row. The
 * constructor takes the host activity, which supplies the inflater, the shared CommonApi helper
 * for toasts, dialogs and screen changes, and the Communicate callback. onBindViewHolder fills
 * each row from its model, picks badge and medal backgrounds by tier name, and sets two click
 * handlers. Tapping the title area opens job details, and the action button may call
 * applyJobMethod. applyJobMethod posts the application and, on success, tells the activity through
 * Communicate.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;
import com.app.model.TaskerTrendingJobsModel;
import com.app.utils.CommonApi;
import com.app.utils.Communicate;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TaskerTrendingJobsAdapter extends RecyclerView.Adapter<TaskerTrendingJobsAdapter.MyViewHolder> {
    /**
     * Set by casting the activity itself, so the host activity must implement Communicate or the
     * constructor throws ClassCastException.
     */
    Communicate communicate;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by the constructor's list; delete and insert change that list in place, so the
     * caller must pass a mutable list.
     */
    List<TaskerTrendingJobsModel> data = Collections.emptyList();
    private Activity act;
    private CommonApi commonApi;

    public TaskerTrendingJobsAdapter(Activity act, List<TaskerTrendingJobsModel> data) {
        this.context = context;
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
        communicate = (Communicate) act;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Removes the row at position and animates its removal; position must be in 0..size-1 or
     * List.remove throws.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Valid positions run from 0 to size, where size appends the item at the end.
     */
    public void insert(int position, TaskerTrendingJobsModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so they are set before any
     * onBindViewHolder call reads them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;
        @Bind(R.id.imgMedal)
        AppCompatImageView imgMedal;
        @Bind(R.id.btGold)
        AppCompatTextView btGold;
        @Bind(R.id.btActive)
        AppCompatButton btActive;
        @Bind(R.id.linearLayoutJobTitle)
        LinearLayout linearLayoutJobTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tasker_trending_jobs_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // current is final so both click listeners capture this row's model at bind time.
        final TaskerTrendingJobsModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());
        holder.tvCategory.setText(current.getCat_name());
        holder.btGold.setText(current.getService_name());
        // Tier names are matched ignoring case, so "GOLD" and "gold" pick the same badge and
        // medal; a name outside the four still sets the text but sets no background here.
        if (current.getService_name().equalsIgnoreCase("Bronze")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_bronze_background);
            holder.imgMedal.setBackgroundResource(R.drawable.bronze_medel);
        } else if (current.getService_name().equalsIgnoreCase("silver")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_silver_background);
            holder.imgMedal.setBackgroundResource(R.drawable.silver_medel);
        } else if (current.getService_name().equalsIgnoreCase("Gold")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_gold_background);
            holder.imgMedal.setBackgroundResource(R.drawable.gold_medel);
        } else if (current.getService_name().equalsIgnoreCase("Platinum")) {
            holder.btGold.setBackgroundResource(R.drawable.bt_platinum_background);
            holder.imgMedal.setBackgroundResource(R.drawable.platinum_medal);
        }
        // Status "U" shows UPCOMING; every other status, "Applyed" included, shows Apply.
        if (current.getApplyed_status().equalsIgnoreCase("U")) {
            holder.btActive.setText("UPCOMING");
            holder.btActive.setBackgroundResource(R.drawable.bt_active_my_add);
        } else {
            holder.btActive.setText("Apply");
            holder.btActive.setBackgroundResource(R.drawable.bt_responses_view_background);
        }
        holder.btActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Traced by status: "Applyed" only shows a toast; "U" gives the button text
                // UPCOMING, so nothing happens; any other status starts the application for this
                // job id.
                if (current.getApplyed_status().equalsIgnoreCase("Applyed")) {
                    commonApi.showToast("Already applied the job.");
                } else if (!holder.btActive.getText().toString().trim().equalsIgnoreCase("UPCOMING")) {
                    applyJobMethod(current.getJob_id());
                }
            }
        });
        holder.linearLayoutJobTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jobID", current.getJob_id());
                commonApi.openNewScreen(JobDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Posts user_id and job_id to the apply endpoint while a progress dialog is shown; both
     * callbacks dismiss the dialog before doing anything else.
     */
    private void applyJobMethod(String job_id) {
        try {
            commonApi.showProgressDialog("Applying...");
            JSONObject jsonObject = new JSONObject();
            // The user id comes from the saved session, or an empty string if none is stored.
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));
            jsonObject.put("job_id", job_id);
            new GetServiceCall(Urls.TASKER_JOB_APPLY, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    commonApi.dismissProgressDialog();
                    try {
                        JSONObject jObjectSuc = new JSONObject(response);
                        String success = jObjectSuc.optString("success");
                        // The server's success field is compared as text, so "true" and "TRUE"
                        // both count; in either branch the server's message is toasted.
                        if (success.equalsIgnoreCase("true")) {
                            commonApi.showToast(jObjectSuc.optString("message"));
                            // Only on success is the activity told, with key "jobs_tasker_home"
                            // and empty data, so it can react to the new application.
                            communicate.passData("jobs_tasker_home", "");
                        } else {
                            commonApi.showToast(jObjectSuc.optString("message"));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void error(VolleyError error, String message) {
                    commonApi.dismissProgressDialog();
                    commonApi.showToast(message);
                }
            }.call();
        } catch (Exception e) {
            // Reached if building the request body throws, in which case no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, which delete and insert keep in step with
        // their notify calls.
        return data.size();
    }
}
