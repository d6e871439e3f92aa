/*
 * Lists the taskers who answered a job as cards showing name, rating, review count, zip, category
 * and a round profile photo. It lets the customer assign a tasker. Tapping Assign on an unassigned
 * card posts the job and tasker ids to Urls.PAYMENT_LINK, and a "true" success opens
 * PaymentActivity with the url from the reply. Tapping the photo opens TaskerProfileActivity with
 * the tasker id, job id and job status. delete and insert change the shared list and notify the
 * RecyclerView so its positions stay in step with it.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.PaymentActivity;
import com.app.domesticgurus.R;
import com.app.domesticgurus.TaskerProfileActivity;
import com.app.model.ResponsesModel;
import com.app.utils.CircleTransform;
import com.app.utils.CommonApi;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ResponsesListAdapter extends RecyclerView.Adapter<ResponsesListAdapter.MyViewHolder> {

    /**
     * Starts as an immutable empty list, which the constructor replaces with the caller's list.
     */
    List<ResponsesModel> data = Collections
            .emptyList();

    private LayoutInflater inflater;
    private Context context;
    private CommonApi commonApi;
    private Activity act;

    /**
     * insert and delete change the caller's list in place, so that list must allow add and remove.
     */
    public ResponsesListAdapter(Activity act, List<ResponsesModel> data) {
        context = context;
        this.act = act;
        // The inflater is made from the Activity once and reused for every row.
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be between 0 and size-1, or remove throws IndexOutOfBoundsException before any
     * notify happens.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    // Adds an item at the given position and notifies the RecyclerView so it can animate the insertion
    public void insert(int position, ResponsesModel item) {
        // position may be 0 to size inclusive. Inserting at size appends the item at the end.
        data.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.responses_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ResponsesModel current = data.get(position);
        // Only the last name's first letter is shown, e.g. "Jane D."; an empty last name gives
        // none.
        String fLastName = current.getLast_name().substring(0, Math.min(1, current.getLast_name().length()));
        // First name "Jane" and last name "Doe" give "Jane D.".
        holder.tvName.setText(current.getFirst_name() + " " + fLastName + ".");
        // An empty average shows zero stars. Otherwise the string is parsed, so "4.5" shows four
        // and a half stars.
        if (current.getAvg_rating().equalsIgnoreCase("")) {
            holder.rating.setRating(0f);
        } else {
            holder.rating.setRating(Float.valueOf(current.getAvg_rating()));
        }
        // "" shows "(0Review)", "1" shows "(1Review)" and "3" shows "(3Reviews)", with no space
        // before the word.
        if (current.getReview_count().equalsIgnoreCase("")) {
            holder.tvRatingCount.setText("(0Review)");
        } else if (current.getReview_count().equalsIgnoreCase("1")) {
            holder.tvRatingCount.setText("(" + current.getReview_count() + "Review" + ")");
        } else {
            holder.tvRatingCount.setText("(" + current.getReview_count() + "Reviews" + ")");
        }

        // The service line shows the tasker's zip code.
        holder.tvService.setText(current.getZip());
        holder.tvJobCategories.setText(current.getCat_name());

        // The url is IMAGE_URL followed by the image name. If loading fails, the launcher icon is
        // shown instead, and CircleTransform crops the image round.
        Glide.with(act).load(Urls.IMAGE_URL + current.getImage())
                .error(R.mipmap.ic_launcher)
                .bitmapTransform(new CircleTransform(act))
                .into(holder.imgProfile);

        //Check the Assign button status
        if (current.getAccepted_status().equalsIgnoreCase("")) {
            // An empty accepted status means no tasker is assigned yet. Any non-empty value shows
            // "Assigned" with the active background.
            holder.btAssign.setText("Assign");
            holder.btAssign.setBackgroundResource(R.drawable.bt_responses_view_background);
        } else {
            holder.btAssign.setText("Assigned");
            holder.btAssign.setBackgroundResource(R.drawable.bt_active_my_add);
        }
        // On a tap, the model's accepted status is checked again rather than the button text, and
        // only an empty status starts assignment.
        holder.btAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(">>Clicl: ", "-" + current.getJob_id() + "==" + current.getTaskerID());
                if (current.getAccepted_status().equalsIgnoreCase("")) {
                    assignJobmethod(current.getJob_id(), current.getTaskerID());
                } else {
                    commonApi.showToast("Job already assigned");
                }

            }
        });
        holder.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle passes this card's tasker id, job id and job status on to the profile
                // screen.
                Bundle bundle = new Bundle();
                bundle.putString("taskerID", current.getTaskerID());
                bundle.putString("jobID", current.getJob_id());
                bundle.putString("jobStatus", current.getJob_status());
                commonApi.openNewScreen(TaskerProfileActivity.class, bundle);
            }
        });
//        add Direct Hiring symbol
        if (current.getDirect_status().length() > 0) {
            holder.imgProfile.setBorderColor(Color.parseColor("#FF0000"));
        } else {
            holder.imgProfile.setBorderColor(Color.parseColor("#00FFFFFF"));
        }
    }

    /**
     * Shows a progress dialog, then posts {"job_id": ..., "tasker_id": ...} as JSON. Both the
     * response and the error callback dismiss the dialog before doing anything else.
     */
    private void assignJobmethod(final String job_id, String taskerID) {
        try {
            commonApi.showProgressDialog("Assigning...");
            JSONObject object = new JSONObject();
            object.put("job_id", job_id);
            object.put("tasker_id", taskerID);

            Log.d("TAG", "object: " + object);
            // The anonymous GetServiceCall supplies the response and error callbacks, and call()
            // sends the request.
            new GetServiceCall(Urls.PAYMENT_LINK, GetServiceCall.TYPE_JSONOBJECT_POST, object) {
                @Override
                public void response(String response) {
                    commonApi.dismissProgressDialog();
                    JSONObject JsResponse;
                    try {
                        // The "data" field carries the payment url on success and the message to
                        // show otherwise.
                        JsResponse = new JSONObject(response);
                        // Only an explicit "true" success opens payment; other replies show their
                        // message.
                        if (JsResponse.optString("success").equalsIgnoreCase("true")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", JsResponse.optString("data"));
                            commonApi.openNewScreen(PaymentActivity.class, bundle);
                        } else {
                            commonApi.showToast(JsResponse.optString("data"));
                        }

                    } catch (Exception e) {
                        // A reply that cannot be parsed as a JSON object ends here with the shared
                        // unreadable-reply toast.
                        commonApi.showToast(GetServiceCall.UNREADABLE_REPLY);
                    }

                }

                @Override
                public void error(VolleyError error, String errorMsg) {
                    commonApi.dismissProgressDialog();
                    // errorMsg comes from GetServiceCall and is shown to the user as it is.
                    commonApi.showToast(errorMsg);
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

    /**
     * Package-private fields let the ViewBinder in this package assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgProfile;
        TextView tvName;
        RatingBar rating;
        AppCompatTextView tvRatingCount;
        AppCompatTextView tvService;
        AppCompatTextView tvJobCategories;
        AppCompatButton btAssign;
        CardView cardview;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
