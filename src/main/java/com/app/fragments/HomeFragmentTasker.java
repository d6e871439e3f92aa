/*
 * Shows the logged-in tasker's profile summary and a list of trending jobs. onCreateView binds the
 * views through the ViewBinder, gives the list a vertical linear layout and starts loadItems,
 * which posts the stored user id to the tasker home endpoint. parseData fills the header views
 * from the reply and hands a rebuilt job list to a new TaskerTrendingJobsAdapter. Tapping see-all
 * replaces this fragment in the rootLayout container with an AssignmentsFragment.
 */
package com.app.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.TaskerTrendingJobsAdapter;
import com.app.domesticgurus.R;
import com.app.model.TaskerTrendingJobsModel;
import com.app.utils.CircleTransform;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentTasker extends BaseFragment {
    private static final String TAG = HomeFragmentTasker.class.getCanonicalName();
    /**
     * These fields are left package-visible and unassigned because the ViewBinder writes them
     * directly. They hold the layout's views only between onCreateView and onDestroyView.
     */
    RecyclerView recyclerview;
    AppCompatImageView imgProfile;
    AppCompatTextView tvTaskerName;
    AppCompatImageView ivTaskerBadge;
    RatingBar rating;
    AppCompatTextView tvReviewCount;
    AppCompatTextView tvTotalJobs;
    AppCompatTextView tvCompletedJobs;
    AppCompatTextView tvPendingJobs;
    LinearLayout mainLayout;

    AppCompatTextView tvSeeAll;


    private TaskerTrendingJobsModel taskerTrendingJobsModel;
    private TaskerTrendingJobsAdapter taskerTrendingJobsAdapter;
    /**
     * Reused for every reply: parseData clears it first, and each adapter is given this same list
     * instance.
     */
    private ArrayList<TaskerTrendingJobsModel> tasker_trending_jobs_list = new ArrayList<>();



    public HomeFragmentTasker() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_tasker, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        // The request is sent each time the view is created, so coming back to this screen reloads
        // the data.
        loadItems();
        return view;
    }

    private void loadItems() {
        try{
            // The dialog is closed in both the response and the error callback.
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // The endpoint takes the id under user_id; when no id is stored, the empty default is
            // sent.
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.TASKER_HOME, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    parseData(response);
                }

                @Override
                public void error(VolleyError error, String errorMsg) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, errorMsg, 1);
                }
            }.call();
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "ERROR: "+e.getMessage());
        }
    }

    private void parseData(String jsonData){
        try{
            tasker_trending_jobs_list.clear();
            JSONObject jobj=new JSONObject(jsonData);
            // optString turns a JSON boolean true into the text "true", so this case-insensitive
            // check accepts both a boolean and a string flag. Any other value, or a missing flag,
            // shows the snackbar instead.
            if (jobj.optString("success").equalsIgnoreCase("true")){
                JSONObject jData=jobj.optJSONObject("data");
                // The image name is appended to the base image URL. The launcher icon appears if
                // loading fails, and the bitmap is cropped to a circle.
                Glide.with(getActivity()).load(Urls.IMAGE_URL +jData.optString("image"))
                        .error(R.mipmap.ic_launcher)
                        .bitmapTransform( new CircleTransform(getActivity()))
                        .into(imgProfile);
                tvTaskerName.setText(jData.optString("first_name")+" "+jData.optString("last_name"));
                // A missing or empty avg_rate (no reviews yet) shows no stars.
                rating.setRating((float) jData.optDouble("avg_rate", 0));
                // The review value is compared as text, not parsed. "1" shows "(1 Review)" and "2"
                // shows "(2 Reviews)", while "01" takes the plural.
                if (jData.optString("review").equalsIgnoreCase("0")||jData.optString("review").equalsIgnoreCase("1")){
                    tvReviewCount.setText("("+jData.optString("review")+" Review)");
                }else {
                    tvReviewCount.setText("("+jData.optString("review")+" Reviews)");
                }

                // The counts are shown as raw text; a missing key shows an empty string.
                tvTotalJobs.setText(jData.optString("total_task"));
                tvCompletedJobs.setText(jData.optString("completed_task"));
                tvPendingJobs.setText(jData.optString("ongoing_task"));

                JSONArray jArray=jData.optJSONArray("job");
                // Each job becomes one model built from five fields, added in reply order.
                for (int i=0;i<jArray.length();i++){
                    JSONObject job = jArray.optJSONObject(i);
                    taskerTrendingJobsModel = new TaskerTrendingJobsModel(job.optString("job_id"),
                            job.optString("job_title"),job.optString("service_name"),
                            job.optString("cat_name"),
                            job.optString("new_job_status"));
                    tasker_trending_jobs_list.add(taskerTrendingJobsModel);
                }
                // A new adapter is built on every successful reply; the old one is not notified.
                taskerTrendingJobsAdapter = new TaskerTrendingJobsAdapter(getActivity(), tasker_trending_jobs_list);
                recyclerview.setAdapter(taskerTrendingJobsAdapter);
            }else {
                commonApi.showSnackBar(mainLayout, "No gurus found", 1);
            }
        }catch (Exception e){
            // Any exception is only logged, and header views set before the failure keep their new
            // values.
            e.printStackTrace();
            Log.e(TAG, "ERROR: "+e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the see-all id is handled; a click from any other view does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSeeAll:
                AssignmentsFragment assignmentsFragment = new AssignmentsFragment();
                pushFragment(assignmentsFragment);
                break;
        }
    }
    /**
     * Replaces whatever is in rootLayout and commits at once, adding no back-stack entry. A null
     * fragment, manager or transaction makes this a no-op.
     */
    protected void pushFragment(Fragment fragment) {
        if (fragment == null)
            return;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentTransaction != null) {
                fragmentTransaction.replace(R.id.rootLayout, fragment);
                fragmentTransaction.commit();
            }
        }
    }
}
