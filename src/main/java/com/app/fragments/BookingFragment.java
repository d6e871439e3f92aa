/*
 * Loads the logged-in customer's bookings and lists them, optionally narrowed by the filter
 * selections in BaseActivity's shared lists. onCreateView binds the views, publishes the activity
 * and list into BaseActivity statics and calls loadItems, which posts the user id and passes the
 * reply to parseData. The raw reply is kept in the static initialResponse, so refreshViewBooking
 * can re-run parseData with filtering on without a new request. For filtering, each booking's
 * status comes from getCustomizedJobstatusForFilter, which labels bookings whose time has not
 * passed "Upcoming"; the fab opens FilteringActivity with source "Bookings".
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
import com.app.adapter.BookingListAdapter;
import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.R;
import com.app.model.BookingModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingFragment extends BaseFragment {

    private static final String TAG = BookingFragment.class.getCanonicalName();
    /**
     * View fields filled by the generated binder in onCreateView and nulled in onDestroyView.
     */
    AppCompatTextView tvTitle;
    RecyclerView recyclerview;
    RelativeLayout mainLayout;
    FloatingActionButton fab;
    private BookingModel bookingModel;
    private ArrayList<BookingModel> booking_list = new ArrayList<>();
    private BookingListAdapter bookingListAdapter;
    /**
     * Static last raw reply, shared across instances; empty until the first response, and parsing
     * it then throws in the JSONObject constructor, which parseData catches and logs.
     */
    public static String initialResponse = "";
    /**
     * Becomes "YES" in refreshViewBooking and is not reset in this class.
     */
    public String shouldFilter = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both branches of parseData draw into these statics, so they are set before the request
        // is sent.
        BaseActivity.newAct = getActivity();
        View view = inflater.inflate(R.layout.booking_fragment, container, false);
        ButterKnife.bind(this, view);
        BaseActivity.recyclerView_global = recyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterIntent = new Intent(getActivity(), FilteringActivity.class);
                filterIntent.putExtra("sourceScreen", "Bookings");
                startActivity(filterIntent);
            }
        });

        // Fetched on every view creation.
        loadItems();
        return view;
    }

    public void loadItems() {

        try {
            // Counted show; both callbacks dismiss once to balance it.
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // Keyed as user_id here (the assignments screen sends tasker_id); an empty id is sent
            // when the session has none.
            jsonObject.put("user_id", SessionManager.getString("SP_USERID", ""));

            new GetServiceCall(Urls.CUSTOMER_BOOKINGS, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String result) {
                    dismissProgressDialog();
                    parseData(result);
                    // Kept regardless of the success flag so the filtered re-parse sees this exact
                    // reply.
                    initialResponse = result;
                }

                @Override
                public void error(VolleyError error, String errMsg) {
                    dismissProgressDialog();
                    // Shows the callback's error message in a snackbar on the root layout.
                    commonApi.showSnackBar(mainLayout, errMsg, 1);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    private void parseData(String response) {
        // Each parse replaces the list, which the new adapter then wraps.
        booking_list.clear();
        try {
            Log.d(">>", "-F - " + response);
            JSONObject jsonRootObject = new JSONObject(response);

            // Filtered view: keep only bookings matching the selected statuses and categories
            if (shouldFilter.equals("YES") && (BaseActivity.arrayListGlobalCat.size() > 0 || BaseActivity.arrayListGlobalStatus.size() > 0)) {
                // Only reached with filtering on and at least one selection; with none, the
                // unfiltered branch below shows every booking.
                if (jsonRootObject.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonRootObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // Missing keys become "" through optString; the completion flag read here
                        // is customer_complite_status.
                        bookingModel = new BookingModel(jsonObject.optString("user_id"),
                                jsonObject.optString("job_id"),
                                jsonObject.optString("image"),
                                jsonObject.optString("first_name"),
                                jsonObject.optString("last_name"),
                                jsonObject.optString("job_title"),
                                jsonObject.optString("zip"),
                                jsonObject.optString("cat_name"),
                                jsonObject.optString("service_name"),
                                jsonObject.optString("time"),
                                jsonObject.optString("date"),
                                jsonObject.optString("job_status"),
                                jsonObject.optString("customer_complite_status"),
                                jsonObject.optString("direct_status"));

                        // The filter uses getCustomizedJobstatusForFilter, so a selected "Upcoming"
                        // status can match future bookings.
                        String jobStatus = getCustomizedJobstatusForFilter(bookingModel);
                        // Each matching (status, category) pair adds the booking once; e.g.
                        // statuses [Upcoming, Completed] and category [Cleaning] add a future
                        // Cleaning booking once, at j=0, k=0, since its label equals only one
                        // status.
                        if (BaseActivity.arrayListGlobalStatus.size() > 0) {
                            for (int j = 0; j < BaseActivity.arrayListGlobalStatus.size(); j++) {
                                if (BaseActivity.arrayListGlobalCat.size() > 0) {
                                    for (int k = 0; k < BaseActivity.arrayListGlobalCat.size(); k++) {
                                        if (jobStatus.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(j)) && bookingModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(k))) {
                                            booking_list.add(bookingModel);
                                        }
                                    }
                                } else {
                                    if (jobStatus.equalsIgnoreCase(BaseActivity.arrayListGlobalStatus.get(j))) {
                                        booking_list.add(bookingModel);
                                    }
                                }
                            }
                        } else {
                            // With only categories selected, a booking is kept when its cat_name
                            // equals any of them, ignoring case.
                            for (int k = 0; k < BaseActivity.arrayListGlobalCat.size(); k++) {
                                if (bookingModel.getCat_name().equalsIgnoreCase(BaseActivity.arrayListGlobalCat.get(k))) {
                                    booking_list.add(bookingModel);
                                }
                            }
                        }

                    }

                    if (getActivity() == null) {
                        Log.e("check for getactivity", "YES THIS IS NULL");
                    }
                    // Built on the static activity, since this branch also runs from
                    // refreshViewBooking; the getActivity null check above only logs.
                    bookingListAdapter = new BookingListAdapter(BaseActivity.newAct, booking_list);
                    BaseActivity.recyclerView_global.setAdapter(bookingListAdapter);
                    bookingListAdapter.notifyDataSetChanged();

                } else {
                    // When success is not "true", the reply's data field is shown as the message.
                    commonApi.showSnackBar(mainLayout, jsonRootObject.optString("data"), 1);
                }

                // Selections are emptied after each filtered pass, so a later pass without new
                // selections is unfiltered.
                BaseActivity.arrayListGlobalCat.clear();
                BaseActivity.arrayListGlobalStatus.clear();

            } else {
                if (jsonRootObject.optString("success").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonRootObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        bookingModel = new BookingModel(jsonObject.optString("user_id"), jsonObject.optString("job_id"), jsonObject.optString("image"), jsonObject.optString("first_name"), jsonObject.optString("last_name"), jsonObject.optString("job_title"), jsonObject.optString("zip"), jsonObject.optString("cat_name"), jsonObject.optString("service_name"), jsonObject.optString("time"), jsonObject.optString("date"), jsonObject.optString("job_status"), jsonObject.optString("customer_complite_status"), jsonObject.optString("direct_status"));
                        booking_list.add(bookingModel);
                    }
                    bookingListAdapter = new BookingListAdapter(getActivity(), booking_list);
                    // Unlike the assignments screen, the unfiltered branch also uses the static
                    // list, which onCreateView pointed at this fragment's recyclerview.
                    BaseActivity.recyclerView_global.setAdapter(bookingListAdapter);
                } else {
                    commonApi.showSnackBar(mainLayout, jsonRootObject.optString("data"), 1);
                }
            }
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

    /**
     * Context is unused; re-parses the stored reply with filtering on and sends no request.
     */
    public void refreshViewBooking(Context context) {
        Log.e("receiver_method_text", "welcome");
        shouldFilter = "YES";
        parseData(initialResponse);
    }

    /**
     * Derives the status as getCustomizedJobstatusForFilter does but without the time check; it is
     * not called in this class.
     */
    private String getCustomizedJobstatus(BookingModel model) {
        String jobstatus = "";
        if (model.getJob_status().equalsIgnoreCase("C")) {
            jobstatus = "Completed";
        } else {
            if (model.getJob_status().equalsIgnoreCase("O")) {
                if (model.getCustomer_complite_status().equalsIgnoreCase("Y")) {
                    jobstatus = "Completed";
                } else {
                    jobstatus = "Complete";
                }
            }
        }
        return jobstatus;
    }

    // Like getCustomizedJobstatus, but bookings whose time has not yet come are "Upcoming"
    public String getCustomizedJobstatusForFilter(BookingModel model) {
        String jobstatus = "";
        // Both times are in milliseconds; the job time is whatever
        // BaseActivity.getTimeMilisecondForBooking returns for the date, a space, and the time
        // passed through formatTimeIntTo24.
        long currentTime = System.currentTimeMillis();
        Log.d(">>>--", "TIME: " + currentTime + " JOB TIME: " + BaseActivity.getTimeMilisecondForBooking(model.getDate() + " " + BaseActivity.formatTimeIntTo24(model.getTime())));
        long jobTime = BaseActivity.getTimeMilisecondForBooking(model.getDate() + " " + BaseActivity.formatTimeIntTo24(model.getTime()));
        // Strictly greater, so a booking whose time equals now is still "Upcoming". Past bookings
        // map as in getCustomizedJobstatus: "C" to "Completed", "O" to "Completed" or "Complete"
        // by customer_complite_status, anything else to "".
        if (currentTime > jobTime) {
            if (model.getJob_status().equalsIgnoreCase("C")) {
                jobstatus = "Completed";
            } else {
                if (model.getJob_status().equalsIgnoreCase("O")) {
                    if (model.getCustomer_complite_status().equalsIgnoreCase("Y")) {
                        jobstatus = "Completed";
                    } else {
                        jobstatus = "Complete";
                    }
                }
            }
        } else {
            // Any booking not yet due is "Upcoming" whatever its job_status, so one with status
            // "C" and a future time matches an "Upcoming" selection, not "Completed".
            jobstatus = "Upcoming";
        }
        return jobstatus;
    }
}
