/*
 * Lets the user pick one of their jobs and see the responses it has received. onCreateView binds
 * the views and sets up the list and the spinner listener. loadItems then fetches the user's jobs
 * and fills the spinner with their titles, keeping the ids in a parallel list. Picking a job runs
 * onItemSelected, which looks up the id at the same position and has callResponsesMethod fetch
 * that job's responses. parseData turns that reply into ResponsesModel rows and installs a new
 * adapter. Each request shows a progress dialog that its callbacks close, and onDestroyView
 * unbinds the views.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.ResponsesListAdapter;
import com.app.domesticgurus.R;
import com.app.model.ResponsesModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponsesFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    private static final String TAG = ResponsesFragment.class.getCanonicalName();

    AppCompatTextView tvTitle;
    AppCompatSpinner spinner;
    RecyclerView recyclerview;
    LinearLayout mainLayout;

    private ArrayList<ResponsesModel> responses_list = new ArrayList<>();
    private ResponsesModel responsesModel;
    private ResponsesListAdapter responsesListAdapter;
    /**
     * jobs_name and jobs_id are parallel: index i of each describes the same job. onItemSelected
     * relies on this to turn a spinner position into a job id.
     */
    private ArrayList<String> jobs_name = new ArrayList<>(),jobs_id = new ArrayList<>();
    /**
     * Holds the id of the job most recently chosen in the spinner.
     */
    private String jobID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.responses_fragment, container, false);
        ButterKnife.bind(this, view);
        initViews();
        loadItems();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //==============================================================================================
    //---------------inIT Views------------------
    //==============================================================================================
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // Registered before loadItems runs, so the selection made once the spinner gets its
        // adapter reaches onItemSelected.
        spinner.setOnItemSelectedListener(this);
    }


    //==============================================================================================
    //---------------job List------------------
    //==============================================================================================
    private void loadItems() {
        // Both lists are cleared together so they stay the same length and aligned.
        jobs_name.clear();
        jobs_id.clear();
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.CUSTOMER_JOBS_RESPONSES, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // When success is not "true", no message is shown and the spinner keeps
                        // whatever adapter it already had.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            JSONArray data_array = jsonObject.optJSONArray("data");
                            // A reply without a data array throws here and is only logged, like
                            // any other parse failure.
                            for (int i = 0; i < data_array.length(); i++) {
                                JSONObject data_object = data_array.optJSONObject(i);
                                // For example, data
                                // [{job_title:"A",id:"7"},{job_title:"B",id:"9"}] gives names
                                // [A,B] and ids [7,9]. Picking position 1 later sends job_id 9.
                                jobs_name.add(data_object.optString("job_title"));
                                jobs_id.add(data_object.optString("id"));
                            }
                            ArrayAdapter<String> jobsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, jobs_name);
                            jobsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Setting a non-empty adapter gives the spinner a first selection.
                            // That fires onItemSelected, which loads the first job's responses
                            // without a tap.
                            spinner.setAdapter(jobsAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "CATEGORY_ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError volleyError, String error) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, error, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Switching on the view id limits the handler to the spinner bound to R.id.spinner; any
        // other adapter view is ignored.
        switch (adapterView.getId()) {
            case R.id.spinner:
                // Position i indexes jobs_id, which lines up with the spinner items because both
                // lists were filled in the same loop.
                jobID = jobs_id.get(i);
                callResponsesMethod(jobID);

                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Posts only the chosen job's id. Each selection starts a new request with its own progress
     * dialog, and the whole reply is passed to parseData.
     */
    private void callResponsesMethod(String job_id) {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("job_id", job_id);
            new GetServiceCall(Urls.CUSTOMER_RESPONSES, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    parseData(response);
                }

                @Override
                public void error(VolleyError volleyError, String error) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, error, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Rebuilds responses_list from the reply and replaces the adapter on both the success and the
     * non-success paths. As a result, a non-success reply for a newly chosen job shows an empty
     * list rather than the previous job's rows. A non-success reply also shows its data field in a
     * snackbar.
     */
    private void parseData(String responseData) {
        responses_list.clear();
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns any key missing from an element into an empty string.
                    JSONObject data_object = jsonArray.optJSONObject(i);

                    responsesModel = new ResponsesModel(
                            data_object.optString("user_id"),
                            data_object.optString("job_id"),
                            data_object.optString("first_name"),
                            data_object.optString("last_name"),
                            data_object.optString("image"),
                            data_object.optString("avg_rating"),
                            data_object.optString("zip"),
                            data_object.optString("cat_name"),
                            data_object.optString("review_count"),
                            data_object.optString("apply_job_id"),
                            data_object.optString("accepted_status"),
                            data_object.optString("job_status"),
                            data_object.optString("direct_status"));
                    responses_list.add(responsesModel);
                }

                responsesListAdapter = new ResponsesListAdapter(getActivity(), responses_list);
                recyclerview.setAdapter(responsesListAdapter);

            } else {
                commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);

                responses_list.clear();
                // A new adapter over the empty list clears the rows on screen.
                responsesListAdapter = new ResponsesListAdapter(getActivity(), responses_list);
                recyclerview.setAdapter(responsesListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }
}
