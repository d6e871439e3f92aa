/*
 * Shows the signed-in customer's payment history: onCreateView binds the views, gives the
 * RecyclerView a vertical LinearLayoutManager and starts the request. The response handler
 * dismisses the progress dialog and hands the body to parseData, which rebuilds the list of
 * PaymentHistoryData entries and sets a new PaymentHistory adapter, or shows the server's message
 * in a snack bar when success is not "true".
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.PaymentHistory;
import com.app.domesticgurus.R;
import com.app.model.PaymentHistoryData;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaymentHistory extends BaseFragment {

    private static final String TAG = MyPaymentHistory.class.getCanonicalName();

    RecyclerView recyclerview;
    LinearLayout mainLayout;

    private PaymentHistory paymentHistoryAdapter;
    private PaymentHistoryData paymentHistoryData;
    /**
     * Cleared at the start of each parse and then given to the new adapter.
     */
    private ArrayList<PaymentHistoryData> paymentHistoryDataArrayList = new ArrayList<>();

    public MyPaymentHistory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.my_payment_history_screen, container, false);
        ButterKnife.bind(this, v);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);


        loadItems();

        return v;
    }

    private void loadItems() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // This endpoint takes the user id under the key "userID"; an absent session id is sent
            // as an empty string.
            jsonObject.put("userID", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.CUSTOMER_PAYMENT_HISTORY, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    Log.d(">>Histry: ", "=" + response);
                    parseData(response);

                }

                @Override
                public void error(VolleyError error, String errorMessage) {
                    dismissProgressDialog();
                    Log.d(">>Histry: ", "=" + errorMessage);
                    // On a network error the list is left as it was and the error text appears in
                    // a snack bar on mainLayout.
                    commonApi.showSnackBar(mainLayout, errorMessage, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    private void parseData(String response) {
        paymentHistoryDataArrayList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);

            Log.d("????", "" + jsonObject);

            // The success flag is compared as text, case-insensitively, so both a JSON true and
            // the string "true" pass.
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                // A missing or non-array "data" gives null here, and the exception from length()
                // is caught and logged below with the list already cleared.
                JSONArray jsonArray = jsonObject.optJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);

                    // Each entry takes date, job_title, id, cost and txn_id, with any absent key
                    // read as an empty string.
                    paymentHistoryData = new PaymentHistoryData(obj.optString("date"), obj.optString("job_title"), obj.optString("id"), obj.optString("cost"), obj.optString("txn_id"));
                    paymentHistoryDataArrayList.add(paymentHistoryData);


                }

                paymentHistoryAdapter = new PaymentHistory(getActivity(), paymentHistoryDataArrayList);
                recyclerview.setAdapter(paymentHistoryAdapter);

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
