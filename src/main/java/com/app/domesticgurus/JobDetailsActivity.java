/*
 * Shows one job's details fetched from the server and marks the job's place on a map. onCreate
 * reads the job id from the starting intent, binds the views, asks for the map asynchronously and
 * starts the request. The reply fills the text views, picks the medal images, reformats the date
 * and geocodes venue plus zip into latitude and longitude. Those coordinates and fullAddress are
 * shared with onMapReady, which both the map library and the reply handler call. When the map is
 * ready before the reply, the marker first sits at 0,0 with an empty title and is redrawn once the
 * reply is handled.
 */
package com.app.domesticgurus;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class JobDetailsActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String TAG = JobDetailsActivity.class.getCanonicalName();
    Context context;
    private Bundle bundle;
    /**
     * Set from the "jobID" extra in getValues and sent as job_id in the request body.
     */
    private String jobID = "";
    private GoogleMap mMap;
    public String zipcode = "";
    String fullAddress = "";
    /**
     * Latitude and longitude stay 0.0 until geocoding places the job's address. An address that
     * can't be placed keeps the earlier values.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    String address = "";

    @Bind(R.id.mainLayout)
    LinearLayout mainLayout;

    @Bind(R.id.tvTollbarTitle)
    AppCompatTextView tvTollbarTitle;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @Bind(R.id.imgMedal)
    AppCompatImageView imgMedal;

    @Bind(R.id.tvMedal)
    AppCompatTextView tvMedal;

    @Bind(R.id.tvDate)
    AppCompatTextView tvDate;

    @Bind(R.id.tvCategory)
    AppCompatTextView tvCategory;

    @Bind(R.id.tvVenue)
    AppCompatTextView tvVenue;

    @Bind(R.id.tvTelephone)
    AppCompatTextView tvTelephone;

    @Bind(R.id.tvEmail)
    AppCompatTextView tvEmail;

    @Bind(R.id.tvZipcode)
    AppCompatTextView tvZipcode;

    @Bind(R.id.tvJObDEscription)
    AppCompatTextView tvJObDEscription;

    @Bind(R.id.tvAdditionalNotes)
    AppCompatTextView tvAdditionalNotes;

    @Bind(R.id.tvEquipmentRequired)
    AppCompatTextView tvEquipmentRequired;

    JobDetailsActivity jobDetailsActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getValues();
        setContentView(R.layout.job_details_screen);
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        jobDetailsActivity = new JobDetailsActivity();

        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // The toolbar is installed as the action bar before getSupportActionBar is used, so the
        // title change below applies to this toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        callJobDetailsMethod();
        // A successful reply sets these same three views again, keeping the same dark labels but
        // following them with the job's own texts.
        tvJObDEscription.setText(Html.fromHtml("<font color=#191919>Job description : </font> <font >write any thing here 2</font>"));
        tvAdditionalNotes.setText(Html.fromHtml("<font color=#191919>Addition notes : </font> <font >write any thing here 2</font>"));
        tvEquipmentRequired.setText(Html.fromHtml("<font color=#191919>Equipments required : </font> <font >write any thing here 2</font>"));

    }

    /**
     * Posts a JSON object holding job_id to the job details URL, behind a progress dialog that
     * both the reply and the error callback dismiss. For a jobID of "42" the body is
     * {"job_id":"42"}. A null jobID leaves the key out, because JSONObject.put with a null value
     * removes the mapping.
     */
    private void callJobDetailsMethod() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("job_id", jobID);
            new GetServiceCall(Urls.JOB_DETAILS, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String json) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString turns a boolean true into "true" as well, so both the JSON
                        // boolean and any casing of the string pass. A missing success value
                        // yields "" and takes the else branch.
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {

                            // optJSONObject gives null when data is absent or is not an object.
                            // The first optString on it then throws, and the catch below reports
                            // the reply as unreadable.
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            tvTitle.setText(jsonObjectData.optString("job_title"));
                            tvMedal.setText(jsonObjectData.optString("service_name"));
                            // Matching ignores case, so "SILVER" or "silver" picks the silver
                            // drawables. A service name outside these four keeps the layout's own
                            // backgrounds, while its text still shows in tvMedal.
                            if (jsonObjectData.optString("service_name").equalsIgnoreCase("Bronze")){
                                tvMedal.setBackgroundResource(R.drawable.bt_bronze_background);
                                imgMedal.setBackgroundResource(R.drawable.bronze_medel);
                            }else if (jsonObjectData.optString("service_name").equalsIgnoreCase("silver")){
                                tvMedal.setBackgroundResource(R.drawable.bt_silver_background);
                                imgMedal.setBackgroundResource(R.drawable.silver_medel);

                            }else if (jsonObjectData.optString("service_name").equalsIgnoreCase("Gold")){
                                tvMedal.setBackgroundResource(R.drawable.bt_gold_background);
                                imgMedal.setBackgroundResource(R.drawable.gold_medel);

                            }else if (jsonObjectData.optString("service_name").equalsIgnoreCase("Platinum")){
                                tvMedal.setBackgroundResource(R.drawable.bt_platinum_background);
                                imgMedal.setBackgroundResource(R.drawable.platinum_medal);

                            }

                            // Both formats use the default locale, so the month name in the output
                            // follows the device language. The parser is lenient by default, so an
                            // out-of-range day rolls into the next month instead of failing.
                            DateFormat srcDf = new SimpleDateFormat("dd.MM.yyyy");
                            DateFormat destDf = new SimpleDateFormat("dd MMM yyyy");
                            String jobDate = jsonObjectData.optString("date");
                            // parse the date string into Date object
                            Date date = null;
                            try {
                                date = srcDf.parse(jobDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A date in another form is shown as it came.
                            String dateStr = date == null ? jobDate : destDf.format(date);

                            tvDate.setText(dateStr);
                            tvCategory.setText(jsonObjectData.optString("cat_name"));
                            tvVenue.setText(jsonObjectData.optString("venu"));
                            tvTelephone.setText(jsonObjectData.optString("phone"));
                            tvEmail.setText(jsonObjectData.optString("email"));
                            tvZipcode.setText(jsonObjectData.optString("zip"));
                            zipcode = (jsonObjectData.optString("zip"));
                            fullAddress = jsonObjectData.optString("venu") + " " + jsonObjectData.optString("zip");
                            tvJObDEscription.setText(Html.fromHtml("<font color=#191919>Job description : </font> " + jsonObjectData.optString("job_description")));
                            tvAdditionalNotes.setText(Html.fromHtml("<font color=#191919>Addition notes : </font> " + jsonObjectData.optString("additional_note")));
                            tvEquipmentRequired.setText(Html.fromHtml("<font color=#191919>Equipments required : </font> " + jsonObjectData.optString("equipment")));

                            // Venue and zip are joined by one space; when both are empty, the
                            // geocoder is asked for a single space.
                            fullAddress = jsonObjectData.optString("venu") + " " + jsonObjectData.optString("zip");
                            LatLng latLng = getLocationFromAddress(fullAddress);
                            // An address the geocoder can't place keeps the map where it was.
                            if (latLng != null) {
                                latitude = latLng.latitude;
                                longitude = latLng.longitude;
                            }
                            jsonObjectData.optString("venu");

                            // Redraws the marker at the new coordinates with fullAddress as its
                            // title. This needs mMap to have been set already by the map library's
                            // own call, because onMapReady uses its argument directly.
                            onMapReady(mMap);

                        } else {
                            commonApi.showSnackBar(mainLayout, jsonObject.optString("data"), 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "JSON_ERROR: " + e.getMessage());
                        // Any failure while handling the reply ends here, including bad JSON, a
                        // missing data object and errors thrown while updating the map.
                        commonApi.showSnackBar(mainLayout, GetServiceCall.UNREADABLE_REPLY, 1);
                    }
                }

                @Override
                public void error(VolleyError volleyError, String error) {
                    // Dismissed on failure too, so the dialog opened before the call does not stay
                    // up. The error text is what the user sees.
                    dismissProgressDialog();
                    commonApi.showSnackBar(mainLayout, error, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    private void getValues() {
        bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, which makes this line throw
        // and stops onCreate.
        jobID = bundle.getString("jobID");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called by the map library after getMapAsync and again from the reply handler. Each call
        // replaces the stored map reference with its argument.
        mMap = googleMap;

        // One marker: the job's, once its address is placed, in place of the one set before.
        mMap.clear();
        LatLng jobLocation = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions().position(jobLocation).title(fullAddress));
        // moveCamera centres on the point at once; animateCamera then zooms to level 13.5 around
        // that same point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(jobLocation));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.5f));
    }


    /**
     * Asks the platform geocoder for up to five matches and keeps only the first. A null result
     * returns null. An empty list makes get(0) throw, and that exception, like a geocoder
     * IOException when the service can't be reached, is caught so that null is returned.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        LatLng latLng = null;

        try {
            addresses = coder.getFromLocationName(strAddress, 5);
            if (addresses == null) {
                return null;
            }
            Address location = addresses.get(0);
            location.getLatitude();
            location.getLongitude();
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            return latLng;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return latLng;
    }

}
