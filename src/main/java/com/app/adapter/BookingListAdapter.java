/*
 * Feeds a RecyclerView with one row per BookingModel, showing the title, date, time, zip, category
 * and person name, with a round profile image loaded through Glide. The status button is always
 * visible. Before the scheduled date and time it reads UPCOMING, and after that the job status
 * code and the customer completion flag choose its text and background. Tapping the profile image
 * opens TaskerProfileActivity with the tasker id, job id and job status. Tapping the button can
 * post the stored customer id and the job id to the customer completion endpoint.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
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
import com.app.domesticgurus.R;
import com.app.domesticgurus.TaskerProfileActivity;
import com.app.fragments.BookingFragment;
import com.app.model.BookingModel;
import com.app.utils.CircleTransform;
import com.app.utils.CommonApi;
import com.app.utils.Communicate;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference to the caller's list. delete and insert change it in place,
     * so that list must be mutable.
     */
    List<BookingModel> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private Activity act;
    private CommonApi commonApi;
    Communicate communicate;
    BookingFragment bookingFragment;

    /**
     * act must implement Communicate or the cast throws ClassCastException. act also supplies the
     * inflater, the CommonApi instance and the Glide context.
     */
    public BookingListAdapter(Activity act, List<BookingModel> data) {
        this.context = context;
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
        communicate = (Communicate) act;
        bookingFragment = new BookingFragment();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Notifies only the removed position. position must lie in 0..size-1 or the list throws.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * position may equal the current size, which appends the item.
     */
    public void insert(int position, BookingModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.booking_fragment_list, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Rebinds a recycled holder. The status button, row background, texts and both listeners are
     * set again here from the model at position.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final BookingModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());

        long currentSysTime = System.currentTimeMillis();
        // Joins the date with the 24-hour form of the time and converts the result, through the
        // booking variant of the helper, to a long that is compared with System.currentTimeMillis.
        long jobTime = BaseActivity.getTimeMilisecondForBooking(current.getDate() + " " + BaseActivity.formatTimeIntTo24(current.getTime()));

        Log.d(">>>--", "TIME: " + currentSysTime + " JOB TIME: " + jobTime);

        // Jobs whose scheduled time is still ahead are shown as upcoming
        if (currentSysTime > jobTime) {
            // Once the time has passed, C, or O with a Y customer flag, gives a grey COMPLETED,
            // and O with any other flag offers COMPLETE. Other codes leave the previous text and
            // background.
            if (current.getJob_status().equalsIgnoreCase("C")) {
                holder.btJobStatus.setBackgroundResource(R.drawable.bt_grey);
                holder.btJobStatus.setText("COMPLETED");
            }else if (current.getJob_status().equalsIgnoreCase("O")) {
                if (current.getCustomer_complite_status().equalsIgnoreCase("Y")){
                    holder.btJobStatus.setBackgroundResource(R.drawable.bt_grey);
                    holder.btJobStatus.setText("COMPLETED");
                }else{
                    holder.btJobStatus.setBackgroundResource(R.drawable.bt_responses_view_background);
                    holder.btJobStatus.setText("COMPLETE");
                }
            }
        } else {
            holder.btJobStatus.setBackgroundResource(R.drawable.bt_responses_orange);
            // The padding spaces matter only for display, because the click handler trims the text
            // before comparing it with UPCOMING.
            holder.btJobStatus.setText(" UPCOMING ");
        }

        // Any non-empty direct status gives the red row background, and an empty string gives the
        // other one.
        if (current.getDirect_status().length() > 0) {
            holder.lay_back_book.setBackgroundResource(R.drawable.bkg_red_row);
        } else {
            holder.lay_back_book.setBackgroundResource(R.drawable.bkg_tr_row);

        }

        // Booking dates are read year first, unlike the day-first assignment dates, and shown as
        // short weekday, day and short month name.
        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat toFormat = new SimpleDateFormat("EEE dd MMM");
        String dateForm = current.getDate();
        Date date = null;
        try {
            date = fromFormat.parse(dateForm);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves date null, and the raw string is shown instead.
        String strToDate = date == null ? dateForm : toFormat.format(date);

        holder.tvDate.setText(strToDate + " at " + current.getTime());
        Log.d(">>>D--", current.getDate() + " at " + current.getTime() + "===" + current.getDirect_status());

        holder.tvArea.setText(current.getZip());
        holder.tvCategory.setText(current.getCat_name());

        String lastName = current.getLast_name();
        // Only the last-name initial is shown; an empty last name gives none.
        String last = lastName.substring(0, Math.min(1, lastName.length()));

        // A first name plus a five-letter last name gives the first name, a space, the first
        // letter of the last name, and a dot.
        holder.tvTaskerName.setText(current.getFirst_name() + " " + last + ".");

        // The URL is the image base plus the model's image name. The launcher icon is used on
        // failure, and CircleTransform crops the image round.
        Glide.with(act).load(Urls.IMAGE_URL + current.getImage())
                .error(R.mipmap.ic_launcher)
                .bitmapTransform(new CircleTransform(act))
                .into(holder.imgProfile);

        // Passes the row's user id as taskerID, together with the job id and the status code.
        holder.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("taskerID", current.getUser_id());
                b.putString("jobID", current.getJob_id());
                b.putString("jobStatus", current.getJob_status());
                commonApi.openNewScreen(TaskerProfileActivity.class, b);
            }
        });

        // C only shows a toast, and O with a Y flag also only shows a toast. O with an empty flag
        // posts the job id, but only while the button does not read UPCOMING, and the second toast
        // appears as soon as the request starts, before any reply. Other combinations do nothing.
        holder.btJobStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (current.getJob_status().equalsIgnoreCase("C")) {
                    commonApi.showToast("Already completed the job.");
                }else if (current.getJob_status().equalsIgnoreCase("O")) {
                    if (current.getCustomer_complite_status().equalsIgnoreCase("Y")){
                        commonApi.showToast("Tasker side completed.");
                    }else if(current.getCustomer_complite_status().equalsIgnoreCase("")
                            &&!holder.btJobStatus.getText().toString().trim().equalsIgnoreCase("UPCOMING")){
                        applyJobMethod(current.getJob_id());
                        commonApi.showToast("Yoy have completed.");
                    }
                }
            }
        });
    }

    /**
     * Posts customer_id, read from the session under SP_USERID with an empty default, and job_id
     * to the customer completion URL while a progress dialog shows. Both callbacks dismiss the
     * dialog.
     */
    private void applyJobMethod(String jobID) {
        try {
            commonApi.showProgressDialog("Applying...");
            JSONObject jObject = new JSONObject();
            jObject.put("customer_id", SessionManager.getString("SP_USERID", ""));
            jObject.put("job_id", jobID);
            new GetServiceCall(Urls.CUSTOMER_COMPLETED_JOB_CLICK, GetServiceCall.TYPE_JSONOBJECT_POST, jObject) {
                @Override
                public void response(String response) {
                    commonApi.dismissProgressDialog();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // Both outcomes show the reply's data text, and no other action follows.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            commonApi.showToast(jsonObject.optString("data"));
                        } else {
                            commonApi.showToast(jsonObject.optString("data"));
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void error(VolleyError error, String cause) {
                    commonApi.dismissProgressDialog();
                    // Shows the failure text supplied by GetServiceCall.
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

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @Bind(R.id.tvDate)
        AppCompatTextView tvDate;
        @Bind(R.id.tvArea)
        AppCompatTextView tvArea;
        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;
        @Bind(R.id.imgProfile)
        CircleImageView imgProfile;
        @Bind(R.id.tvTaskerName)
        AppCompatTextView tvTaskerName;
        @Bind(R.id.cardview)
        CardView cardview;
        @Bind(R.id.btJobStatus)
        AppCompatButton btJobStatus;
        @Bind(R.id.lay_back_book)
        RelativeLayout lay_back_book;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
