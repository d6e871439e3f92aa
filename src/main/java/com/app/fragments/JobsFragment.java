/*
 * Lists the tasker's jobs and lets them be narrowed by category and applied status. onCreateView
 * publishes the activity and the list view through static BaseActivity fields and opens
 * FilteringActivity from the fab. loadItems posts the user id to the jobs endpoint, and parseData
 * parses the reply, which is then kept in the static initialResponse. refreshViewJob replays that
 * stored reply with shouldFilter set, so parseData filters against the selections held in
 * BaseActivity's category and status lists and then clears them.
 */
package com.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.JobsAdapter;
import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.R;
import com.app.model.JobsModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobsFragment extends BaseFragment {
    private static final String TAG = JobsFragment.class.getCanonicalName();
    AppCompatTextView tvTitle;
    RecyclerView recyclerview;
    RelativeLayout mainLayout;
    FloatingActionButton fab;

    private JobsModel jobsModel;
    private JobsAdapter jobsAdapter;
    private ArrayList<JobsModel> jobs_list = new ArrayList<>();

    /**
     * Static, so the last reply outlives this instance and is shared by every JobsFragment. It
     * stays empty until the first successful request.
     */
    public static  String initialResponse="";
    public  JobsFragment() {

    }

    /**
     * Starts empty, so the first load shows every job. Only refreshViewJob sets it to "YES", and
     * nothing here sets it back.
     */
    public String shouldFilter="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored statically so parseData can reach the latest activity and list view. Each new
        // view creation overwrites both.
        BaseActivity.newAct = getActivity();
        View view = inflater.inflate(R.layout.jobs_fragment, container, false);
        ButterKnife.bind(this, view);

        BaseActivity.recyclerView_global = recyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), FilteringActivity.class);
                // The sourceScreen extra tells the filter screen that it was opened from Jobs.
                intent.putExtra("sourceScreen","Jobs");
                startActivity(intent);

            }
        });
        loadItems();
        return view;
    }

    private void loadItems() {
        try{
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // Unlike the home screen, this endpoint takes the stored user id under the key id.
            jsonObject.put("id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.TASKER_JOBS, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    Log.e(TAG, "Re>: "+response);
                    parseData(response);
                    // Saved after parsing, so a later refreshViewJob reparses exactly this reply
                    // without sending a new request.
                    initialResponse=response;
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

    private void parseData(String jsonData) {
        Log.d(">>SHOULD FILTER---",shouldFilter+"---"+BaseActivity.arrayListGlobalCat.size()+
                "--Status--"+ BaseActivity.arrayListGlobalStatus.size());
        jobs_list.clear();
        try{
            JSONObject jObj=new JSONObject(jsonData);
            // Filtering applies only when shouldFilter is "YES" and at least one category or
            // status is selected. With both lists empty, even a refresh takes the unfiltered path.
            if(shouldFilter.equals("YES")&&(BaseActivity.arrayListGlobalCat.size()>0||BaseActivity.arrayListGlobalStatus.size()>0)){
                Log.d(">>YES FILTER---","");
                if (jObj.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jData=jObj.optJSONArray("myjoblist");

                    for (int i=0;i<jData.length();i++){
                        JSONObject job = jData.optJSONObject(i);
                        // Each job's cost, the service_name inside it, and its category are read
                        // as nested objects; if one is missing, the catch below ends the parse.
                        jobsModel = new JobsModel(job.optString("id"),
                                job.optString("date"),job.optString("time"),
                                job.optString("job_title"),job.optString("zip"),
                                job.optString("status"),job.optString("job_status"),
                                job.optJSONObject("cost").optString("cost"),
                                job.optJSONObject("cost").optJSONObject("service_name").optString("service_name"),
                                job.optJSONObject("category").optString("cat_name"),
                                job.optString("applyed_status"),
                                job.optString("direct_status")
                        );
                        Log.e("category name",jobsModel.getCat_name());
                        Log.e("applyed_status ",job.optString("applyed_status"));

                        // Need To filter Data

                        if(BaseActivity.arrayListGlobalStatus.size()>0){
                            // Status selected, optionally together with categories
                            for (int s=0;s<BaseActivity.arrayListGlobalStatus.size();s++){

                                if(BaseActivity.arrayListGlobalCat.size()>0) {
                                    for (int r=0;r<BaseActivity.arrayListGlobalCat.size();r++) {
                                        if (jobsModel.getApplyed_status().equalsIgnoreCase( BaseActivity.arrayListGlobalStatus.get(s))&&jobsModel.getCat_name().equalsIgnoreCase( BaseActivity.arrayListGlobalCat.get(r))) {
                                            jobs_list.add(jobsModel);
                                        }
                                    }
                                }else {

                                    if (jobsModel.getApplyed_status().equalsIgnoreCase( BaseActivity.arrayListGlobalStatus.get(s))) {
                                        jobs_list.add(jobsModel);
                                    }

                                }
                            }
                        }else {

                            // only category is been selected
                            for (int r=0;r<BaseActivity.arrayListGlobalCat.size();r++) {
                                if (jobsModel.getCat_name().equalsIgnoreCase( BaseActivity.arrayListGlobalCat.get(r))) {
                                    jobs_list.add(jobsModel);
                                }
                            }
                        }
                    }
                    // The adapter below uses the stored activity rather than getActivity(), which
                    // this check only logs when it is null.
                    if(getActivity()==null){
                        Log.e("check for getactivity","YES THIS IS NULL");

                    }
                    jobsAdapter = new JobsAdapter(BaseActivity.newAct, jobs_list);
                    BaseActivity.recyclerView_global.setAdapter(jobsAdapter);
                    jobsAdapter.notifyDataSetChanged();

                }else {
                    // A failing reply shows the server's data text.
                    commonApi.showSnackBar(mainLayout, jObj.optString("data"), 1);
                }
                // The selections are cleared after any filtered pass that finishes without an
                // exception, so a later refresh without new selections shows the full list.
                BaseActivity.arrayListGlobalCat.clear();
                BaseActivity.arrayListGlobalStatus.clear();
            }else{
                Log.e("Not Filter","");
                if (jObj.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jData=jObj.optJSONArray("myjoblist");

                    for (int i=0;i<jData.length();i++){
                        JSONObject job = jData.optJSONObject(i);
                        jobsModel = new JobsModel(job.optString("id"),
                                job.optString("date"),job.optString("time"),
                                job.optString("job_title"),job.optString("zip"),
                                job.optString("status"),job.optString("job_status"),
                                job.optJSONObject("cost").optString("cost"),
                                job.optJSONObject("cost").optJSONObject("service_name").optString("service_name"),
                                job.optJSONObject("category").optString("cat_name"),
                                job.optString("applyed_status"),
                                job.optString("direct_status")
                        );
                        jobs_list.add(jobsModel);
                    }
                    // The unfiltered path builds the adapter with getActivity() but still sets it
                    // on the statically stored list view.
                    jobsAdapter = new JobsAdapter(getActivity(), jobs_list);
                    BaseActivity.recyclerView_global.setAdapter(jobsAdapter);

                }else {
                    commonApi.showSnackBar(mainLayout, "No jobs found", 1);
                }

            }

        }catch (Exception e){
            // Any exception, such as a reply that is not JSON, is only logged.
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
     * Replays the stored reply with filtering on, without a network call. BaseActivity's selection
     * lists must be filled before this call for any filtering to happen, and an empty stored reply
     * fails to parse and is only logged.
     */
    public void refreshViewJob(Context context) {
        Log.e("receiver_method_text","welcome");
            shouldFilter="YES";
            parseData(initialResponse);
    }
}
