/*
 * Shows the user's reviews in a vertical list with a count label. onCreateView binds the views,
 * sets up the list and starts loadItems, which posts the user id kept in SessionManager to the
 * reviews endpoint behind a progress dialog. A reply goes to parseData, which rebuilds
 * my_reviews_list from the reply's data array, sets the count text and attaches a new adapter. A
 * failed call shows its error text in a snackbar. onDestroyView unbinds the views, so the reply
 * callbacks rely on the views still being bound when they run.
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
import com.app.adapter.MyReviewsAdapter;
import com.app.domesticgurus.R;
import com.app.model.MyReviewsModel;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyReviewsFragment extends BaseFragment {

    private static final String TAG = MyReviewsFragment.class.getCanonicalName();

    RecyclerView recyclerview;
    LinearLayout mainLayout;
    AppCompatTextView tvTotalReviews;

    private ArrayList<MyReviewsModel> my_reviews_list = new ArrayList<>();
    private MyReviewsModel myReviewsModel;
    private MyReviewsAdapter myReviewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_reviews_screen, container, false);
        // Binding must happen before any view field is used; until then recyclerview, mainLayout
        // and tvTotalReviews are null.
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);
        // Cleared here so the label stays blank until parseData fills in the count.
        tvTotalReviews.setText("");
        loadItems();
        return view;
    }


    //==============================================================================================
    //---------------Load my reviews API------------------
    //==============================================================================================
    private void loadItems() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userID", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.MY_REVIEWS, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    // Each callback dismisses the dialog first, so it closes whether or not the
                    // reply parses.
                    dismissProgressDialog();
                    Log.d(">>Review: ", "=" + response);
                    parseData(response);
                }

                @Override
                public void error(VolleyError volleyError, String error) {
                    dismissProgressDialog();
                    Log.d(">>Review: ", "=" + error);
                    commonApi.showSnackBar(mainLayout, error, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Clears the list before parsing, so a repeated load replaces the rows instead of appending to
     * them. If the reply's success field is not "true" (case ignored), its data field is shown as
     * a message. A reply that isn't JSON, or that has no data array, throws into the catch and is
     * only logged, and the count label is left untouched.
     */
    private void parseData(String responseData) {
        my_reviews_list.clear();
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element becomes one MyReviewsModel. optString gives an empty string for
                    // any key the element lacks.
                    JSONObject data_object = jsonArray.optJSONObject(i);

                    myReviewsModel = new MyReviewsModel(
                            data_object.optString("tasker_id"),
                            data_object.optString("first_name"),
                            data_object.optString("last_name"),
                            data_object.optString("profile_image"),
                            data_object.optString("rating"),
                            data_object.optString("posted_date"),
                            data_object.optString("comment"),
                            data_object.optString("job_title"),
                            data_object.optString("service_image"),
                            data_object.optString("service_name"),
                            data_object.optString("cat_name"));
                    my_reviews_list.add(myReviewsModel);
                }

                // For example, three elements in data give the label "3 Reviews", and an empty
                // array gives "0 Reviews".
                tvTotalReviews.setText(my_reviews_list.size() + " Reviews");

                // Each successful parse creates a new adapter, which replaces the one already on
                // the list.
                myReviewsAdapter = new MyReviewsAdapter(getActivity(), my_reviews_list);
                recyclerview.setAdapter(myReviewsAdapter);

            } else {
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
        ButterKnife.unbind(this);
    }
}
