/*
 * Filter screen for the list screen named by the "sourceScreen" extra. It offers two tabs:
 * Category, a list of the user's categories fetched from the server when the screen is created,
 * and Date, two status checkboxes whose labels depend on the source screen. Switching tabs clears
 * the shared static filter lists in BaseActivity. Apply adds the ticked statuses to the shared
 * status list, broadcasts "my.action.string" carrying only the source screen's name, and closes
 * the screen.
 */
package com.app.domesticgurus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.adapter.FilteringActivityAdapter;
import com.app.fragments.MyAddFragment;
import com.app.model.FilteringActivityModule;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilteringActivity extends BaseActivity {


    AppCompatTextView tvCategoryWise;

    AppCompatTextView tvDateWise;


    LinearLayout linaerLayoutCategory;

    RecyclerView recyclerview;

    RelativeLayout relativeLayoutMAin;


    AppCompatButton btApply;




    AppCompatTextView tvToolbarText;

    Toolbar toolbar;

    View lineView;

    LinearLayout linearLayoutRecyclerview;


    AppCompatImageView imgCross;

    LinearLayout lay_status;


    AppCompatCheckBox checkBox1;


    AppCompatCheckBox checkBox2;




    ArrayList<CheckBox>items=new ArrayList<>();


    FilteringActivityModule filteringActivityModule;

    ArrayList<FilteringActivityModule>arrayList;


    MyAddFragment myAddFragment;

    FilteringActivityAdapter adapter;

    public String sourceScreen="";

    /**
     * Holds "Date" or "Category". Only "Date" lets Apply record checkbox statuses.
     */
    private String filterOption= "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Log.e("sourceScreen",intent.getStringExtra("sourceScreen"));
        // Read before super.onCreate; it must not be null, because it is dereferenced below to
        // choose the checkbox labels.
        sourceScreen = intent.getStringExtra("sourceScreen");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filtering);
        // Must follow setContentView: the binder looks up every required view id in the inflated
        // layout and fails if one is missing.
        ButterKnife.bind(FilteringActivity.this);


        // An unrecognised screen name leaves whatever labels the layout gives the checkboxes.
        if (sourceScreen.equalsIgnoreCase("Jobs")) {
            checkBox1.setText("Applied");
            checkBox2.setText("Apply");
        }

        else if (sourceScreen.equalsIgnoreCase("Appointments")) {
            checkBox1.setText("Complete");
            checkBox2.setText("Completed");
        }

        else if (sourceScreen.equalsIgnoreCase("MyAds")) {
            checkBox1.setText("Live");
            checkBox2.setText("Expired");
        }

        else if (sourceScreen.equalsIgnoreCase("Bookings")) {
            checkBox1.setText("Completed");
            checkBox2.setText("Upcoming");
        }

        // Starts on the status tab, so ticked checkboxes count unless the user switches to
        // Category.
        filterOption="Date";

        myAddFragment=new MyAddFragment();


        arrayList=new ArrayList<>();

        tvCategoryWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterOption="Category";
                lay_status.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                tvCategoryWise.setTextColor(Color.parseColor("#59A05E"));
                tvDateWise.setTextColor(Color.BLACK);
                // Choices collected so far in the shared lists are dropped whenever the tab
                // changes.
                arrayListGlobalStatus.clear();
                arrayListGlobalCat.clear();
            }
        });


        tvDateWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterOption="Date";
                recyclerview.setVisibility(View.GONE);
                lay_status.setVisibility(View.VISIBLE);
                tvCategoryWise.setTextColor(Color.BLACK);
                tvDateWise.setTextColor(Color.parseColor("#59A05E"));
                arrayListGlobalStatus.clear();
                arrayListGlobalCat.clear();


            }
        });

        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // "Applied" is stored as "Applyed", so the checkbox text and the value the Jobs
              // screen receives differ. Ticked statuses count only on the status (date-wise) tab.
              if (filterOption.equals("Date") && checkBox1.isChecked()){
                  arrayListGlobalStatus.add(checkBox1.getText().toString().replace("Applied","Applyed"));
              }
              if (filterOption.equals("Date") && checkBox2.isChecked()){
                  arrayListGlobalStatus.add(checkBox2.getText().toString());
              }

                // let the source screen reload with the selected filters
                Intent intent = new Intent("my.action.string");
                intent.putExtra("extra", sourceScreen);
                sendBroadcast(intent);

                // Goes through BaseActivity.finish, so the exit slide plays.
                finish();
            }
        });

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Started after all listeners are set, so the buttons already work while the request is
        // pending.
        getActiveCategories();
    }

    private void getActiveCategories(){
        Log.d(">>>>---CA--", "");
        // Matched by exactly one dismissProgressDialog in whichever callback runs.
        showProgressDialog("Please wait...");
        try {
            JSONObject postParams = new JSONObject();
            postParams.put("user_id", SessionManager.getString("SP_USERID",""));
            Log.d(">>--", postParams.toString());
            // An anonymous subclass supplies the response and error callbacks; call() sends the
            // POST with the user id.
            new GetServiceCall(Urls.USER_CATEGORIES, GetServiceCall.TYPE_JSONOBJECT_POST, postParams) {
                @Override
                public void response(String resp) {
                    // Dismissed before parsing, so a parse failure never leaves the dialog
                    // showing.
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        String success = jsonObject.optString("success");
                        // optString turns a JSON boolean true into "true", so either a boolean or
                        // a string value passes.
                        if (success.equalsIgnoreCase("true")) {
                            // If "categories" is missing, jsonArray is null, the loop throws, and
                            // the catch below logs it, leaving the list without an adapter.
                            JSONArray jsonArray=jsonObject.optJSONArray("categories");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject categoryObject = jsonArray.getJSONObject(i);
                                // Each entry keeps the category name and id; optString gives ""
                                // for a missing field.
                                filteringActivityModule = new FilteringActivityModule(categoryObject.optString("cat_name"), categoryObject.optString("id"));
                                arrayList.add(filteringActivityModule);
                            }
                            Log.d("===LENGTH-",""+arrayList.size());
                            // A new adapter over the accumulated list is attached each time a
                            // successful response arrives.
                            adapter=new FilteringActivityAdapter(getApplicationContext(),arrayList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerview.setLayoutManager(linearLayoutManager);
                            recyclerview.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(VolleyError error, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(relativeLayoutMAin , message, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
