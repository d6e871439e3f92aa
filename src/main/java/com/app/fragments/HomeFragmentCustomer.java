/*
 * Builds the customer home screen from one request. The reply fills a horizontal list of top gurus
 * and is cached in UserSessionManager under "home_data", and loadGridCat then builds the category
 * grid from that cache. Tapping a category stores its id under "cat_id" and hands control to the
 * hosting activity through Communicate; the services button swaps in the full services list. The
 * flow is onCreateView, loadItems, parseData, then loadGridCat, and because the grid reads only
 * the cached copy, it is built only after a successful reply has been written.
 */
package com.app.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.GridListAdapter;
import com.app.adapter.TopGurusListAdapter;
import com.app.domesticgurus.R;
import com.app.model.GridData;
import com.app.model.TopGurusModel;
import com.app.utils.Communicate;
import com.app.utils.GridlistView;
import com.app.utils.Urls;
import com.app.utils.UserSessionManager;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentCustomer extends BaseFragment {
    private static final String TAG = HomeFragmentCustomer.class.getCanonicalName();
    LinearLayout mainLayout;
    RecyclerView recyclerview;
    AppCompatTextView btServicesAll;
    AppCompatButton btTopGurusAll;
    GridlistView gridView;

    private TopGurusListAdapter topGurusListAdapter;
    private TopGurusModel topGurusModel;
    private ArrayList<TopGurusModel> top_gurus_list = new ArrayList<>();
    /**
     * Set in onActivityCreated by casting the hosting activity, so that activity must implement
     * Communicate; it is first used by grid taps, which come later.
     */
    Communicate communicate;

    UserSessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_fragment_customers, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new UserSessionManager(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Top gurus scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(layoutManager);
        loadItems();
        return view;
    }

    /**
     * Method to call api
     */

    private void loadItems() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            // The request body is an empty JSON object; unlike the other screens, no user id is
            // sent.
            new GetServiceCall(Urls.CUSTOMER_HOME, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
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
        try {
            // Cleared before parsing so a repeated reply does not add the same gurus twice.
            top_gurus_list.clear();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                // The whole reply is stored before anything else is read, because loadGridCat
                // parses this stored copy rather than the response passed in.
                sessionManager.setValues("home_data", jsonObject.toString());
                JSONArray jsonArray = jsonObject.optJSONArray("data_for_topguru");
                // A missing data_for_topguru array makes jsonArray null; the loop then throws into
                // the catch below and loadGridCat is never reached, so the grid stays empty too.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject guruObject = jsonArray.optJSONObject(i);
                    topGurusModel = new TopGurusModel(guruObject.optString("id"), guruObject.optString("image"),
                            guruObject.optString("first_name"), guruObject.optString("last_name"),
                            guruObject.optString("rating"), guruObject.optString("complited_job"));
                    top_gurus_list.add(topGurusModel);
                }
                topGurusListAdapter = new TopGurusListAdapter(getActivity(), top_gurus_list);
                recyclerview.setAdapter(topGurusListAdapter);
                loadGridCat();
            } else {
                // Any non-success reply shows the same fixed message; the server's own text is not
                // used.
                commonApi.showSnackBar(mainLayout, "No gurus found", 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    public void loadGridCat() {
        final ArrayList<GridData> gridDataArrayList = new ArrayList<>();
        try {
            // Reads the reply cached by parseData; text that does not parse as JSON, or a missing
            // data_for_category array, ends in the empty catch below.
            String home_cat = sessionManager.getValues("home_data");
            JSONObject jsonObject = new JSONObject(home_cat);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                JSONArray jsonArray = jsonObject.optJSONArray("data_for_category");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject categoryObject = jsonArray.optJSONObject(i);
                    String cat_name = categoryObject.optString("cat_name");
                    String cat_id = categoryObject.optString("id");
                    String cat_imagename = categoryObject.optString("image");
                    gridDataArrayList.add(new GridData(cat_name, cat_id, cat_imagename));

                }

                GridListAdapter gridViewadapter = new GridListAdapter(getActivity(), gridDataArrayList);
                gridView.setAdapter(gridViewadapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // The position indexes the same list given to the adapter, so the tapped
                        // cell and the stored id match.
                        GridData item = gridDataArrayList.get(position);
                        sessionManager.setValues("cat_id", item.getCat_id());
                        // The category id travels through the session store, not through passData,
                        // whose arguments here are the fixed "1" and "".
                        communicate.passData("1","");

                    }
                });
            }
        } catch (Exception e) {
            // category grid stays empty when the cached home data cannot be read
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        communicate = (Communicate) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the services button has a case; its click replaces this screen with the services list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btServicesAll:
                pushFragment(new ServicesAllListFragment());
                break;
        }
    }


    /**
     * A null fragment, or a missing manager or transaction, ends the call quietly. The fragment in
     * the rootLayout container is replaced and the transaction is not added to the back stack, so
     * Back does not bring this screen back.
     */
    public void pushFragment(Fragment fragment) {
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
