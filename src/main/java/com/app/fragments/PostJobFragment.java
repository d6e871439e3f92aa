/*
 * Screen for posting a new job, hiring a chosen worker directly, or editing an existing job;
 * onCreateView picks the mode from two string flags in SessionManager. On opening, plans and
 * categories are loaded from the server into two spinners, and in edit mode the job is fetched
 * first so the form and the preselected rows can be filled. Spinner selections set categoryID and
 * costID and the header texts. The pickers write date and time text that checkPreviousTimeSameDate
 * later parses back, so those formats must stay in step. The post button validates the fields in
 * order, builds a JSON body and sends it to one of three endpoints, and onDestroyView resets the
 * mode flags.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.R;
import com.app.utils.CommonApi;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.utils.UserSessionManager;
import com.app.volleyparser.GetServiceCall;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for the date picker, the time picker and both spinners, so picked
 * values and selections arrive in onDateSet, onTimeSet and onItemSelected of this same object.
 */
public class PostJobFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        AdapterView.OnItemSelectedListener {


    /********** CONSTANTS ****************/
    private static final String TAG = PostJobFragment.class.getCanonicalName();
    /*********** DECLARATION  ***********/

    RelativeLayout mainLayout;
    /**
     * Besides being shown, its text marks direct hire: onCreateView sets "Direct Hire", and
     * postJobMethod compares against that exact string to choose the endpoint.
     */
    AppCompatTextView tvTitle;
    AppCompatTextView tvHouseKeeper;
    AppCompatTextView tvBronze;
    AppCompatImageView ivMedal;
    AppCompatTextView tvMedalName;
    AppCompatTextView tvDate;
    AppCompatTextView tvMoney;
    AppCompatTextView tvStatus;
    /**
     * Summary header above the form; every place in this class that changes its visibility sets it
     * to GONE.
     */
    RelativeLayout rrPostJobHeader;
    RelativeLayout relativeLayout;
    /**
     * Its label is "Hire" for direct hire and "Save post" in edit mode; its clicks reach
     * onViewClicked through the view binder.
     */
    AppCompatButton btPost;
    AppCompatTextView tvTellUs;
    AppCompatTextView tvPayOnly;
    AppCompatTextView tvOne;
    AppCompatTextView tvChooseCleaningSchedule;
    LinearLayout linearLayoutCleaningschedule;
    AppCompatTextView tvCategory;
    /**
     * Items line up by index with active_categories_name and active_categories_id, with index 0
     * being the prompt row.
     */
    Spinner spnJobCategory;
    /**
     * Items line up by index with the four active_plan lists, with index 0 being the prompt row.
     */
    Spinner spnPlan;
    AppCompatTextView tvTwo;
    AppCompatTextView tvJobDetails;
    LinearLayout linearLayoutJobDetails;
    TextInputEditText etJobTitle;
    TextInputLayout txtinputlayoutJobTitle;
    TextInputEditText etVenue;
    TextInputLayout txtinputlayoutVenue;
    TextInputEditText etJobDescription;
    TextInputLayout txtinputlayoutJobDescription;
    TextInputEditText etJobAdditionalNotes;
    TextInputLayout txtinputlayoutAdditionalNotes;
    TextInputEditText etEquipment;
    TextInputLayout txtinputlayoutEquipment;

    AppCompatTextView tvThree;
    AppCompatTextView tvContactDetails;
    LinearLayout linearLayoutContactDetails;
    TextInputEditText etPhoneNo;
    TextInputLayout txtinputlayoutPhoneNo;
    TextInputEditText etEmail;
    TextInputLayout txtinputlayoutEmail;
    LinearLayout linearLayoutMain;
    /**
     * Holds the job date as year-month-day text, from onDateSet or from the fetched job;
     * checkPreviousTimeSameDate parses it with the pattern yyyy-MM-dd.
     */
    AppCompatTextView tvDatePick;
    /**
     * Holds the time as 12-hour text with an upper-case marker, written by onTimeSet and turned
     * back into 24-hour form by formatTimeIntTo24.
     */
    AppCompatTextView tvTime;


    /**
     * An instance store used only for the cat_id key; every other flag here goes through the
     * static SessionManager.
     */
    UserSessionManager sessionManager;
    /**
     * Id of the chosen category as set by onItemSelected, empty while the prompt row is selected;
     * this, not category_id, is what gets posted.
     */
    private String categoryID = "";
    /**
     * The plan counterpart of categoryID; postJobMethod sends it as cost_id.
     */
    private String costID = "";
    /**
     * Category names and ids are parallel lists rebuilt by both category loaders; spinner position
     * i reads index i of each.
     */
    private ArrayList<String> active_categories_name = new ArrayList<>();
    private ArrayList<String> active_categories_id = new ArrayList<>();
    /**
     * Four parallel plan lists filled together in getActivePlans: the display label, id, cost and
     * service name of one plan share an index.
     */
    private ArrayList<String> active_plan_name = new ArrayList<>();
    private ArrayList<String> active_plan_id = new ArrayList<>();
    private ArrayList<String> active_plan_cost = new ArrayList<>();
    private ArrayList<String> active_plan_service = new ArrayList<>();
    /**
     * Category id to preselect once the category list arrives, taken from the cat_id session key
     * or from the fetched job; unlike categoryID it is never sent.
     */
    String category_id = "";
    /**
     * Plan id from the fetched job, used only to preselect the plan row after getActivePlans fills
     * the list.
     */
    String cost_id = "";
    /**
     * Endpoint chosen in postJobMethod just before the request is built; being static, it is
     * shared by every instance of this fragment.
     */
    static String url;
    TextInputEditText etZipCode;
    TextInputLayout txtinputlayoutZipCode;

    /*********** OVERRIDE METHODS *********/


    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.post_job_screen, container, false);
        // Must run before initViews and the mode checks below, because they write to bound fields.
        ButterKnife.bind(this, rootView);
        sessionManager = new UserSessionManager(getActivity());
        initViews();
        // A category preset stored under cat_id becomes the preselection; it is read here before
        // any list request is sent, and it is cleared in onDestroyView.
        if (sessionManager.getValues("cat_id") != null && sessionManager.getValues("cat_id").length() > 0) {
            category_id = sessionManager.getValues("cat_id");
        }

        // An empty SP_EDIT_TAG means a new post; otherwise it holds the job id sent to the fetch
        // and edit endpoints. Within a new post, a non-empty SP_DIRECT_HIRE switches to the
        // worker-specific category list.
        if (SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
            getActivePlans();
            if (SessionManager.getString("SP_DIRECT_HIRE", "").equalsIgnoreCase("")) {
                getActiveCategories();
            } else {
                tvTitle.setText("Direct Hire");
                btPost.setText("Hire");
                getActiveCategoriesDirectHire();
            }
        } else {
            tvTitle.setText("Edit Job");
            btPost.setText("Save post");
            // In edit mode both lists are loaded only from the fetch response, after category_id
            // and cost_id are filled, so the list responses can preselect the job's rows.
            fetchJobDetailsMethod();
        }
        return rootView;
    }

    /**
     * Posts the user id, and SP_EDIT_TAG as jobid, to EDIT_JOB_FETCH, then fills every form field
     * from the reply's data object. When success is not "true", neither list is requested, so both
     * spinners stay without items.
     */
    private void fetchJobDetailsMethod() {
        try {
            showProgressDialog("Please wait...");
            JSONObject mainObject = new JSONObject();
            mainObject.put("UserId", SessionManager.getString("SP_USERID", ""));
            mainObject.put("jobid", SessionManager.getString("SP_EDIT_TAG", ""));
            new GetServiceCall(Urls.EDIT_JOB_FETCH, GetServiceCall.TYPE_JSONOBJECT_POST, mainObject) {
                @Override
                public void response(String result) {
                    dismissProgressDialog();
                    Log.d(">>ED ", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            // These two must be set before the list requests below, because those
                            // responses read them to pick the job's rows.
                            category_id = jsonObject.optJSONObject("data").optString("category_id");
                            cost_id = jsonObject.optJSONObject("data").optString("cost_id");
                            tvDatePick.setText(jsonObject.optJSONObject("data").optString("date"));
                            tvTime.setText(jsonObject.optJSONObject("data").optString("time"));
                            etJobTitle.setText(jsonObject.optJSONObject("data").optString("job_title"));
                            etVenue.setText(jsonObject.optJSONObject("data").optString("venu"));
                            etZipCode.setText(jsonObject.optJSONObject("data").optString("zip"));
                            etJobDescription.setText(jsonObject.optJSONObject("data").optString("job_description"));
                            etJobAdditionalNotes.setText(jsonObject.optJSONObject("data").optString("additional_note"));
                            etEquipment.setText(jsonObject.optJSONObject("data").optString("equipment"));
                            etPhoneNo.setText(jsonObject.optJSONObject("data").optString("phone"));
                            etEmail.setText(jsonObject.optJSONObject("data").optString("email"));
                            // Here the header date mirrors the job date, just as onDateSet does
                            // for picked dates.
                            tvDate.setText(jsonObject.optJSONObject("data").optString("date"));
                            //get direct hire status
                            Log.d(">>R Direct Status:", "==" + SessionManager.getString("DIRECT_TASKERIS", ""));
                            // A DIRECT_TASKERIS value that is non-empty and not "0" makes
                            // categories come from that worker's list; plans load the same way in
                            // both branches.
                            if (SessionManager.getString("DIRECT_TASKERIS", "").length() > 0 && !SessionManager.getString("DIRECT_TASKERIS", "").equalsIgnoreCase("0")) {
                                getActiveCategoriesDirectHire();
                                getActivePlans();
                            } else {
                                getActiveCategories();
                                getActivePlans();
                            }
                        }
                    } catch (Exception e) {
                        // Reached on unparseable text and also when data is absent, since
                        // optJSONObject then returns null and the first dereference throws.
                        commonApi.showSnackBar(mainLayout, GetServiceCall.UNREADABLE_REPLY, 1);
                    }
                }

                @Override
                public void error(VolleyError verror, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, message, 1);
                }
            }.call();

        } catch (Exception e) {
            // Catches the JSONException that put can declare; the request itself reports its
            // failures through error().
            e.printStackTrace();
        }
    }

    /**
     * Empties the four plan lists as soon as the request is sent; they are refilled, prompt row
     * first, only when the reply arrives.
     */
    private void getActivePlans() {
        active_plan_name.clear();
        active_plan_id.clear();
        active_plan_cost.clear();
        active_plan_service.clear();
        showProgressDialog("Please wait...");
        try {
            JSONObject mainObject = new JSONObject();
            new GetServiceCall(Urls.ACTIVE_PLANS, GetServiceCall.TYPE_JSONOBJECT_POST, mainObject) {
                @Override
                public void response(String result) {
                    dismissProgressDialog();
                    try {
                        // The prompt row goes in before parsing, so index 0 of every plan list is
                        // the prompt and server plans start at index 1; the 999 entries fill index
                        // 0 of the other three lists so all four keep the same length.
                        active_plan_name.add("Select Plan");
                        active_plan_id.add("999");
                        active_plan_cost.add("999");
                        active_plan_service.add("999");
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonPlan = jsonArray.optJSONObject(i);
                                // The label is built from hours and the nested service_name
                                // object: hours "4" with service "Gold" gives "4 hours (Gold)". A
                                // plan without that nested object throws here, before the adapter
                                // is set.
                                active_plan_name.add(jsonPlan.optString("hours") + " hours (" + jsonPlan.optJSONObject("service_name").optString("service_name") + ")");
                                active_plan_id.add(jsonPlan.optString("id"));
                                active_plan_cost.add(jsonPlan.optString("cost"));
                                active_plan_service.add(jsonPlan.optJSONObject("service_name").optString("service_name"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, active_plan_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnPlan.setAdapter(dataAdapter);
                            if (!SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
                                // Picks the row whose id equals the job's cost_id; for ids "999",
                                // "12", "15" and cost_id "15" that is position 2. The selection
                                // then reaches onItemSelected, which sets costID and the header
                                // texts.
                                spnPlan.setSelection(active_plan_id.indexOf(cost_id));

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "CATEGORY_ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError verror, String message) {
                    // A failed request dismisses the dialog and shows the message from
                    // GetServiceCall in a snackbar on mainLayout.
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, message, 1);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads all active categories from ACTIVE_CATEGORIES, whose reply lists them under data with
     * cat_name and id; the lists are cleared when the request is sent and rebuilt, with the prompt
     * at index 0, when the reply arrives.
     */
    private void getActiveCategories() {
        active_categories_name.clear();
        active_categories_id.clear();
        showProgressDialog("Please wait...");
        try {
            JSONObject mainObject = new JSONObject();
            new GetServiceCall(Urls.ACTIVE_CATEGORIES, GetServiceCall.TYPE_JSONOBJECT_POST, mainObject) {
                @Override
                public void response(String result) {
                    Log.d(">>RESULT>>==:", result);
                    dismissProgressDialog();
                    try {
                        active_categories_name.add("Select Category");
                        active_categories_id.add("999");
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonCategory = jsonArray.optJSONObject(i);
                                active_categories_name.add(jsonCategory.optString("cat_name"));
                                active_categories_id.add(jsonCategory.optString("id"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, active_categories_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnJobCategory.setAdapter(dataAdapter);
                            // The first check covers edit mode and the second covers any non-empty
                            // category_id, including a cat_id preset; when both hold, the same row
                            // is selected twice with the same result.
                            if (!SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
                                spnJobCategory.setSelection(active_categories_id.indexOf(category_id));
                            }
                            if (category_id.length() > 0) {
                                spnJobCategory.setSelection(active_categories_id.indexOf(category_id));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "CATEGORY_ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError verror, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, message, 1);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getActiveCategories, but it posts DIRECT_TASKERIS as user_id to USER_CATEGORIES
     * and reads the array under categories instead of data, so only that worker's categories can
     * be chosen.
     */
    private void getActiveCategoriesDirectHire() {
        active_categories_name.clear();
        active_categories_id.clear();
        showProgressDialog("Please wait...");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("user_id", SessionManager.getString("DIRECT_TASKERIS", ""));
            Log.d(">>>>DATA:", mainObject.toString());
            Log.d(">>URl:", Urls.USER_CATEGORIES);
            new GetServiceCall(Urls.USER_CATEGORIES, GetServiceCall.TYPE_JSONOBJECT_POST, mainObject) {
                @Override
                public void response(String result) {
                    dismissProgressDialog();
                    Log.d(">>RESULT:", result);
                    try {
                        active_categories_name.add("Select Category");
                        active_categories_id.add("999");
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("categories");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                active_categories_name.add(jsonArray.optJSONObject(i).optString("cat_name"));
                                active_categories_id.add(jsonArray.optJSONObject(i).optString("id"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, active_categories_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnJobCategory.setAdapter(dataAdapter);
                            if (!SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
                                spnJobCategory.setSelection(active_categories_id.indexOf(category_id));
                            }
                            if (category_id.length() > 0) {
                                spnJobCategory.setSelection(active_categories_id.indexOf(category_id));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "CATEGORY_ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError verror, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, message, 1);
                }
            }.call();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills phone and email from the session, which the edit fetch later overwrites, and
     * registers this fragment on both spinners; onItemSelected tells the two apart by the parent's
     * id.
     */
    private void initViews() {
        etPhoneNo.setText(SessionManager.getString("SP_PHONE", ""));
        etEmail.setText(SessionManager.getString("SP_EMAIL", ""));
        spnJobCategory.setOnItemSelectedListener(this);
        spnPlan.setOnItemSelectedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Resets the edit mark, the direct-hire flag and the passed category so the next time this
     * screen opens it defaults to a normal post.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SessionManager.putString("SP_EDIT_TAG", "");
        SessionManager.putString("SP_DIRECT_HIRE", "");
        // sessionManager is created only in onCreateView, hence the null check before clearing
        // cat_id.
        if (sessionManager != null) {
            sessionManager.setValues("cat_id", "");
        }
    }

    /********** CLASS METHODS **************/

    public void onViewClicked(View view) {
        // Shared by the three views the binder wires up; any other id falls through without
        // effect.
        switch (view.getId()) {


            case R.id.btPost:
                postJobMethod();

                break;
            case R.id.tvDatePick:

                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                Date date1 = new Date();
                String day_Status = dayFormat.format(date1);

                Calendar cal = Calendar.getInstance();
                // Opens on today's date; Calendar months are 0-based, which matches what the
                // picker takes and later hands to onDateSet.
                DatePickerDialog mDatePicker = DatePickerDialog.newInstance(this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                Calendar yesterday = Calendar.getInstance();
                // Blocks days before today; the time of day on today's date is checked later by
                // checkPreviousTimeSameDate.
                yesterday.setTimeInMillis(System.currentTimeMillis() - 1000);
                mDatePicker.setMinDate(yesterday);

                //Custom Color
                mDatePicker.setAccentColor(getResources().getColor(R.color.colorAccent));

                mDatePicker.show(getFragmentManager(), "Datepickerdialog");
                // Closes the dialog when the activity pauses instead of keeping it open across the
                // pause.
                mDatePicker.dismissOnPause(true);


                break;


            case R.id.tvTime:

                Calendar mCalendar = Calendar.getInstance();
                // Starts at the current time in 24-hour mode; with seconds disabled, onTimeSet
                // formats only hours and minutes.
                TimePickerDialog mTimePickerDialog = TimePickerDialog.newInstance(this, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), mCalendar.get(Calendar.SECOND), true

                );
                mTimePickerDialog.dismissOnPause(true);
                mTimePickerDialog.enableSeconds(false);
                mTimePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
                mTimePickerDialog.show(getFragmentManager(), "Timepickerdialog");

                break;
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem, then builds the JSON
     * body for a new post, a direct hire or an edit and sends it. A valid press sends one request;
     * on success the reply is shown in a dialog and the form is cleared.
     */
    private void postJobMethod() {
        //  Post job with direct hirt or normal hire
        String direct_hire = "";
        // Direct hire is detected from the title text set in onCreateView, not from
        // SP_DIRECT_HIRE.
        if (tvTitle.getText().toString().equalsIgnoreCase("Direct Hire")) {
            direct_hire = "Y";

        }

        //check previous time with same date
        boolean pass = checkPreviousTimeSameDate(commonApi, mainLayout);
        //set validation
        // A list that could not be loaded has nothing selected, and asks for its choice as well.
        if (spnJobCategory.getSelectedItem() == null || spnJobCategory.getSelectedItem().toString().trim().equalsIgnoreCase("Select Category")) {
            commonApi.showSnackBar(mainLayout, "Please select job category", 1);
        } else if (spnPlan.getSelectedItem() == null || spnPlan.getSelectedItem().toString().trim().equalsIgnoreCase("Select Plan")) {
            commonApi.showSnackBar(mainLayout, "Please select job plan", 1);
        } else if (tvDatePick.getText().toString().trim().equalsIgnoreCase("")) {
            commonApi.showSnackBar(mainLayout, "Please select job date", 1);
        } else if (tvTime.getText().toString().trim().equalsIgnoreCase("")) {
            commonApi.showSnackBar(mainLayout, "Please select job time", 1);
        } else if (etJobTitle.getText().toString().trim().equalsIgnoreCase("")) {
            // From here on, each branch first clears the error marks of the text fields checked
            // before it, so fixing one field moves the single mark on to the next empty one;
            // email, notes and equipment are never required.
            txtinputlayoutJobTitle.setErrorEnabled(true);
            txtinputlayoutJobTitle.setError("Please enter job title");
        } else if (etVenue.getText().toString().trim().equalsIgnoreCase("")) {
            txtinputlayoutJobTitle.setErrorEnabled(false);
            txtinputlayoutJobTitle.setError(null);
            txtinputlayoutVenue.setErrorEnabled(true);
            txtinputlayoutVenue.setError("Please enter job venue");
        } else if (etZipCode.getText().toString().trim().equalsIgnoreCase("")) {
            txtinputlayoutJobTitle.setErrorEnabled(false);
            txtinputlayoutJobTitle.setError(null);
            txtinputlayoutVenue.setErrorEnabled(false);
            txtinputlayoutVenue.setError(null);
            txtinputlayoutZipCode.setErrorEnabled(true);
            txtinputlayoutZipCode.setError("Please enter zip code");
        } else if (etJobDescription.getText().toString().trim().equalsIgnoreCase("")) {
            txtinputlayoutJobTitle.setErrorEnabled(false);
            txtinputlayoutJobTitle.setError(null);
            txtinputlayoutVenue.setErrorEnabled(false);
            txtinputlayoutVenue.setError(null);
            txtinputlayoutZipCode.setErrorEnabled(false);
            txtinputlayoutZipCode.setError(null);
            txtinputlayoutJobDescription.setErrorEnabled(true);
            txtinputlayoutJobDescription.setError("Please enter job description");
        }  else if (etPhoneNo.getText().toString().trim().equalsIgnoreCase("")) {
            txtinputlayoutJobTitle.setErrorEnabled(false);
            txtinputlayoutJobTitle.setError(null);
            txtinputlayoutVenue.setErrorEnabled(false);
            txtinputlayoutVenue.setError(null);
            txtinputlayoutZipCode.setErrorEnabled(false);
            txtinputlayoutZipCode.setError(null);
            txtinputlayoutJobDescription.setErrorEnabled(false);
            txtinputlayoutJobDescription.setError(null);

            txtinputlayoutPhoneNo.setErrorEnabled(true);
            txtinputlayoutPhoneNo.setError("Please enter phone number");
        } else if (!pass) {
            // pass was computed before any of these checks and is false only when both date and
            // time were filled and the moment is not in the future or cannot be read; in those
            // cases checkPreviousTimeSameDate has normally shown its own snackbar already.
            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
        } else {
            txtinputlayoutJobTitle.setErrorEnabled(false);
            txtinputlayoutJobTitle.setError(null);
            txtinputlayoutVenue.setErrorEnabled(false);
            txtinputlayoutVenue.setError(null);
            txtinputlayoutZipCode.setErrorEnabled(false);
            txtinputlayoutZipCode.setError(null);
            txtinputlayoutJobDescription.setErrorEnabled(false);
            txtinputlayoutJobDescription.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);

            try {
                commonApi.hideSoftKeyboard();
                showProgressDialog("Posting job...");
                JSONObject mainObject = new JSONObject();
                //check for new post or for edit post
                if (SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
                    mainObject.put("user_id", SessionManager.getString("SP_USERID", ""));
                    // categoryID and costID come from the spinner listener, so a row preselected
                    // in edit mode is sent only once that selection has reached onItemSelected.
                    mainObject.put("category_id", categoryID);
                    mainObject.put("cost_id", costID);
                    mainObject.put("date", tvDatePick.getText().toString().trim());
                    mainObject.put("time", tvTime.getText().toString().trim());
                    mainObject.put("job_title", etJobTitle.getText().toString().trim());
                    mainObject.put("venu", etVenue.getText().toString().trim());
                    mainObject.put("zip", etZipCode.getText().toString().trim());
                    mainObject.put("job_description", etJobDescription.getText().toString().trim());
                    mainObject.put("additional_note", etJobAdditionalNotes.getText().toString().trim());
                    mainObject.put("equipment", etEquipment.getText().toString().trim());
                    mainObject.put("phone", etPhoneNo.getText().toString().trim());
                    mainObject.put("email", etEmail.getText().toString().trim());
                    Log.d(TAG, "object: " + mainObject);
                    if (direct_hire.equalsIgnoreCase("Y")) {
                        Log.d(">>Direct Hire", "Direct");
                        mainObject.put("tasker_id", SessionManager.getString("DIRECT_TASKERIS", ""));
                        url = Urls.DIRECT_JOB;
                    } else {
                        Log.d(">>POST JOB ", "POST JOB");
                        url = Urls.POST_JOB;
                    }
                } else {
                    mainObject.put("Job_hid", SessionManager.getString("SP_EDIT_TAG", ""));
                    mainObject.put("user_id", SessionManager.getString("SP_USERID", ""));
                    mainObject.put("category_id", categoryID);
                    mainObject.put("cost_id", costID);
                    mainObject.put("date", tvDatePick.getText().toString().trim());
                    mainObject.put("time", tvTime.getText().toString().trim());
                    mainObject.put("job_title", etJobTitle.getText().toString().trim());
                    mainObject.put("venu", etVenue.getText().toString().trim());
                    mainObject.put("zip", etZipCode.getText().toString().trim());
                    mainObject.put("job_description", etJobDescription.getText().toString().trim());
                    mainObject.put("additional_note", etJobAdditionalNotes.getText().toString().trim());
                    mainObject.put("equipment", etEquipment.getText().toString().trim());
                    mainObject.put("phone", etPhoneNo.getText().toString().trim());
                    mainObject.put("email", etEmail.getText().toString().trim());
                    Log.d(TAG, "object: " + mainObject);
                    url = Urls.EDIT_JOB;
                }

                new GetServiceCall(url, GetServiceCall.TYPE_JSONOBJECT_POST, mainObject) {
                    @Override
                    public void response(String result) {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.d(">>>>", jsonObject.toString());
                            // The reply text is under message for new posts and under data for
                            // edits, for success and failure alike.
                            if (SessionManager.getString("SP_EDIT_TAG", "").equalsIgnoreCase("")) {
                                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                                    commonApi.showAlertMessageDialog(getActivity(), "Alert", jsonObject.optString("message"));
                                    // clearView keeps the spinners, phone and email, and
                                    // SP_EDIT_TAG stays set until onDestroyView, so another save
                                    // in edit mode targets the same job.
                                    clearView();
                                } else {
                                    commonApi.showSnackBar(mainLayout, jsonObject.optString("message"), 1);
                                }
                            } else {
                                if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                                    commonApi.showAlertMessageDialog(getActivity(), "Alert", jsonObject.optString("data"));
                                    clearView();
                                } else {
                                    commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);
                                }
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON is only logged; the progress dialog has
                            // already been dismissed at this point.
                            e.printStackTrace();
                            Log.e(TAG, "POST_JOB_ERROR: " + e.getMessage());
                        }
                    }

                    @Override
                    public void error(VolleyError verror, String message) {
                        dismissProgressDialog();
                        // Transport errors show one fixed message, whatever the mode.
                        commonApi.showAlertMessageDialog(getActivity(), "Sorry", "Your job can not be posted. Please try again later");
                    }
                }.call();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "POST_JOB_ERROR: " + e.getMessage());
            }

        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Picker months are 0-based, hence the +1. The month is zero-padded but the day is not, so
        // day 5 of month index 2 ends in "-03-5"; getTimeMiliSecond still parses that, because
        // SimpleDateFormat accepts one digit where dd is given.
        String date = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + dayOfMonth;
        tvDatePick.setText(date);
        tvDate.setText(date);
        // Whichever branch runs, the header ends up hidden.
        if (categoryID.equalsIgnoreCase("") && costID.equalsIgnoreCase("")) {
            rrPostJobHeader.setVisibility(View.GONE);
        } else {
            rrPostJobHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Neither part is padded, so 14 and 5 give "14:5"; _24HrsTo12Hrs still parses that and
        // returns "02:05 PM".
        String time = hourOfDay + ":" + minute;
        String am_pm = _24HrsTo12Hrs(time);
        tvTime.setText(am_pm);
    }

    /**
     * Converts "HH:mm" text to "hh:mm a" using the default locale's markers, upper-cased; on
     * unparseable input it returns an empty string, which postJobMethod then reports as a missing
     * time.
     */
    public String _24HrsTo12Hrs(String time) {

        String am_pm = "";
        try {
            SimpleDateFormat df_24 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat df_12 = new SimpleDateFormat("hh:mm a");
            Date dt = df_24.parse(time);
            am_pm = df_12.format(dt).toUpperCase();
            System.out.println(dt);
            System.out.println(df_12.format(dt));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return am_pm;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the spinner that fired. Position 0 is the prompt and clears the stored id,
        // while any other position reads the same index from that spinner's parallel lists.
        switch (parent.getId()) {
            case R.id.spnJObCategory:
                if (position == 0) {
                    categoryID = "";
                    tvHouseKeeper.setText("");
                    if (costID.equalsIgnoreCase("")) {
                        rrPostJobHeader.setVisibility(View.GONE);
                    }
                } else {
                    // Position 3 reads index 3 of both category lists, which lines up because the
                    // prompt sits at index 0 of each.
                    categoryID = active_categories_id.get(position);
                    rrPostJobHeader.setVisibility(View.GONE);
                    tvHouseKeeper.setText(active_categories_name.get(position));
                }
                break;
            case R.id.spnPlan:
                if (position == 0) {
                    costID = "";
                    if (categoryID.equalsIgnoreCase("")) {
                        rrPostJobHeader.setVisibility(View.GONE);
                    }
                } else {
                    // Plan position p fills the header from index p of all four plan lists, so
                    // those lists must stay the same length.
                    costID = active_plan_id.get(position);
                    rrPostJobHeader.setVisibility(View.GONE);
                    tvBronze.setText(active_plan_name.get(position));
                    tvMedalName.setText(active_plan_service.get(position));
                    // The medal art follows the service name, compared ignoring case; a name
                    // outside these four leaves the previous backgrounds in place.
                    if (active_plan_service.get(position).equalsIgnoreCase("Bronze")) {
                        tvMedalName.setBackgroundResource(R.drawable.bt_bronze_background);
                        ivMedal.setBackgroundResource(R.drawable.bronze_medel);
                    } else if (active_plan_service.get(position).equalsIgnoreCase("silver")) {
                        tvMedalName.setBackgroundResource(R.drawable.bt_silver_background);
                        ivMedal.setBackgroundResource(R.drawable.silver_medel);
                    } else if (active_plan_service.get(position).equalsIgnoreCase("Gold")) {
                        tvMedalName.setBackgroundResource(R.drawable.bt_gold_background);
                        ivMedal.setBackgroundResource(R.drawable.gold_medel);
                    } else if (active_plan_service.get(position).equalsIgnoreCase("Platinum")) {
                        tvMedalName.setBackgroundResource(R.drawable.bt_platinum_background);
                        ivMedal.setBackgroundResource(R.drawable.platinum_medal);
                    }
                    // Puts the currency string resource in front of the cost text exactly as the
                    // server sent it.
                    tvMoney.setText(getString(R.string.currency) + active_plan_cost.get(position));
                    tvStatus.setText("To be paid");
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Resets the date, time and free-text inputs after a successful save; the spinner choices,
     * categoryID, costID, phone, email and header keep their values.
     */
    public void clearView() {
        etZipCode.setText("");
        tvDatePick.setText("");
        tvTime.setText("");
        etJobTitle.setText("");
        etVenue.setText("");
        etJobDescription.setText("");
        etJobAdditionalNotes.setText("");
        etEquipment.setText("");

    }

    /**
     * Returns true when date or time is empty, leaving those cases to the empty-field checks.
     * Otherwise it turns both the chosen moment and the current minute into milliseconds and
     * passes only when the chosen one is later; an exception returns false without a snackbar.
     */
    public boolean checkPreviousTimeSameDate(CommonApi commonApi, RelativeLayout mainLayout) {
        boolean pass = true;
        if (tvDatePick.getText().toString().trim().length() > 0) {
            if (tvTime.getText().toString().trim().length() > 0) {
                try {
                    String inputDATE = tvDatePick.getText().toString();
                    Log.d(">>iDate: ", inputDATE);


                    //time
                    String inputTIME = tvTime.getText().toString();
                    Log.d(">>iTime: ", inputTIME);

                    //date to mili seconds
                    String finalDATE = inputDATE + " " + formatTimeIntTo24(inputTIME);
                    // getTimeMiliSecond returns 0 for text it cannot parse, and 0 is never later
                    // than the present, so unreadable input fails with the same snackbar as a past
                    // time.
                    long selectedTaskTimeMili = getTimeMiliSecond(finalDATE);
                    Log.d(">>FOR--", "" + selectedTaskTimeMili);

                    //Current date to mili seconds
                    Calendar cc = Calendar.getInstance();
                    // Formatting the current time and parsing it back drops the seconds, which
                    // puts both sides at whole-minute precision.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String currentDateTime = sdf.format(cc.getTime());
                    Log.d(">>iTFFFF: ", currentDateTime);
                    long todayTimeMili = getTimeMiliSecond(currentDateTime);

                    Log.d(">>Today--", "" + todayTimeMili);

                    // Equal values fail, so a time within the current minute is rejected.
                    if (selectedTaskTimeMili <= todayTimeMili) {
                        Log.d(">>FOR-PRevious-", "NO");
                        pass = false;
                        commonApi.showSnackBar(mainLayout, "Please select future time and date", 1);
                    } else {
                        Log.d(">>FOR-NExt-", "OK");
                        pass = true;
                    }
                } catch (Exception e) {
                    pass = false;
                    Log.e(">>Err", e.toString());

                }

            }
        }
        return pass;
    }

    /**
     * The reverse of _24HrsTo12Hrs: "hh:mm a" becomes "HH:mm". Text not in 12-hour form, such as
     * a time already in 24-hour form, is returned as it is.
     */
    public String formatTimeIntTo24(String inputTime) {
        String outputTime = inputTime;
        try {
            SimpleDateFormat df_24 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat df_12 = new SimpleDateFormat("hh:mm a");
            // Uses the default locale as _24HrsTo12Hrs does, and SimpleDateFormat matches the
            // AM/PM marker ignoring case, so the upper-cased text written there parses here.
            Date date = df_12.parse(inputTime);
            System.out.println(df_12.format(date) + " = " + df_24.format(date));
            outputTime = df_24.format(date);
        } catch (Exception e) {
        }

        return outputTime;
    }

    /**
     * Parses yyyy-MM-dd HH:mm in the default time zone into epoch milliseconds; any parse failure
     * is logged and yields 0, so callers cannot tell an error from the epoch itself.
     */
    public long getTimeMiliSecond(String dateTime) {
        long ms = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = df.parse(dateTime);
            ms = date.getTime();
            Log.d(">--", "" + ms);
        } catch (Exception e) {
            Log.e(">>Error", e.toString());
        }
        return ms;
    }

}
