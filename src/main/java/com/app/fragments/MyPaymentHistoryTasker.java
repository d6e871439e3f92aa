/*
 * Shows a tasker's payment history and lets a payment be withdrawn. onCreateView binds the views
 * from the same layout as the customer history, then loadItems posts the tasker id and parseData
 * turns the reply into PaymentHistoryTaskerData rows for a new adapter. callWithdrawPaymentAPI
 * posts a job id for withdrawal and, when the server reports success, reloads the whole history
 * through loadItems.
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
import com.app.adapter.PaymentHistoryTaskerAdapter;
import com.app.domesticgurus.R;
import com.app.model.PaymentHistoryTaskerData;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaymentHistoryTasker extends BaseFragment {

    private static final String TAG = MyPaymentHistoryTasker.class.getCanonicalName();

    RecyclerView recyclerview;
    LinearLayout mainLayout;

    private PaymentHistoryTaskerAdapter paymentHistoryAdapter;
    private PaymentHistoryTaskerData paymentHistoryData;
    private ArrayList<PaymentHistoryTaskerData> paymentHistoryDataArrayList = new ArrayList<>();

    public MyPaymentHistoryTasker() {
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
            // The session's user id is sent as tasker_id; an absent id is sent as an empty string.
            jsonObject.put("tasker_id", SessionManager.getString("SP_USERID", ""));
            new GetServiceCall(Urls.TASKER_PAYMENT_HISTORY, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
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
                    // A network error leaves the list unchanged and shows the error text in a
                    // snack bar.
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
            // optString turns a JSON true into "true", so both a boolean and a string flag pass
            // this case-insensitive check.
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    // Rows take date, job_title, job_id, cost and withdraw_status; a missing key
                    // becomes an empty string, while a missing data array makes length() throw,
                    // which the catch below logs.
                    paymentHistoryData = new PaymentHistoryTaskerData(obj.optString("date")
                            , obj.optString("job_title"), obj.optString("job_id"),
                            obj.optString("cost"), obj.optString("withdraw_status"));
                    paymentHistoryDataArrayList.add(paymentHistoryData);

                }
                // The adapter receives this fragment besides the list, giving it a reference back
                // to the fragment.
                paymentHistoryAdapter = new PaymentHistoryTaskerAdapter(getActivity(), paymentHistoryDataArrayList, this);
                recyclerview.setAdapter(paymentHistoryAdapter);

            } else {
                // Unlike the customer history, a failed reply shows a fixed dialog and ignores the
                // server's text.
                commonApi.showAlertMessageDialog(getActivity(), "Sorry", "No payment history found");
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
     * Needs the fragment attached: getActivity supplies the dialog context, and a success starts a
     * fresh loadItems, which shows its own progress dialog and clears and rebuilds the list.
     */
    public void callWithdrawPaymentAPI(String job_id) {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tasker_id", SessionManager.getString("SP_USERID", ""));
            jsonObject.put("job_id", job_id);
            new GetServiceCall(Urls.TASKER_PAYMENT_WITHDRAW, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    Log.d(">>Withdraw: ", "=" + response);

                    try {

                        // This local shadows the request object; it holds the server's reply.
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            loadItems();
                        } else {
                            // A refusal shows the server's "data" text and leaves the list as it
                            // was.
                            commonApi.showAlertMessageDialog(getActivity(), "Sorry", jsonObject.optString("data")
                                    );
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "ERROR: " + e.getMessage());
                    }

                }

                @Override
                public void error(VolleyError error, String errorMessage) {
                    dismissProgressDialog();
                    Log.d(">>Histry: ", "=" + errorMessage);
                    // On a network error the user sees a fixed message rather than errorMessage.
                    commonApi.showAlertMessageDialog(getActivity(), "Sorry", "Payment withdraw can not be process right now. Please try again later ");
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

}
