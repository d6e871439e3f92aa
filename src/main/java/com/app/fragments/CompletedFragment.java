/*
 * Lists the user's completed jobs. Each time its view is created, it posts the stored user id to
 * the completed-job endpoint, turns the data array of a successful reply into CompletedModel rows,
 * and shows them in a vertical RecyclerView. A progress dialog covers the request and is dismissed
 * by either callback. A failed request or a reply without success shows a snackbar on the root
 * layout.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.CompletedAdapter;
import com.app.domesticgurus.R;
import com.app.model.CompletedModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompletedFragment extends BaseFragment {
    private static final String TAG = CompletedFragment.class.getCanonicalName();
    AppCompatTextView tvTitle;
    RecyclerView recyclerview;
    LinearLayout mainLayout;
    private CompletedAdapter completedAdapter;
    private CompletedModel completedModel;
    /**
     * The list lives as long as the fragment and is refilled on each reply rather than replaced.
     */
    private ArrayList<CompletedModel> completed_job_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.completed_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        // The layout manager is set before loading so that the adapter set later has one to lay
        // out its rows.
        loadItems();
        return view;
    }

    private void loadItems() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.TASKER_COMPLETED_JOB, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    Log.d(">>Res-", "*" + response);
                    parseData(response);

                }

                @Override
                public void error(VolleyError error, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, message, 1);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    private void parseData(String response) {
        // Clearing first keeps rows from a previous reply from being added twice when the view is
        // created again.
        completed_job_list.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A reply with no data array makes jsonArray null, so the loop throws and ends in
                // the catch below, with the list left empty and no adapter set.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.optJSONObject(i);
                    completedModel = new CompletedModel(
                            jObj.optString("id"),
                            jObj.optString("job_title"),
                            jObj.optString("service_name"),
                            jObj.optString("date"),
                            jObj.optString("cat_name"),
                            jObj.optString("cost"),
                            jObj.optString("status"),
                            jObj.optString("time"),
                            jObj.optString("zip")
                    );
                    completed_job_list.add(completedModel);
                }
                // A new adapter is made for each reply, over the same list object.
                completedAdapter = new CompletedAdapter(getActivity(), completed_job_list);
                recyclerview.setAdapter(completedAdapter);
            } else {
                // On failure the data field, not msg, carries the text shown.
                commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

}
