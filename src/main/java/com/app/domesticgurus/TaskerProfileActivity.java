/*
 * Shows one tasker's profile to a customer, lets the customer rate and review that tasker for a
 * job, and starts a direct hire. onCreate reads taskerID, jobID and jobStatus from the intent,
 * binds the views, shows the review link only for a completed job, then calls loadItems, which
 * posts the customer and tasker ids to the profile endpoint and fills the views from the reply.
 * Tapping the review link runs onClick, which builds a dialog whose submit button runs
 * submitReview. submitReview validates the input, posts it to the review endpoint and closes the
 * dialog on success. onClickDirectHire stores the tasker id in SessionManager and replaces the
 * root layout with PostJobFragment.
 */
package com.app.domesticgurus;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.TaskersAvailabilityAdapter;
import com.app.fragments.PostJobFragment;
import com.app.model.TaskersAvailabilityModel;
import com.app.utils.CircleTransform;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Relies on the inherited progress dialog helpers and on commonApi for snackbars, toasts and
 * hiding the keyboard.
 */
public class TaskerProfileActivity extends BaseActivity
{
    private static final String TAG = TaskerProfileActivity.class.getCanonicalName();

    // Views below are bound by TaskerProfileActivity$$ViewBinder
    LinearLayout mainLayout;
    RecyclerView recyclerview;
    AppCompatImageView imgProfile;
    AppCompatTextView tvTaskerName;
    AppCompatImageView imggender;
    AppCompatTextView tvGender;
    AppCompatTextView tvAbout;
    AppCompatTextView tvJobCategories;
    AppCompatTextView tvReviewEdit;
    AppCompatTextView tvCompletedTasks;
    AppCompatTextView tvRatings;
    RatingBar rating;
    AppCompatTextView tvReviews;
    AppCompatTextView tvQualification;
    AppCompatTextView tvInsurance;
    AppCompatTextView tvTag;
    /**
     * These four dialog fields are assigned fresh in onClick each time the dialog opens.
     * submitReview reads ratingReview and message, so it is only valid after onClick has run,
     * which holds because only the dialog's own button calls it.
     */
    AppCompatButton bt_Submit;
    RatingBar ratingReview;
    AppCompatEditText message;
    AlertDialog reviewDialog;

    private TaskersAvailabilityAdapter taskersAvailabilityAdapter;
    private TaskersAvailabilityModel taskersAvailabilityModel;
    private ArrayList<TaskersAvailabilityModel> taskers_availability_list = new ArrayList<>();

    /**
     * getValues overwrites these with the intent extras. The launching intent must supply all
     * three keys, because jobStatus is dereferenced in onCreate right after.
     */
    private String taskerID = "";
    private String jobID = "";
    private String jobStatus = "";
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it needs only the intent. jobStatus must be set
        // before the visibility check below.
        getValues();
        setContentView(R.layout.tasker_profile_screen);

        // Binding must follow setContentView, since the views are looked up in the layout just
        // inflated; binding earlier would fail every required lookup.
        ButterKnife.bind(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);

        // The comparison ignores case, so "C" or "c" shows the review link. Any other status,
        // including an empty one, hides it.
        if (jobStatus.equalsIgnoreCase("C"))
        {
            tvReviewEdit.setVisibility(View.VISIBLE);
        }
        else
        {
            tvReviewEdit.setVisibility(View.GONE);
        }

        Log.d("TaskerID: ", taskerID);

        // Called last so that the response handler finds every view already bound.
        loadItems();
    }

    private void getValues()
    {
        bundle = getIntent().getExtras();

        taskerID = bundle.getString("taskerID");
        jobID = bundle.getString("jobID");
        jobStatus = bundle.getString("jobStatus");
    }

    private void loadItems()
    {
        try
        {
            // Both the response and the error callbacks dismiss this dialog, so it closes on
            // either outcome.
            showProgressDialog("Loading...");
            //get data
            JSONObject data = new JSONObject();
            {
                // The customer id comes from the session and falls back to an empty string when no
                // user id is stored.
                data.put("customer_id", SessionManager.getString("SP_USERID", ""));
                data.put("tasker_id", taskerID);
            }

            Log.d(">>>>DATA:", data.toString());
            Log.d(">>URl:", Urls.TASKER_PROFILE_PREVIEW);
            // An anonymous subclass supplies the response and error handlers; call() then sends
            // the POST with the JSON body.
            new GetServiceCall(Urls.TASKER_PROFILE_PREVIEW, GetServiceCall.TYPE_JSONOBJECT_POST, data)
            {
                @Override
                public void response(String response)
                {
                    dismissProgressDialog();

                    try
                    {
                        JSONObject jobj = new JSONObject(response);

                        Log.d(">>>Response:  ", "" + jobj);

                        // success is read as a string, so both {"success":true} and
                        // {"success":"true"} give "true" and match. Any other value, or a missing
                        // key, goes to the else branch.
                        if (jobj.optString("success").equalsIgnoreCase("true"))
                        {
                            // If "data" is missing or is not an object, this is null and the next
                            // statement throws. That exception is caught below and logged, and the
                            // views keep their layout defaults.
                            JSONObject taskerData = jobj.optJSONObject("data");

                            // The image address is IMAGE_URL followed by the image name. A failed
                            // load shows the launcher icon instead, and the bitmap is cropped to a
                            // circle.
                            Glide.with(TaskerProfileActivity.this).load(Urls.IMAGE_URL + taskerData.optString("image"))
                                    .error(R.mipmap.ic_launcher)
                                    .bitmapTransform(new CircleTransform(TaskerProfileActivity.this))
                                    .into(imgProfile);

                            // optString gives "" for a missing key, so a tasker with no last name
                            // is shown as "First " with a trailing space.
                            tvTaskerName.setText(taskerData.optString("first_name") + " " + taskerData.optString("last_name"));

                            // A gender other than M or F, including an empty one, leaves both the
                            // icon and the text as the layout set them.
                            if (taskerData.optString("gender").equalsIgnoreCase("M"))
                            {
                                imggender.setBackgroundResource(R.drawable.male_icon);
                                tvGender.setText("Male");
                            }
                            else if (taskerData.optString("gender").equalsIgnoreCase("F"))
                            {
                                imggender.setBackgroundResource(R.drawable.female_icon);
                                tvGender.setText("Female");
                            }

                            tvAbout.setText(taskerData.optString("about"));
                            tvJobCategories.setText(taskerData.optString("cat_name"));
                            tvCompletedTasks.setText(taskerData.optString("completed_task"));
                            tvRatings.setText(taskerData.optString("avg_rate"));
                            // An absent or empty avg_rate (no reviews yet) shows no stars.
                            rating.setRating((float) taskerData.optDouble("avg_rate", 0));
                            tvReviews.setText(taskerData.optString("review"));
                            tvQualification.setText(taskerData.optString("qualification"));
                            tvInsurance.setText(taskerData.optString("insurance"));
                            tvTag.setText(taskerData.optString("tagline"));
                        }

                        else
                        {
                            // On failure the "data" key is read as a message string and shown in a
                            // snackbar.
                            commonApi.showSnackBar(mainLayout, jobj.optString("data"), 1);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e(TAG, "JSON_ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError error, String errorMessage)
                {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, errorMessage, 1);
                }
            }.call();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Builds a new dialog on every tap and reassigns the dialog fields. That way submitReview and
     * its callback always work on the dialog that is currently open. The layout is inflated with
     * no parent because the dialog supplies the container.
     */
    public void onClick()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.poster_profile_dialog_box, null);

        final AppCompatImageView imgCross = (AppCompatImageView) dialogView.findViewById(R.id.imgCross);
        final AppCompatTextView tvTitle = (AppCompatTextView) dialogView.findViewById(R.id.tvTitle);
        final View viewLine = dialogView.findViewById(R.id.viewLine);
        ratingReview = (RatingBar) dialogView.findViewById(R.id.ratingReview);
        bt_Submit = (AppCompatButton) dialogView.findViewById(R.id.bt_Submit);
        message = (AppCompatEditText) dialogView.findViewById(R.id.message);

        final AlertDialog alertDialog = dialogBuilder.create();
        // Kept in a field so the review request's success callback can close this dialog.
        reviewDialog = alertDialog;

        alertDialog.setView(dialogView);

        bt_Submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                submitReview();
            }
        });

        imgCross.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // cancel closes the dialog without submitting. Whatever was entered is lost,
                // because the next tap inflates a new view.
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    public void onClickDirectHire()
    {
        // Both session values are written before the fragment transaction is committed. The second
        // key is stored with its own name as the value.
        SessionManager.putString("DIRECT_TASKERIS", taskerID);
        SessionManager.putString("SP_DIRECT_HIRE", "SP_DIRECT_HIRE");
        android.app.FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        PostJobFragment postJobFragment = new PostJobFragment();
        // R.id.rootLayout must exist in the current layout. With no addToBackStack, pressing back
        // does not undo this replacement.
        fragmentTransaction.replace(R.id.rootLayout, postJobFragment);
        fragmentTransaction.commit();
    }

    private void submitReview()
    {
        // getRating returns a float, and String.valueOf(0f) is "0.0", so the check below rejects
        // exactly a zero rating. For example, 3.5 becomes "3.5" and passes.
        String ratingText = String.valueOf(ratingReview.getRating());

        Log.d(TAG, "r: " + ratingText);

        try
        {
            if (String.valueOf(ratingReview.getRating()).equalsIgnoreCase("0.0"))
            {
                commonApi.showToast("Please give rating");
            }
            else if (message.getText().toString().trim().equalsIgnoreCase(""))
            {
                commonApi.showToast("Please write review");
            }
            else
            {
                // The keyboard is hidden and the progress dialog shown only once both checks pass,
                // so a rejected submission leaves the dialog open for editing.
                commonApi.hideSoftKeyboard();
                showProgressDialog("Please wait...");
                //get data
                final JSONObject object = new JSONObject();
                {

                    object.put("tasker_id", taskerID);
                    // The rating is sent as its string form, for example "4.0", not as a number.
                    object.put("rating", String.valueOf(ratingReview.getRating()));
                    object.put("job_id", jobID);
                    object.put("customer_id", SessionManager.getString("SP_USERID", ""));
                    object.put("comment", message.getText().toString().trim());
                }
                Log.d(TAG, "object: " + object);

                new GetServiceCall(Urls.CUSTOMER_REVIEW, GetServiceCall.TYPE_JSONOBJECT_POST, object)
                {
                    @Override
                    public void response(String response)
                    {
                        // The progress dialog is dismissed before parsing, so a malformed response
                        // still clears it.
                        dismissProgressDialog();
                        try
                        {
                            JSONObject jobj = new JSONObject(response);


                            // On success the server's msg is shown and the review dialog is
                            // closed. On failure the same msg is shown but the dialog stays open,
                            // so the user can retry with the entered text.
                            if (jobj.optString("success").equalsIgnoreCase("true"))
                            {
                                commonApi.showToast(jobj.optString("msg"));
                                reviewDialog.dismiss();
                            }
                            else
                            {
                                commonApi.showToast(jobj.optString("msg"));
                            }
                        }
                        catch (Exception e)
                        {
                            // A reply that is not valid JSON shows a fixed message from
                            // GetServiceCall instead of the server's text.
                            commonApi.showToast(GetServiceCall.UNREADABLE_REPLY);
                        }
                    }

                    @Override
                    public void error(VolleyError error, String errorMessage)
                    {
                        // A network failure also clears the progress dialog and leaves the review
                        // dialog open.
                        dismissProgressDialog();
                        commonApi.showToast(errorMessage);
                    }
                }.call();

            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }


}
