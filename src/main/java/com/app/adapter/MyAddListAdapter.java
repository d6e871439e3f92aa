/*
 * Shows the user's own job ads in a RecyclerView, with one row per MyAdModel: title, date and
 * time, area, category, cost, a status badge, and edit and delete icons. onBindViewHolder picks
 * the badge from the status fields and from a comparison of the job's date and time with the
 * current time, which it gets through formatTimeIntTo24, getTimeMilisecond and localToGMT. Edits,
 * and deletes the server confirms, are reported to the hosting activity through
 * Communicate.passData with codes "1" and "2". A delete first asks for confirmation in a dialog,
 * then sends a POST request.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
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
import com.app.domesticgurus.R;
import com.app.model.MyAdModel;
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
import java.util.TimeZone;

import org.json.JSONObject;

public class MyAddListAdapter extends RecyclerView.Adapter<MyAddListAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so delete and insert change the
     * caller's list as well.
     */
    List<MyAdModel> data = Collections.emptyList();
    private Activity act;
    private CommonApi commonApi;
    Communicate communicate;

    /**
     * The activity must implement Communicate, or the cast below throws ClassCastException.
     */
    public MyAddListAdapter(Activity c, List<MyAdModel> data) {
        this.context = context;
        this.act = c;
        inflater = LayoutInflater.from(c);
        this.data = data;
        commonApi = CommonApi.getInstance(c);
        communicate = (Communicate)c;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Removes the row and notifies only that position, so the list animates. position must be
     * between 0 and size-1, or List.remove throws.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * position may range from 0 to size, where size appends at the end.
     */
    public void insert(int position, MyAdModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.my_ad_fragment_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listeners created below can capture this row's model.
        final MyAdModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());

        // The stored date is read as day.month.year. It is shown as a short weekday, day and month
        // name, then " at " and the raw time text.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date startDate = null;

        //To Date
        try {
            // On a parse failure startDate stays null and the date is shown as received.
            startDate = dateFormat.parse(current.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat fmtOut = new SimpleDateFormat("EEE dd MMM");
        holder.tvDate.setText((startDate == null ? current.getDate() : fmtOut.format(startDate)) + " at " + current.getTime());


        Log.d(">>DATE>>--", getTimeMilisecond(current.getDate() + " " + formatTimeIntTo24(current.getTime())) + "====" + current.getDate() + " at " + current.getTime() + "--24H--" + formatTimeIntTo24(current.getTime()));
        // Current time as returned by localToGMT; used below to decide whether the job has
        // expired.
        Date gmt = localToGMT();
        long gmtTime = gmt.getTime();

        Log.d(">>CURR DATE>>--", System.currentTimeMillis() + "-C=>=G-" + localToGMT().getTime());

        holder.tvArea.setText(current.getZip());
        holder.tvCategory.setText(current.getCat_name());
        // The currency string from resources comes before the raw cost text.
        holder.tvMoney.setText(act.getString(R.string.currency) + current.getCost());

        // Status "A" in any case shows LIVE; any other value shows IN-ACTIVE. Either label may be
        // replaced by the job_status check below.
        if (current.getStatus().equalsIgnoreCase("A")) {
            holder.btActive.setText("  LIVE  ");
            holder.btActive.setBackgroundResource(R.drawable.bt_active_my_add);
        } else {
            holder.btActive.setText("IN-ACTIVE");
            holder.btActive.setBackgroundResource(R.drawable.bt_active_my_add);
        }

        // The order matters: completed wins over expired. Only the expired branch hides edit.
        if (current.getJob_status().equalsIgnoreCase("C")) {
            holder.btActive.setText("COMPLETED");
            holder.btActive.setBackgroundResource(R.drawable.bt_active_my_add);
            holder.ivEdit.setVisibility(View.VISIBLE);
        } else if(gmtTime > getTimeMilisecond(current.getDate() + " " + formatTimeIntTo24(current.getTime()))){
            holder.btActive.setText(" EXPIRED ");
            holder.btActive.setBackgroundResource(R.drawable.bkg_red_back);
            holder.ivEdit.setVisibility(View.GONE);
        }else{
            holder.ivEdit.setVisibility(View.VISIBLE);
        }


        // The edit and delete icons show only when edit_delete_job is "edit", in any case.
        if (current.getEdit_delete_job().equalsIgnoreCase("edit")) {
            holder.layoutEditDelete.setVisibility(View.VISIBLE);
        } else {
            holder.layoutEditDelete.setVisibility(View.GONE);
        }

        // Any non-empty direct status gives the red row background; an empty one gives the other
        // background.
        if (current.getDirect_status().length()>0) {
            holder.lay_back.setBackgroundResource(R.drawable.bkg_red_row);
        } else {
            holder.lay_back.setBackgroundResource(R.drawable.bkg_tr_row);
        }

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current.getDirect_status().equalsIgnoreCase("Y")){
                    // The tasker id is stored under "DIRECT_TASKERIS" before passData runs, so it
                    // is already set when the activity handles code "1".
                    SessionManager.putString("DIRECT_TASKERIS",current.getTasker_id());
                }else{
                    SessionManager.putString("DIRECT_TASKERIS",current.getTasker_id());
                }
                // Code "1" with the job id tells the activity to handle editing this job.
                communicate.passData("1",current.getId());
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back presses and outside touches are disabled, so only Yes or Cancel can close
                // the dialog.
                final AlertDialog alertDialog = new AlertDialog.Builder(act).create();
                alertDialog.setTitle("Delete Job");
                alertDialog.setMessage("Are you sure you want to delete this job");
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        // Closes the dialog first, then starts the request for the job captured by
                        // this row.
                        deleteJobMethod(current.getId());
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });



    }
    /**
     * Formats the current instant as UTC wall-clock text to the minute, then parses that text back
     * with the Date(String) constructor, which uses the default zone. The result is UTC wall time
     * read as local time, with the seconds dropped. For example, in a UTC+2 zone at local 14:30
     * the text ends in 12:30, and the returned Date stands for 12:30 local.
     */
    public static Date localToGMT() {
        Date date = new Date();
        java.text.DateFormat outputFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        outputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = outputFormatter.format(date);
        return new Date(result);
    }

    /**
     * Shows a progress dialog and posts {"Job_id": id}; both response and error dismiss the
     * dialog. On success "true" it toasts the server's data message and sends code "2" to the
     * activity; this adapter's list is not changed here. Any other success value only toasts the
     * data message, and a reply that is not JSON toasts UNREADABLE_REPLY.
     */
    private void deleteJobMethod(String JobId) {
        try {
            commonApi.showProgressDialog("Deleting...");
            JSONObject input = new JSONObject();
            input.put("Job_id",JobId);
            new GetServiceCall(Urls.CUSTOMER_DELETE_JOB, GetServiceCall.TYPE_JSONOBJECT_POST, input) {

                @Override
                public void response(String json) {
                    commonApi.dismissProgressDialog();
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.optString("success").equalsIgnoreCase("true")) {
                            commonApi.showToast(object.optString("data"));
                            communicate.passData("2","");
                        } else {
                            commonApi.showToast(object.optString("data"));

                        }
                    } catch (Exception e) {
                        commonApi.showToast(GetServiceCall.UNREADABLE_REPLY);
                    }

                }

                @Override
                public void error(VolleyError e, String error) {
                    commonApi.dismissProgressDialog();
                    commonApi.showToast(error);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it reflects every change made through
        // delete and insert.
        return data.size();
    }

    /**
     * The fields are package-private so the binder class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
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

        @Bind(R.id.relativeLayoutTitle)
        RelativeLayout relativeLayoutTitle;

        @Bind(R.id.cardview)
        CardView cardview;

        @Bind(R.id.ivEdit)
        AppCompatImageView ivEdit;

        @Bind(R.id.ivDelete)
        AppCompatImageView ivDelete;

        @Bind(R.id.layoutEditDelete)
        LinearLayout layoutEditDelete;

        @Bind(R.id.lay_back)
        RelativeLayout lay_back;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    /**
     * Parses "dd.MM.yyyy HH:mm" in the default zone. Any failure returns 0.
     */
    public long getTimeMilisecond(String time) {
        long timeInMilliseconds = 0;
        try {
            SimpleDateFormat mSDF;
            mSDF = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Date mDate = mSDF.parse(time);

            timeInMilliseconds = mDate.getTime();
        } catch (Exception e) {
        }
        return timeInMilliseconds;
    }

    /**
     * Converts 12-hour text into 24-hour form, for example "02:30 PM" to "14:30". Text not in
     * 12-hour form, such as a time already in 24-hour form, is returned as it is.
     */
    public String formatTimeIntTo24(String time){

        String result=time;
        try {
            // The "a" marker is parsed using the default locale, so "PM" can fail to match in a
            // locale with other markers, and the input is then returned unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            Date date = displayFormat.parse(time);
            System.out.println(displayFormat.format(date) + " = "
                    + sdf.format(date));
             result= sdf.format(date);


        }catch (Exception e){

        }
        return result;


    }
}
