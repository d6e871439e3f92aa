/*
 * Feeds a RecyclerView with one card per AssignmentsModel, turning each model's title, date, time,
 * zip, category and person name into row text, with a round profile image loaded through Glide.
 * onBindViewHolder compares the scheduled date and time with the clock to decide whether the
 * status button is visible, and uses the job status codes to set its text. Tapping the card opens
 * JobDetailsActivity with the job id. Tapping the button can post the apply id to the tasker
 * completion endpoint, and a successful reply is reported to the hosting activity through
 * Communicate with the key tasker_appointment.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;
import com.app.model.AssignmentsModel;
import com.app.utils.CircleTransform;
import com.app.utils.CommonApi;
import com.app.utils.Communicate;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AssignmentsAdapter extends RecyclerView.Adapter<AssignmentsAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference to the caller's list. delete and insert change it in place,
     * so the list passed in must be mutable.
     */
    List<AssignmentsModel> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private Activity act;
    private CommonApi commonApi;
    Communicate communicate;

    /**
     * act must implement Communicate or the cast throws ClassCastException. act also supplies the
     * inflater, the shared CommonApi instance and the Glide context.
     */
    public AssignmentsAdapter(Activity act, List<AssignmentsModel> data) {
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
     * Notifying only the removed position lets RecyclerView animate that row. position must lie in
     * 0..size-1 or the list throws.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * position may equal the current size, which appends the item.
     */
    public void insert(int position, AssignmentsModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.assignments_fragment_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Rebinds a recycled holder, so every listener and most texts and backgrounds are reset here
     * from the model at position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final AssignmentsModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());

        // Incoming dates follow the day-month-year pattern with dashes, and they are shown as
        // short weekday, day and short month name.
        DateFormat fromFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat toFormat = new SimpleDateFormat("EEE dd MMM");

        String dateForm = current.getDate();
        Date date = null;
        try {
            date = fromFormat.parse(dateForm);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, date is still null and the raw string is shown, so an unexpected
        // format still appears instead of an empty field.
        String strToDate = date == null ? dateForm : toFormat.format(date);

        // The time is appended exactly as received, after the word at.
        holder.tvDate.setText(strToDate + " at " + current.getTime());
        holder.tvArea.setText(current.getZip());
        holder.tvCategory.setText(current.getCat_name());

        String lastName = current.getLast_name();
        // Only the initial of the last name is shown; an empty last name gives none.
        String last = lastName.substring(0, Math.min(1, lastName.length()));

        // A first name plus a last name of five letters gives the first name, a space, the first
        // letter of the last name, and a dot.
        holder.tvTaskerName.setText(current.getFirst_name() + " " + last + ".");

        // The URL is the image base plus the model's image name. CircleTransform crops the image
        // round, and the launcher icon is used if loading fails.
        Glide.with(act).load(Urls.IMAGE_URL + current.getImage())
                .bitmapTransform(new CircleTransform(act))
                .error(R.mipmap.ic_launcher)
                .into(holder.imgProfile);

        // The listener captures current, so a tap uses the model bound at the time; each rebind
        // replaces the listener.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("jobID", current.getJob_id());
                commonApi.openNewScreen(JobDetailsActivity.class, b);
            }
        });

        Log.d(">>Assign_status--", "==" + current.getJob_status());

        Log.d(">>ADATE--", "==" + current.getDate());
        Log.d(">>TIME--", "==" + current.getTime());

        long currentSysTime = System.currentTimeMillis();
        // Joins the date with the 24-hour form of the time and converts the result to a long,
        // which is compared with System.currentTimeMillis.
        long jobTime = BaseActivity.getTimeMilisecondSPdash(current.getDate() + " " + BaseActivity.formatTimeIntTo24(current.getTime()));

        Log.d(">>>--", "TIME: " + currentSysTime + "JOB TIME: " + jobTime);

        // The status button only shows once the scheduled job time has passed
        if (currentSysTime > jobTime) {
            holder.btJobStatus.setVisibility(View.VISIBLE);
        } else {
            holder.btJobStatus.setVisibility(View.GONE);
        }

       // Only codes C and O change the button's text and background here. Any other code leaves
       // whatever the layout or an earlier bind of this view set.
       if (current.getJob_status().equalsIgnoreCase("C")) {
           holder.btJobStatus.setText("Completed");
           holder.btJobStatus.setBackgroundResource(R.drawable.bt_active_my_add);
       }else if (current.getJob_status().equalsIgnoreCase("O")) {
           // For an open job, a Y tasker flag shows Completed, and any other value offers Complete
           // with the other background.
           if (current.getTasker_complite_status().equalsIgnoreCase("Y")){
               holder.btJobStatus.setText("Completed");
               holder.btJobStatus.setBackgroundResource(R.drawable.bt_active_my_add);

           }else{
               holder.btJobStatus.setText("Complete");
               holder.btJobStatus.setBackgroundResource(R.drawable.bt_responses_view_background);
           }

       }

        // Tapping follows the same codes. C only shows a toast. O posts the apply id whether or
        // not the flag is Y, and with Y it shows a toast first. Other codes do nothing.
        holder.btJobStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (current.getJob_status().equalsIgnoreCase("C")) {
                    commonApi.showToast("Already completed the job.");
                }else if (current.getJob_status().equalsIgnoreCase("O")){
                    if (current.getTasker_complite_status().equalsIgnoreCase("Y")){
                        commonApi.showToast("Customer side completed.");
                        applyJobMethod(current.getApply_job_id());
                    }else{
                        applyJobMethod(current.getApply_job_id());
                    }
                }
            }
        });

        // Any non-empty direct status gives the row the red background, and an empty string gives
        // the other one.
        if (current.getDirect_status().length() > 0) {
            holder.lay_back.setBackgroundResource(R.drawable.bkg_red_row);
        } else {
            holder.lay_back.setBackgroundResource(R.drawable.bkg_tr_row);

        }
    }

    /**
     * Posts a JSON body holding apply_job_id to the tasker completion URL while a progress dialog
     * shows. Both the reply callback and the error callback dismiss the dialog.
     */
    private void applyJobMethod(String apply_id) {
        try {
            commonApi.showProgressDialog("Applying...");
            JSONObject jObject = new JSONObject();
            jObject.put("apply_job_id", apply_id);
            new GetServiceCall(Urls.TASKER_COMPLETED_JOB_CLICK, GetServiceCall.TYPE_JSONOBJECT_POST, jObject) {
                @Override
                public void response(String response) {

                    commonApi.dismissProgressDialog();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // success is compared as text, so a boolean true and the string true both
                        // pass. The data text is shown either way, and only a success tells the
                        // activity through passData.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            commonApi.showToast(jsonObject.optString("data"));
                            communicate.passData("tasker_appointment", "");
                        } else {
                            commonApi.showToast(jsonObject.optString("data"));
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void error(VolleyError error, String cause) {
                    commonApi.dismissProgressDialog();
                    // cause is the text supplied by GetServiceCall for the failure, and it is
                    // shown as is.
                    commonApi.showToast(cause);
                }

            }.call();


        } catch (Exception e) {
            // Catches the JSONException that put can throw and anything thrown while building or
            // starting the call.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Follows the backing list, so it reflects delete and insert right away.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @Bind(R.id.tvDate)
        AppCompatTextView tvDate;
        @Bind(R.id.tvArea)
        AppCompatTextView tvArea;
        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;
        @Bind(R.id.imgProfile)
        AppCompatImageView imgProfile;
        @Bind(R.id.tvTaskerName)
        AppCompatTextView tvTaskerName;
        @Bind(R.id.cardview)
        CardView cardview;
        @Bind(R.id.btJobStatus)
        AppCompatButton btJobStatus;
        @Bind(R.id.lay_back)
        RelativeLayout lay_back;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
