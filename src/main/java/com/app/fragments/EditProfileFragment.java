/*
 * Shows and saves the signed-in user's profile, with the form chosen by the stored user type: "C"
 * shows address and postcode, and any other value shows gender, categories, description, tagline,
 * qualification and insurance. onCreateView binds the views, sets their visibility, then posts the
 * stored user id to the profile endpoint; parseUserData fills the fields and, for type "T", builds
 * the category list and seeds categoryID. Save runs field checks in order and posts the form;
 * userID, gender and categoryID carry state between the load, the radio and spinner callbacks, and
 * the save. Changing the photo asks for camera and storage permission, then takes or picks an
 * image, which onActivityResult encodes as Base64 JPEG and uploads.
 */
package com.app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.androidbuts.multispinnerfilter.SpinnerListener;
import com.app.domesticgurus.R;
import com.app.utils.CircleTransform;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the radio group listener so that gender checks, whether made by the user or by
 * parseUserData, land in the gender field.
 */
public class EditProfileFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = EditProfileFragment.class.getCanonicalName();
    Context context;

    // BIND VIEWS

    AppCompatImageView imgProfilePic;
    /**
     * These view fields are package-private so the view binder in the same package can assign them
     * in bind and null them in unbind.
     */
    AppCompatTextView tvTitle;
    AppCompatTextView tvChangePhoto;
    TextInputEditText etFirstName;
    TextInputLayout txtinputlayoutFirstName;
    TextInputEditText etLastName;
    TextInputLayout txtinputlayoutLastName;
    TextInputEditText etEmailAddress;
    TextInputLayout txtinputlayoutEmailAddress;
    TextInputEditText etPhoneNo;
    TextInputLayout txtinputlayoutPhoneNo;
    TextInputEditText etCountry;
    TextInputLayout txtinputlayoutCountry;
    TextInputEditText etCity;
    TextInputLayout txtinputlayoutCity;
    TextInputEditText etAddress;
    TextInputLayout txtinputlayoutAddress;
    TextInputEditText etPostCode;
    TextInputLayout txtinputlayoutPostCode;
    TextInputEditText etTagLine;
    TextInputLayout txtinputlayoutTagLine;
    TextInputEditText etQualification;
    TextInputLayout txtinputlayoutQualification;
    TextInputEditText etInsurance;
    TextInputLayout txtinputlayoutInsurance;
    AppCompatButton btSave;
    LinearLayout linearLayout;
    RadioButton rdbMale;
    RadioButton rdbFemale;
    RadioGroup rgGender;
    LinearLayout llGender;
    MultiSpinnerSearch simpleMultiSpinner;
    View spinnerView;
    AppCompatEditText etDescription;

    // VARIABLE DECLARATION
    Uri selectedImageUri = null;
    /**
     * Both request codes go to startActivityForResult and are compared in onActivityResult, so
     * they must stay distinct.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int SELECT_FILE = 1;
    /**
     * Filled from the media DATA column after a gallery pick; when it is null, decodePicked reads
     * through selectedImageUri instead.
     */
    String selectedImagePath = "";
    private Bitmap bitmap;
    /**
     * Set by createImageFile. On the newer-API camera path, onActivityResult decodes the full
     * photo from this path.
     */
    String mCurrentPhotoPath;

    /**
     * Holds the last Base64 JPEG built for upload, and its raw bytes; both are overwritten on each
     * photo result.
     */
    private String encodedString = "";
    private byte[] b_array;

    final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * userID comes from the loaded profile and is sent as "id" on save, so it stays "" until a
     * load succeeds. gender is "M", "F" or "" and is set only by onCheckedChanged.
     */
    String userID = "", gender = "";

    // VARIABLE DECLARATION FOR CATEGORY
    String categoryID = "";
    /**
     * Parallel lists: index i in both describes the same category from the server's
     * category_details.
     */
    private ArrayList<String> category_id = new ArrayList<>();
    private ArrayList<String> category_name = new ArrayList<>();
    private List<KeyPairBoolData> listArray = null;
    /**
     * Rebuilt from scratch on every onItemsSelected call, so it only ever holds the current
     * selection.
     */
    private ArrayList<String> selected_category_id = null;
    /**
     * The camera output file and its FileProvider uri, used only on the newer-API camera path.
     */
    File photofile;
    Uri imageuri;
    Uri fileUri;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public EditProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.edit_profile_screen, container, false);
        // Must come before initViews, which reads the bound view fields and would find them null
        // otherwise.
        ButterKnife.bind(this, view);
        initViews();
        // Runs after initViews has registered the gender listener, so the radio checks made in
        // parseUserData also set gender.
        getProfileDataMethod();
        return view;
    }

    /**
     * Posts {"id": stored user id} to the profile endpoint. A response goes to parseUserData and
     * an error shows a snackbar; both paths dismiss the progress dialog first.
     */
    private void getProfileDataMethod() {
        try {
            showProgressDialog("Loading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", SessionManager.getString("SP_USERID", ""));
            // The anonymous subclass supplies the response and error callbacks, and call() sends
            // the request.
            new GetServiceCall(Urls.EDIT_PROFILE, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    parseUserData(response);
                }

                @Override
                public void error(VolleyError volleyError, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(linearLayout, message, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Fills the form from a response whose "success" is "true"; otherwise it shows the server's
     * "msg". Any exception, such as a missing user_details object making object null, is logged
     * and leaves the fields set so far in place.
     */
    private void parseUserData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                JSONObject object = jsonObject.optJSONObject("user_details");
                userID = object.optString("id");
                etFirstName.setText(object.optString("first_name"));
                etLastName.setText(object.optString("last_name"));
                etEmailAddress.setText(object.optString("email"));
                etPhoneNo.setText(object.optString("phone"));
                // The image address is IMAGE_URL plus the stored image name. The launcher icon is
                // shown if loading fails, and the result is cropped to a circle.
                Glide.with(getActivity()).load(Urls.IMAGE_URL + object.optString("image")).error(R.mipmap.ic_launcher).bitmapTransform(new CircleTransform(getActivity())).into(imgProfilePic);
                // Branches on the type in the response, not on the stored SP_USERTYPE that
                // initViews used, so the two can pick different fields.
                if (object.optString("type").equalsIgnoreCase("T")) {
                    // A gender other than M or F checks neither button, which leaves gender at "",
                    // so a tasker save stops at the gender check until the user picks one.
                    if (object.optString("gender").equalsIgnoreCase("M")) {
                        rdbMale.setChecked(true);
                    } else if (object.optString("gender").equalsIgnoreCase("F")) {
                        rdbFemale.setChecked(true);
                    }
                    etDescription.setText(object.optString("about"));
                    // Cleared first so that loading again does not append duplicate categories.
                    category_name.clear();
                    category_id.clear();
                    // Read from the top-level response, not from user_details. If it is absent,
                    // the array is null and the loop throws into the catch below.
                    JSONArray categoryArray = jsonObject.optJSONArray("category_details");
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject categoryObject = categoryArray.getJSONObject(i);
                        // ADD DATA TO ARRAYLIST
                        category_id.add(categoryObject.optString("id"));
                        category_name.add(categoryObject.optString("cat_name"));
                    }
                    Log.d(">>CAT>> ", category_name.size() + "");
                    listArray = new ArrayList<>();
                    listArray.clear();
                    for (int i = 0; i < category_name.size(); i++) {
                        // Example: a stored category_id of "2, 5" splits on commas and the spaces
                        // around them into ["2", "5"], so category "5" starts selected and "15"
                        // does not.
                        KeyPairBoolData categoryData = new KeyPairBoolData();
                        // A non-numeric id makes Long.valueOf throw, which ends the parse at the
                        // catch with the spinner not yet filled.
                        categoryData.setId(Long.valueOf(category_id.get(i)));
                        categoryData.setName(category_name.get(i));
                        // The stored category_id is a comma-separated list of ids, matched whole.
                        if (Arrays.asList(object.optString("category_id").split("\\s*,\\s*")).contains(category_id.get(i)))
                            categoryData.setSelected(true);
                        else
                            categoryData.setSelected(false);
                        listArray.add(categoryData);
                    }
                    Log.d(">>CAT DD >> ", listArray.size() + "");

                    // Collects the ids of the items whose isSelected is true and stores them in
                    // categoryID as a comma-joined string. An empty selection gives "", which the
                    // tasker save rejects.
                    SpinnerListener categoriesListener = new SpinnerListener() {
                        @Override
                        public void onItemsSelected(List<KeyPairBoolData> items) {
                            selected_category_id = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).isSelected()) {
                                    Log.i(TAG, i + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                    selected_category_id.add(items.get(i).getId() + "");
                                }
                            }
                            String spinnerData = selected_category_id.toString();
                            categoryID = spinnerData.replaceAll("\\[", "").replaceAll("\\]", "");
                        }
                    };
                    simpleMultiSpinner.setItems(listArray, 0, categoriesListener);
                    // The stored categories stand as chosen until the user changes them.
                    categoriesListener.onItemsSelected(listArray);
                    // Repeats the tasker visibility set in initViews, because this branch follows
                    // the response's type, which may differ from the stored one.
                    txtinputlayoutTagLine.setVisibility(View.VISIBLE);
                    etTagLine.setText(object.optString("tagline"));
                    txtinputlayoutQualification.setVisibility(View.VISIBLE);
                    etQualification.setText(object.optString("qualification"));
                    txtinputlayoutInsurance.setVisibility(View.VISIBLE);
                    etInsurance.setText(object.optString("insurance"));
                } else {
                    // For any type other than "T", only address and postcode are filled; their
                    // visibility is whatever initViews set.
                    etAddress.setText(object.optString("address"));
                    etPostCode.setText(object.optString("postcode"));
                }
            } else {
                commonApi.showSnackBar(linearLayout, jsonObject.optString("msg"), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Parse Error: " + e.getMessage());
        }
    }

    /**
     * Stored type "C" gets the customer fields. Every other value, including "" when no type is
     * stored, gets the tasker fields.
     */
    private void initViews() {
        if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("C")) {
            simpleMultiSpinner.setVisibility(View.GONE);
            spinnerView.setVisibility(View.GONE);
            llGender.setVisibility(View.GONE);
            etDescription.setVisibility(View.GONE);
            txtinputlayoutAddress.setVisibility(View.VISIBLE);
            txtinputlayoutPostCode.setVisibility(View.VISIBLE);
            // HIDE TAGLINE, QUALIFICATION AND INSURANCE
            txtinputlayoutTagLine.setVisibility(View.GONE);
            txtinputlayoutQualification.setVisibility(View.GONE);
            txtinputlayoutInsurance.setVisibility(View.GONE);
        } else {
            simpleMultiSpinner.setVisibility(View.VISIBLE);
            spinnerView.setVisibility(View.VISIBLE);
            llGender.setVisibility(View.VISIBLE);
            etDescription.setVisibility(View.VISIBLE);
            txtinputlayoutAddress.setVisibility(View.GONE);
            txtinputlayoutPostCode.setVisibility(View.GONE);
            txtinputlayoutTagLine.setVisibility(View.VISIBLE);
            txtinputlayoutQualification.setVisibility(View.VISIBLE);
            txtinputlayoutInsurance.setVisibility(View.VISIBLE);
        }
        // Registered here, before the load response arrives, so the setChecked calls in
        // parseUserData update gender.
        rgGender.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind, after the superclass has torn
        // down the view.
        ButterKnife.unbind(this);
    }

    /**
     * Receives the debounced clicks from both views with a listener and tells them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                // Chooses the save form by the stored user type. A type other than "C" or "T"
                // makes this button do nothing.
                if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("C")) {
                    saveCustomerProfileMethod();
                } else if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
                    saveTaskerProfileMethod();
                }
                break;
            case R.id.tvChangePhoto:
                // Below API 23, permissions are granted at install time, so the photo picker opens
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Define String array.
                        String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // This request code comes back to onRequestPermissionsResult, which checks
                        // for the value 1.
                        int PERMISSION_ALL = 1;
                        // Ask the user for the camera and storage permissions.
                        requestPermissions(PERMISSIONS, PERMISSION_ALL);
                    } else {
                        selectImage();
                    }
                } else {
                    selectImage();
                }
                break;
        }
    }

    /**
     * Checks first name, last name, gender, phone, category and description in that order, and
     * stops at the first failure. Each later branch clears the errors of the layouts checked
     * before it. The phone number must be 1 to 10 characters after trimming, so "12345678901"
     * fails.
     */
    private void saveTaskerProfileMethod() {
        if (etFirstName.getText().toString().trim().length() < 0 || etFirstName.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setErrorEnabled(true);
            txtinputlayoutFirstName.setError("Please enter first name");
        } else if (etLastName.getText().toString().trim().length() < 0 || etLastName.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(true);
            txtinputlayoutLastName.setError("Please enter last name");
        } else if (gender.equalsIgnoreCase("")) {
            // The gender problem is shown in a snackbar, not as an inline field error.
            commonApi.showSnackBar(linearLayout, "Please choose gender", 1);
        } else if (etPhoneNo.getText().toString().trim().length() < 1 || etPhoneNo.getText().toString().trim().length() > 10) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(true);
            txtinputlayoutPhoneNo.setError("Please enter phone number");
        } else if (categoryID.equalsIgnoreCase("")) {
            txtinputlayoutPhoneNo.setError("Please select category");
        } else if (etDescription.getText().toString().trim().length() < 0 || etDescription.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);
            commonApi.showSnackBar(linearLayout, "Please enter description", 1);
        } else {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);
            try {
                JSONObject jsonObject = new JSONObject();
                // Sends the id from the loaded profile, so it is "" if the load never succeeded.
                jsonObject.put("id", userID);
                jsonObject.put("first_name", etFirstName.getText().toString().trim());
                jsonObject.put("last_name", etLastName.getText().toString().trim());
                jsonObject.put("gender", gender);
                jsonObject.put("phone_number", etPhoneNo.getText().toString().trim());
                // categoryID is sent as the bracket-stripped string, such as "3, 7".
                jsonObject.put("category", categoryID);
                jsonObject.put("about", etDescription.getText().toString().trim());
                jsonObject.put("tagline", etTagLine.getText().toString().trim());
                jsonObject.put("qualification", etQualification.getText().toString().trim());
                jsonObject.put("insurance", etInsurance.getText().toString().trim());
                submitUserProfile(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "ERROR: " + e.getMessage());
            }
        }
    }

    /**
     * Shared by both save forms. It hides the keyboard, posts the form, and shows the server's
     * "msg" whatever the value of "success"; the fields are not reloaded afterwards.
     */
    private void submitUserProfile(JSONObject jsonObject) {
        commonApi.hideSoftKeyboard();
        showProgressDialog("Saving data...");
        new GetServiceCall(Urls.UPDATE_PROFILE, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
            @Override
            public void response(String response) {
                dismissProgressDialog();
                try {
                    JSONObject replyObject = new JSONObject(response);
                    if (replyObject.optString("success").equalsIgnoreCase("true")) {
                        commonApi.showSnackBar(linearLayout, replyObject.optString("msg"), 1);
                    } else {
                        commonApi.showSnackBar(linearLayout, replyObject.optString("msg"), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "ERROR: " + e.getMessage());
                }
            }

            @Override
            public void error(VolleyError volleyError, String message) {
                dismissProgressDialog();
                commonApi.showSnackBar(linearLayout, message, 1);
            }
        }.call();
    }

    /**
     * Uses the same first-failure chain as the tasker save, but without gender, category and
     * description, and adds address and postcode, each with its own inline error.
     */
    private void saveCustomerProfileMethod() {
        if (etFirstName.getText().toString().trim().length() < 0 || etFirstName.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setErrorEnabled(true);
            txtinputlayoutFirstName.setError("Please enter first name");
        } else if (etLastName.getText().toString().trim().length() < 0 || etLastName.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(true);
            txtinputlayoutLastName.setError("Please enter last name");
        } else if (etPhoneNo.getText().toString().trim().length() < 1 || etPhoneNo.getText().toString().trim().length() > 10) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(true);
            txtinputlayoutPhoneNo.setError("Please enter phone number");
        } else if (etAddress.getText().toString().trim().length() < 0 || etAddress.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);
            txtinputlayoutAddress.setErrorEnabled(true);
            txtinputlayoutAddress.setError("Please enter address");
        } else if (etPostCode.getText().toString().trim().length() < 0 || etPostCode.getText().toString().trim().isEmpty()) {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);
            txtinputlayoutAddress.setErrorEnabled(false);
            txtinputlayoutAddress.setError(null);
            txtinputlayoutPostCode.setErrorEnabled(true);
            txtinputlayoutPostCode.setError("Please enter postcode");
        } else {
            txtinputlayoutFirstName.setError(null);
            txtinputlayoutFirstName.setErrorEnabled(false);
            txtinputlayoutLastName.setErrorEnabled(false);
            txtinputlayoutLastName.setError(null);
            txtinputlayoutPhoneNo.setErrorEnabled(false);
            txtinputlayoutPhoneNo.setError(null);
            txtinputlayoutAddress.setErrorEnabled(false);
            txtinputlayoutAddress.setError(null);
            txtinputlayoutPostCode.setErrorEnabled(false);
            txtinputlayoutPostCode.setError(null);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", userID);
                jsonObject.put("first_name", etFirstName.getText().toString().trim());
                jsonObject.put("last_name", etLastName.getText().toString().trim());
                jsonObject.put("phone_number", etPhoneNo.getText().toString().trim());
                jsonObject.put("address", etAddress.getText().toString().trim());
                jsonObject.put("postcode", etPostCode.getText().toString().trim());
                submitUserProfile(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "ERROR: " + e.getMessage());
            }
        }
    }

    /**
     * The choice is matched on the label text, so a renamed entry in items must also be renamed in
     * the comparisons below.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("Take Photo")) {
                    cameraIntent();
                } else if (items[which].equals("Choose from Library")) {
                    galleryIntent();
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the request code used in onViewClicked. A denial does nothing here, and the user
        // has to tap change-photo again.
        if (requestCode == 1) {
            // Both grants are needed, in the order they were requested: camera first, then
            // storage.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                selectImage();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "requestCode: " + requestCode + ",resultCode: " + resultCode + ",data: " + data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {

                int currentapiVersion = Build.VERSION.SDK_INT;
                try {
                    // Uses the same "above M" test as cameraIntent: only then was a file path set
                    // and the full image written to it. Otherwise the camera returns a small
                    // bitmap in the "data" extra.
                    if (currentapiVersion > Build.VERSION_CODES.M) {
                        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The image is compressed as JPEG at quality 90. Base64.DEFAULT inserts
                        // line breaks into the encoded text.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        b_array = baos.toByteArray();
                        encodedString = Base64.encodeToString(b_array, Base64.DEFAULT);
                        uploadPhotomethod(SessionManager.getString("SP_USERID", ""), encodedString);
                    } else {
                        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                        b_array = bytes.toByteArray();
                        encodedString = Base64.encodeToString(b_array, Base64.DEFAULT);
                        Log.e("encodedString", encodedString);
                        uploadPhotomethod(SessionManager.getString("SP_USERID", ""), encodedString);
                    }
                } catch (Exception e) {
                    // Any failure, such as a null bitmap or missing extras, shows this message and
                    // skips the upload.
                    commonApi.showSnackBar(linearLayout, "The photo could not be read. Please try again.", 1);
                }
            } else if (requestCode == SELECT_FILE) {
                selectedImageUri = data.getData();
                // The DATA column gives the file path where the provider names one; decodePicked
                // reads the image through the provider where it doesn't.
                String[] projection = {MediaStore.MediaColumns.DATA};
                CursorLoader cursorLoader = new CursorLoader(getActivity(),
                        selectedImageUri, projection, null, null, null);
                // loadInBackground runs the query at once on the calling thread and returns the
                // cursor.
                Cursor cursor = cursorLoader.loadInBackground();
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                selectedImagePath = cursor.getString(column_index);
                cursor.close();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only reads the dimensions into outWidth and outHeight and does
                // not build a bitmap.
                options.inJustDecodeBounds = true;
                decodePicked(options);
                final int REQUIRED_SIZE = 200;
                int width_tmp = options.outWidth, height_tmp = options.outHeight;
                int scale = 1;
                // Doubles scale while halving both sides again would keep them at 200 or more. For
                // 1600x1200: scale 1 gives 800x600, so scale becomes 2; that gives 400x300, so
                // scale becomes 4; then 200x150 fails, so it stops at 4 and decodes about 400x300.
                while (true) {
                    if (width_tmp / scale / 2 < REQUIRED_SIZE
                            || height_tmp / scale / 2 < REQUIRED_SIZE) {
                        break;
                    }
                    scale *= 2;
                }
                // The sample size is always a power of two, and the second decode with it builds
                // the real, smaller bitmap.
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                bitmap = decodePicked(options);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                b_array = baos.toByteArray();
                encodedString = Base64.encodeToString(b_array, Base64.DEFAULT);
                Log.e("gallery", encodedString);
                uploadPhotomethod(SessionManager.getString("SP_USERID", ""), encodedString);
                // Turns the encoded string back into bytes; the preview below loads the compressed
                // bytes straight from baos.
                b_array = Base64.decode(encodedString, Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(b_array, 0, b_array.length);
                // Shows the picked image at once. When the upload succeeds, its handler loads the
                // server copy into the same view.
                Glide.with(getActivity()).load(baos.toByteArray()).error(R.drawable.top_guru).bitmapTransform(new CircleTransform(getActivity())).into(imgProfilePic);
            }
        }
    }

    /** The picked image, from its file where the provider names one, else read through the provider. */
    private Bitmap decodePicked(BitmapFactory.Options options) {
        // The same options object serves both the bounds pass and the real decode. With
        // inJustDecodeBounds set, the result is null and only the sizes are filled in.
        if (selectedImagePath != null) {
            return BitmapFactory.decodeFile(selectedImagePath, options);
        }
        // try-with-resources closes the provider's stream, and an IOException gives a null bitmap.
        try (InputStream in = getActivity().getContentResolver().openInputStream(selectedImageUri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e(TAG, "ERROR: " + e.getMessage());
            return null;
        }
    }

    /**
     * The parameters hide the userID and encodedString fields; callers pass the session's user id,
     * not the one from the loaded profile. The image is sent under the ".jpeg" extension.
     */
    private void uploadPhotomethod(String userID, String encodedString) {
        try {
            showProgressDialog("Uploading...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", userID);
            jsonObject.put("image", encodedString);
            jsonObject.put("extension", ".jpeg");
            new GetServiceCall(Urls.EDIT_PROFILE_IMAGE, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                @Override
                public void response(String response) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                            commonApi.showSnackBar(linearLayout, jsonObject.optString("msg"), 1);
                            // The returned "link" is relative to WEBURL.
                            Glide.with(getActivity()).load(Urls.WEBURL + jsonObject.optString("link")).error(R.mipmap.ic_launcher).bitmapTransform(new CircleTransform(getActivity())).into(imgProfilePic);
                            // Stores only the file name after the last "/"; with no "/" in the
                            // link, lastIndexOf gives -1 and the whole link is kept.
                            SessionManager.putString("SP_USER_IMAGE", jsonObject.optString("link").substring(jsonObject.optString("link").lastIndexOf("/") + 1));
                        } else {
                            commonApi.showSnackBar(linearLayout, jsonObject.optString("msg"), 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "ERROR: " + e.getMessage());
                    }
                }

                @Override
                public void error(VolleyError volleyError, String message) {
                    dismissProgressDialog();
                    commonApi.showSnackBar(linearLayout, message, 1);
                }
            }.call();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Above API 23, the camera writes the full image into a new file shared through a FileProvider
     * uri. FileProvider requires the authority, package name plus ".fileprovider", to match a
     * declared provider.
     */
    private void cameraIntent() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                photofile = createImageFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String packageName = getActivity().getPackageName();
            String authorities= packageName + ".fileprovider";
            imageuri = FileProvider.getUriForFile(getActivity(), authorities,photofile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imageuri);
            // Lets the camera app read the shared uri.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            // With no EXTRA_OUTPUT, the result comes back as a small bitmap in the intent's "data"
            // extra, which onActivityResult reads.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Picks from external images through a chooser. The result arrives with SELECT_FILE and the
     * content uri in data.getData().
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Names the file "Img_" plus a yyyyMMdd_HHmmss timestamp in the public Pictures folder;
     * createTempFile adds a unique part before ".png". The path is saved in mCurrentPhotoPath for
     * onActivityResult.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "Img_" + timeStamp;
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File
                .createTempFile(imageFileName, ".png", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any other id, such as -1 when the group is cleared, leaves gender unchanged.
        switch (id) {
            case R.id.rdbMale:
                gender = "M";
                break;
            case R.id.rdbFemale:
                gender = "F";
                break;
        }
    }
}
