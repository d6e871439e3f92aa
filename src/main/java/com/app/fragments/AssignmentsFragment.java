/*
 * Loads the logged-in tasker's assignments from the server and lists them, optionally narrowed by
 * filter selections. onCreateView binds the views, publishes the activity and list into
 * BaseActivity statics, and starts loadItems, which posts the tasker id and hands the reply to
 * parseData. The raw reply is kept in the static initialResponse, so refreshViewJob can re-run
 * parseData with filtering on and no new request. Filter choices come from BaseActivity's shared
 * category and status lists, which the filtered pass empties after use; the fab opens
 * FilteringActivity with source "Appointments".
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
import com.app.adapter.AssignmentsAdapter;
import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.R;
import com.app.model.AssignmentsModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignmentsFragment extends BaseFragment {
    private static final String TAG = AssignmentsFragment.class.getCanonicalName();

    /**
     * Set by the generated view binder during ButterKnife.bind and nulled by ButterKnife.unbind,
     * so they are usable only while the view exists.
     */
    AppCompatTextView tvTitle;

    RecyclerView recyclerview;


    RelativeLayout mainLayout;
    FloatingActionButton fab;


    private AssignmentsModel assignmentsModel;
    private ArrayList<AssignmentsModel> assignments_list = new ArrayList<>();
    private AssignmentsAdapter assignmentsAdapter;
    /**
     * Static, so the last reply is shared across instances; until the first response it is empty,
     * and parsing it then makes the JSONObject constructor throw, which parseData catches and
     * logs.
     */
    public static String initialResponse = "";
    /**
     * Set to "YES" by refreshViewJob and never reset in this class, so once set, any later parse
     * with non-empty selections takes the filtered path.
     */
    public String shouldFilter = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Published before the request so the filtered branch of parseData, which uses these
        // statics rather than this fragment's own fields, has an activity and list to draw into.
        BaseActivity.newAct = getActivity();
        View view = inflater.inflate(R.layout.assignments_fragment, container, false);
        ButterKnife.bind(this, view);
        BaseActivity.recyclerView_global = recyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterIntent = new Intent(getActivity(), FilteringActivity.class);
                filterIntent.putExtra("sourceScreen", "Appointments");
                startActivity(filterIntent);
            }
        });
        // Runs on every view creation, so recreating the view triggers a fresh request.
        loadItems();
        return view;
    }

    private void loadItems() {
        try {
            // The progress dialog is counted; each of the two callbacks below dismisses once to
            // balance this show.
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // Falls back to an empty id when the session holds none; the request is still sent.
            jsonObject.put("tasker_id", SessionManager.getString("SP_USERID", ""));
            Log.d(">>Send", "-" + jsonObject);
            new GetServiceCall(Urls.TASKER_ASSIGNMENTS, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String result) {
                    dismissProgressDialog();
                    Log.d(">>Res", "-" + result);
                    parseData(result);
                    // Stored whatever the reply says, even when success is not "true", so
                    // refreshViewJob re-reads exactly this reply.
                    initialResponse = result;
                }

                @Override
                public void error(VolleyError error, String errMsg) {
                    dismissProgressDialog();
                    // Every failure, whatever errMsg holds, is shown as the same no-appointments
                    // alert.
                    commonApi.showAlertMessageDialog(getActivity(), "Sorry", "No appointments found");
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }

    }

    private void parseData(String response) {
        // Cleared first so each parse replaces rather than appends; the adapter is later built
        // over this same list.
        assignments_list.clear();
        try {
            Log.e("==", ">>> " + response);
            JSONObject jsonRootObject = new JSONObject(response);
            // Filtered view: keep only jobs matching the selected statuses and categories
            if (shouldFilter.equals("YES") && (BaseActivity.arrayListGlobalCat.size() > 0 || BaseActivity.arrayListGlobalStatus.size() > 0)) {
                // Only reached when filtering is on and at least one selection list is non-empty;
                // with both empty, the unfiltered branch shows every row.
                if (jsonRootObject.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonRootObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // optString returns an empty string for a missing key, so absent fields
                        // become "" rather than null.
                        assignmentsModel = new AssignmentsModel(jsonObject.optString("user_id"), jsonObject.optString("job_id"), jsonObject.optString("image"), jsonObject.optString("first_name"), jsonObject.optString("last_name"), jsonObject.optString("job_title"), jsonObject.optString("zip"), jsonObject.optString("cat_name"), jsonObject.optString("service_name"), jsonObject.optString("time"), jsonObject.optString("date"), jsonObject.optString("job_status"), jsonObject.optString("tasker_complite_status"),jsonObject.optString("apply_job_id"),jsonObject.optString("direct_status"));
                        // Selections are matched against the derived label from
                        // getCustomizedJobstatus, not the raw job_status letter.
                        String jobStatus = getCustomizedJobstatus(assignmentsModel);
                        if (BaseActivity.arrayListGlobalStatus.size() > 0) {
                            // Each matching (status, category) pair adds the row once; e.g.
                            // statuses [Completed] and categories [Cleaning, Plumbing] add a
                            // Completed Cleaning job once, at j=0, k=0. A value repeated in a
                            // selection list would add the row again.
                            for (int j = 0; j < BaseActivity.arrayListGlobalStatus.size(); j++) {
                                if (BaseActivity.arrayListGlobalCat.size() > 0) {
                                    for (int k = 0; k < BaseActivity.arrayListGlobalCat.size(); k++) {
                                        if (jobStatus.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(j)) && assignmentsModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(k))) {
                                            assignments_list.add(assignmentsModel);
                                        }
                                    }
                                } else {
                                    if (jobStatus.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(j))) {
                                        assignments_list.add(assignmentsModel);
                                    }
                                }
                            }
                        } else {
                            // Categories only: a row is kept when its cat_name equals any selected
                            // category, ignoring case.
                            for (int k = 0; k < BaseActivity.arrayListGlobalCat.size(); k++) {
                                if (assignmentsModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(k))) {
                                    assignments_list.add(assignmentsModel);
                                }
                            }
                        }
                    }
                    if (getActivity() == null) {
                        Log.e("check for getactivity", "YES THIS IS NULL");
                    }
                    // Uses the static activity and list rather than getActivity and recyclerview,
                    // since this branch also runs from refreshViewJob; the null check above only
                    // logs.
                    assignmentsAdapter = new AssignmentsAdapter(BaseActivity.newAct, assignments_list);
                    BaseActivity.recyclerView_global.setAdapter(assignmentsAdapter);
                    assignmentsAdapter.notifyDataSetChanged();
                } else {
                    commonApi.showAlertMessageDialog(getActivity(), "Sorry", "No appointments found");
                }

                // Selections are emptied after every filtered pass, whether or not success was
                // "true", so the next pass without new selections shows the full list.
                BaseActivity.arrayListGlobalCat.clear();
                BaseActivity.arrayListGlobalStatus.clear();
            } else {
                if (jsonRootObject.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonRootObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        assignmentsModel = new AssignmentsModel(jsonObject.optString("user_id"), jsonObject.optString("job_id"), jsonObject.optString("image"), jsonObject.optString("first_name"), jsonObject.optString("last_name"), jsonObject.optString("job_title"), jsonObject.optString("zip"), jsonObject.optString("cat_name"), jsonObject.optString("service_name"), jsonObject.optString("time"), jsonObject.optString("date"), jsonObject.optString("job_status"), jsonObject.optString("tasker_complite_status"),jsonObject.optString("apply_job_id"),jsonObject.optString("direct_status"));
                        assignments_list.add(assignmentsModel);
                    }
                    // The unfiltered branch draws into this fragment's own list with getActivity
                    // as context.
                    assignmentsAdapter = new AssignmentsAdapter(getActivity(), assignments_list);
                    recyclerview.setAdapter(assignmentsAdapter);
                } else {
                    commonApi.showAlertMessageDialog(getActivity(), "Sorry", "No appointments found");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Maps "C" to "Completed"; "O" to "Completed" when tasker_complite_status is "Y", otherwise
     * "Complete"; any other job_status to "", which matches no non-empty status selection.
     */
    private String getCustomizedJobstatus(AssignmentsModel model) {
        String jobstatus = "";
        if (model.getJob_status().equalsIgnoreCase("C")) {
            jobstatus = "Completed";
        } else {
            if (model.getJob_status().equalsIgnoreCase("O")) {
                if (model.getTasker_complite_status().equalsIgnoreCase("Y")) {
                    jobstatus = "Completed";
                } else {
                    jobstatus = "Complete";
                }
            }
        }
        return jobstatus;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; BaseActivity.recyclerView_global is not cleared here and keeps
        // pointing at this list.
        ButterKnife.unbind(this);
    }

    /**
     * The context argument is unused; the stored reply is parsed again with filtering switched on,
     * with no network call.
     */
    public void refreshViewJob(Context context) {
        Log.e("receiver_method_text", "welcome");
        shouldFilter = "YES";
        parseData(initialResponse);
    }
}
