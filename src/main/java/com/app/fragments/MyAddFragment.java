/*
 * Shows the signed-in user's ads in a list: onCreateView binds the views, publishes the activity
 * and RecyclerView through BaseActivity's static fields, and posts the user id to the ad endpoint.
 * The reply is parsed into MyAdModel entries and cached in the static initialResponse, so
 * refreshView can rebuild the list from it without a new request. With shouldFilter set to "YES",
 * parsing keeps only ads whose computed status or category match BaseActivity's global status and
 * category lists, which are then emptied. The fab opens FilteringActivity, and btPostJob notifies
 * the host activity through Communicate.
 */
package com.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.MyAddListAdapter;
import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.R;
import com.app.model.MyAdModel;
import com.app.utils.Communicate;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAddFragment extends BaseFragment {

    private static final String TAG = MyAddFragment.class.getCanonicalName();

    RecyclerView recyclerview;

    AppCompatTextView tvTitle;
    AppCompatButton btPostJob;
    RelativeLayout mainLayout;
    FloatingActionButton fab;

    private MyAddListAdapter myAddListAdapter;
    private MyAdModel myAdModel;
    Communicate communicate;

    private Activity mActivity;
    /**
     * Static, so the last reply is shared by every instance of this fragment; it stays empty until
     * the first reply, and parsing an empty string throws inside parseData's try, which logs it
     * and leaves the list cleared but the shown adapter unchanged.
     */
    public static String initialResponse = "";

    /**
     * Only the exact value "YES" enables filtering in parseData; refreshView sets it and nothing
     * in this class resets it.
     */
    public String shouldFilter = "";


    /**
     * Reused across parses: parseData clears it first and hands this same list to each new
     * adapter.
     */
    private ArrayList<MyAdModel> my_ads_list = new ArrayList<>();

    public MyAddFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // parseData builds its adapter from these static references rather than the fragment's own
        // fields, so a refresh reaches the views of the most recently created MyAddFragment view.
        BaseActivity.newAct = getActivity();

        View v = inflater.inflate(R.layout.my_add_fragment, container, false);
        ButterKnife.bind(this, v);


        BaseActivity.recyclerView_global = recyclerview;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);


        loadItems();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterIntent = new Intent(getActivity(), FilteringActivity.class);
                filterIntent.putExtra("sourceScreen", "MyAds");
                startActivity(filterIntent);


            }
        });


        return v;
    }


    private void loadItems() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.CUSTOMER_MY_AD, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    // The fresh reply is parsed before it is cached, and that parse is filtered
                    // only if shouldFilter is already "YES".
                    parseData(response);
                    initialResponse = response;

                }

                @Override
                public void error(VolleyError error, String errorMessage) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, errorMessage, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    private void parseData(String response) {
        my_ads_list.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);

            Log.d(">>", "Parse==" + BaseActivity.arrayListGlobalCat.size() + "---" + BaseActivity.arrayListGlobalStatus.size());
            Log.d(">>", jsonObject.toString());
            // Filtering applies only when requested and at least one of the two global lists has
            // entries; with both empty, the unfiltered branch below shows every ad.
            if (shouldFilter.equals("YES") && ((BaseActivity.arrayListGlobalCat.size() > 0 || BaseActivity.arrayListGlobalStatus.size() > 0))) {
                Log.d(">>", "Parse==withfilter");
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);


                        // optJSONObject returns null for a missing cost, service_name or category
                        // object, and the resulting exception ends the whole parse in the catch
                        // below, before any adapter is set.
                        myAdModel = new MyAdModel(obj.optString("id"), obj.optString("date"), obj.optString("time"), obj.optString("job_title"), obj.optString("zip"), obj.optString("status"), obj.optString("job_status"),
                                obj.optJSONObject("cost").optString("cost"), obj.optJSONObject("cost").optJSONObject("service_name").optString("service_name"), obj.optJSONObject("category").optString("cat_name"), obj.optString("edit_delete_job"), obj.optString("direct_status"), obj.optString("tasker_id"));
                        String status = getCustomizedStatusForFilter(myAdModel);
                        Log.d(">SS", "==" + status);


                        // An ad is added once per matching pair: with statuses [LIVE, EXPIRED] and
                        // categories [Cleaning], a LIVE Cleaning ad matches at k=0, l=0 and is
                        // added once, while a LIVE ad of another category is skipped; a status or
                        // category listed twice would add the ad twice.
                        if (BaseActivity.arrayListGlobalStatus.size() > 0) {
                            for (int k = 0; k < BaseActivity.arrayListGlobalStatus.size(); k++) {
                                if (BaseActivity.arrayListGlobalCat.size() > 0) {
                                    Log.d(">", "With status and cat==" + status + "-STATUS-" + BaseActivity.arrayListGlobalStatus.get(k) + "-SIZE CAT =" + BaseActivity.arrayListGlobalCat.size());


                                    for (int l = 0; l < BaseActivity.arrayListGlobalCat.size(); l++) {
                                        Log.d(">", "With status and catNAME==" + status + "-STATUS-" + BaseActivity.arrayListGlobalStatus.get(k) + "-CAT =" + BaseActivity.arrayListGlobalCat.get(l));

                                        if (status.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(k)) && myAdModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(l))) {
                                            my_ads_list.add(myAdModel);
                                        }


                                    }
                                } else {
                                    Log.d(">", "With status==" + status + "--" + BaseActivity.arrayListGlobalStatus.get(k));
                                    if (status.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(k))) {
                                        my_ads_list.add(myAdModel);
                                    }
                                }
                            }
                        } else {

                            // With only categories chosen, the ad's status is ignored and cat_name
                            // is compared case-insensitively.
                            for (int l = 0; l < BaseActivity.arrayListGlobalCat.size(); l++) {
                                if (myAdModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(l))) {
                                    my_ads_list.add(myAdModel);
                                }
                            }


                        }

                    }

                    if (getActivity() == null) Log.e("check for getactivity", "YES THIS IS NULL");
                    // Uses the stored activity rather than getActivity, which the line above shows
                    // can be null here.
                    myAddListAdapter = new MyAddListAdapter(BaseActivity.newAct, my_ads_list);
                    BaseActivity.recyclerView_global.setAdapter(myAddListAdapter);
                    myAddListAdapter.notifyDataSetChanged();

                } else {
                    commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);
                }

                // Both filter lists are emptied even when success is not "true", so a later
                // refresh without new selections falls through to the unfiltered branch.
                BaseActivity.arrayListGlobalCat.clear();
                BaseActivity.arrayListGlobalStatus.clear();

            } else {

                Log.d(">>", "Parse==No filter");
                if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);


                        myAdModel = new MyAdModel(obj.optString("id"), obj.optString("date"), obj.optString("time"), obj.optString("job_title"), obj.optString("zip"), obj.optString("status"), obj.optString("job_status"),
                                obj.optJSONObject("cost").optString("cost"), obj.optJSONObject("cost").optJSONObject("service_name").optString("service_name"), obj.optJSONObject("category").optString("cat_name"), obj.optString("edit_delete_job"), obj.optString("direct_status"), obj.optString("tasker_id"));
                        my_ads_list.add(myAdModel);
                    }

                    // Unlike the filtered branch, this uses getActivity and relies on setAdapter
                    // alone to draw the new list.
                    myAddListAdapter = new MyAddListAdapter(getActivity(), my_ads_list);
                    BaseActivity.recyclerView_global.setAdapter(myAddListAdapter);

                } else {
                    commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Maps the raw status flag: "A" in any case gives "Live", every other value "Expired".
     */
    private String getCustomizedStatus(MyAdModel model) {
        String status;
        if (model.getStatus().equalsIgnoreCase("A")) {
            status = "Live";
        } else {
            status = "Expired";
        }
        return status;
    }


    /**
     * Status label for an ad: LIVE, IN-ACTIVE, COMPLETED or EXPIRED.
     */
    public String getCustomizedStatusForFilter(MyAdModel myAdModel) {

        String status;

        // Now comes from BaseActivity.localToGMT and is compared in milliseconds with the ad's
        // date and time.
        Date currentDate = BaseActivity.localToGMT();
        long nowTime = currentDate.getTime();

        if (!myAdModel.getStatus().equalsIgnoreCase("A")) {
            status = "IN-ACTIVE";
        } else {

            status = "LIVE";

        }



        // These checks override the flag: a job_status of "C" always yields COMPLETED, otherwise
        // an ad whose date plus 24-hour time is before now is EXPIRED, so status "A" with a past
        // date gives EXPIRED, not LIVE, and IN-ACTIVE or LIVE remain only for ads neither
        // completed nor past.
        if (myAdModel.getJob_status().equalsIgnoreCase("C")) {
            status = "COMPLETED";
        } else if (nowTime > BaseActivity.getTimeMilisecond(myAdModel.getDate() + " " + BaseActivity.formatTimeIntTo24(myAdModel.getTime()))) {
            status = "EXPIRED";
        }

        return status;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host activity does not implement Communicate;
        // onViewClicked needs this set before the first tap.
        communicate = (Communicate) getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the static recyclerView_global still refers to the old
        // RecyclerView.
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {

        // Passes "1" and an empty string to the host activity through Communicate.
        communicate.passData("1", "");

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void testMethod() {

        Toast.makeText(getActivity(), "Welcome", Toast.LENGTH_SHORT).show();

    }


    public void refreshView(Context c) {

        Log.e("receiver_method_text", "the method has been fired from the receiver...");

        shouldFilter = "YES";
        // Re-parses the cached reply with filtering on, so no network request is made and the
        // selections held in BaseActivity apply to the last loaded ads.
        parseData(initialResponse);

    }

}
