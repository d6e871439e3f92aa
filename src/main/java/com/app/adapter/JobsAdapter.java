/*
 * Lists open jobs as cards and lets the user apply from the list. onBindViewHolder fills each card
 * from a JobsModel, labels btActive "Applied" or "Apply" from the applied status, and tints the
 * row when the direct status is non-empty. Tapping the title opens JobDetailsActivity with the job
 * id. Tapping Apply on a job not yet applied for posts user_id and job_id to Urls.TASKER_JOB_APPLY
 * through GetServiceCall, with a progress dialog shown while the request runs. On success the
 * hosting Activity, cast to Communicate in the constructor, gets passData("jobs_tasker", "").
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;
import com.app.model.JobsModel;
import com.app.utils.CommonApi;
import com.app.utils.Communicate;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.MyViewHolder> {

    private Context context;
    private Activity act;
    private LayoutInflater inflater;
    List<JobsModel> data = Collections.emptyList();
    private CommonApi commonApi;
    Communicate communicate;

    public JobsAdapter(Activity act, List<JobsModel> data) {
        context = context;
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
        // The cast throws ClassCastException unless the Activity passed in implements Communicate.
        communicate=(Communicate)act;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    // Insert a new item to the RecyclerView on a predefined position
    public void insert(int position, JobsModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.jobs_fragment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final JobsModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());

        // Input such as "05.03.2017" becomes "Sun 05 Mar"; a date in another form is shown as
        // received.
        DateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat outputFormat = new SimpleDateFormat("EEE dd MMM");
        String inputDateStr = current.getDate();
        String outputDateStr;
        Date date = null;
        try {
            date = inputFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        outputDateStr = date == null ? inputDateStr : outputFormat.format(date);

        holder.tvDate.setText(outputDateStr + " at " + current.getTime());
        // The area field shows the zip code here, not an area name.
        holder.tvArea.setText(current.getZip());
        holder.tvCategory.setText(current.getCat_name());
        holder.tvMoney.setText(act.getString(R.string.currency) + current.getCost());

        // Compares case-insensitively with "Applyed", so "APPLYED" also counts as applied and any
        // other value, including an empty string, shows "Apply".
        if (current.getApplyed_status().equalsIgnoreCase("Applyed")) {
            holder.btActive.setText("Applied");
            holder.btActive.setBackgroundResource(R.drawable.bt_active_my_add);
        } else {
            holder.btActive.setText("Apply");
            holder.btActive.setBackgroundResource(R.drawable.bt_responses_view_background);
        }

        holder.linearLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundleParam = new Bundle();
                bundleParam.putString("jobID", current.getId());
                commonApi.openNewScreen(JobDetailsActivity.class, bundleParam);
            }
        });

        // The status is read again from the model at click time, so an applied job only gets a
        // toast and no request.
        holder.btActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(">>", "Click");
                if (current.getApplyed_status().equalsIgnoreCase("Applyed")) {
                    commonApi.showToast("Already applied the job.");
                    Log.d(">>", "Click--e");
                } else {
                    Log.d(">>", "Click--f");
                    applyJobMethod(current.getId());
                }
            }
        });

        // Any non-empty direct_status, even "0", gives the red row, while an empty one gives
        // bkg_tr_row. Both branches set the background because holders are recycled.
        if (current.getDirect_status().length()>0)
            holder.lay_back.setBackgroundResource(R.drawable.bkg_red_row);
        else
            holder.lay_back.setBackgroundResource(R.drawable.bkg_tr_row);
    }

    /**
     * The user id comes from the session key SP_USERID and is "" when none is stored.
     */
    private void applyJobMethod(String jobId) {
        try {
            commonApi.showProgressDialog("Applying...");

            JSONObject params = new JSONObject();
            params.put("user_id", SessionManager.getString("SP_USERID", ""));
            params.put("job_id", jobId);

            new GetServiceCall(Urls.TASKER_JOB_APPLY, GetServiceCall.TYPE_JSONOBJECT_POST, params) {
                @Override
                public void response(String response) {
                    // The dialog is dismissed before parsing, so a malformed response that the
                    // empty catch swallows still closes it.
                    commonApi.dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString turns a JSON boolean true into "true", so both true and "true"
                        // count as success, while a missing field gives "" and the message is
                        // shown as a failure.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            commonApi.showToast(jsonObject.optString("message"));
                            // Tells the host Activity with the tag "jobs_tasker" and an empty
                            // payload.
                            communicate.passData("jobs_tasker","");

                        } else {
                            commonApi.showToast(jsonObject.optString("message"));
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void error(VolleyError error, String message) {
                    // The error path also closes the dialog and shows the message it was given.
                    commonApi.dismissProgressDialog();
                    commonApi.showToast(message);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @Bind(R.id.tvDate)
        AppCompatTextView tvDate;
        @Bind(R.id.tvArea)
        AppCompatTextView tvArea;
        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;
        @Bind(R.id.tvMoney)
        AppCompatTextView tvMoney;
        @Bind(R.id.btActive)
        AppCompatTextView btActive;
        @Bind(R.id.mainLayout)
        CardView mainLayout;
        @Bind(R.id.linearLayoutTitle)
        LinearLayout linearLayoutTitle;
        @Bind(R.id.lay_back)
        RelativeLayout lay_back;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
