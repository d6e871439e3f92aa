/*
 * Runs a signup screen for two roles. A tap on the tasker or customer tab restyles the banner,
 * shows or hides the address field and the upload row, and sets customerCheck, which picks the
 * validator the signup button runs. Each validator checks the fields in order, flags the first
 * failure on its TextInputLayout, and when every check passes builds a JSON body tagged "T" or
 * "C". signupServiceCallMethod posts that body to Urls.SIGN_UP. The tasker path also needs a
 * certificate: the upload button obtains storage permission and opens the picker, onActivityResult
 * records the chosen path, and getStringFile encodes that file as Base64 for the body.
 */
package com.app.domesticgurus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * commonApi, showProgressDialog and dismissProgressDialog are used here but not declared here;
 * they come from BaseActivity's hierarchy.
 */
public class SignupActivity extends BaseActivity {

    private static final String TAG = SignupActivity.class.getCanonicalName();
    /**
     * The view fields are package-private because SignupActivity$$ViewBinder, in the same package,
     * assigns them directly.
     */
    AppCompatImageView ivBanner;
    AppCompatTextView tvTasker;
    AppCompatTextView tvCustomer;
    FrameLayout llTopBanner;
    AppCompatTextView tvLogin;
    LinearLayout footerLayout;
    TextInputEditText etFirstName;
    TextInputLayout textinputlayoutFirstName;
    TextInputEditText etLastName;
    TextInputLayout textinputlayoutLastName;
    TextInputEditText etAddress;
    TextInputLayout textinputlayoutAddress;
    TextInputEditText etPhoneNo;
    TextInputLayout textinputlayoutPhoneNo;
    TextInputEditText etEmailAddress;
    TextInputLayout textinputlayoutEmailAddress;
    TextInputEditText etPassword;
    TextInputLayout textinputlayoutPassword;
    TextInputEditText etConfirmPassword;
    TextInputLayout textinputlayoutConfirmPassword;
    TextInputEditText etCountry;
    TextInputLayout textinputlayoutCountry;
    TextInputEditText etCity;
    TextInputLayout textinputlayoutCity;
    AppCompatImageButton ibUploadButton;
    AppCompatTextView tvUploadFileName;
    AppCompatButton btSignup;
    RelativeLayout rlUploadFile;
    /**
     * 0 selects the tasker validator and 1 the customer validator. Because the field starts at 0,
     * signup validates as a tasker until the customer tab is tapped.
     */
    int customerCheck = 0;

    /**
     * Limits the picker to one file, which matches onActivityResult reading only the first
     * returned path.
     */
    private int MAX_ATTACHMENT_COUNT = 1;
    /**
     * Passed to the picker as the preselected files, and replaced after each successful pick.
     */
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Matched against the request code in onRequestPermissionsResult to reopen the picker after a
     * grant.
     */
    final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * All three stay empty until a file is picked. taskerSignupMethod treats an empty fileName as
     * "no certificate chosen".
     */
    String filePath = "", fileName = "", extension = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_screen);
        // The binder's lookups are all required, so this call must follow setContentView.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // Handles the five views the binder wires to this method.
        switch (view.getId()) {
            case R.id.tvTasker:
                // Clearing the foreground drawable leaves only the background resource set on the
                // next line visible.
                ivBanner.setImageDrawable(null);
                ivBanner.setBackgroundResource(R.drawable.signup_tasker);
                ivBanner.setAdjustViewBounds(true);
                ivBanner.setScaleType(ImageView.ScaleType.FIT_START);
                tvTasker.setTextColor(getResources().getColor(R.color.white));
                tvCustomer.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // The tasker validator never checks the address, so the address field is hidden
                // and the certificate upload row is shown.
                textinputlayoutAddress.setVisibility(View.GONE);
                rlUploadFile.setVisibility(View.VISIBLE);
                customerCheck = 0;
                break;
            case R.id.tvCustomer:
                ivBanner.setImageDrawable(null);
                ivBanner.setBackgroundResource(R.drawable.signup_customer);
                ivBanner.setAdjustViewBounds(true);
                ivBanner.setScaleType(ImageView.ScaleType.FIT_START);
                tvTasker.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tvCustomer.setTextColor(getResources().getColor(R.color.white));
                // The reverse of the tasker case: the customer validator checks the address and
                // never asks for a file.
                textinputlayoutAddress.setVisibility(View.VISIBLE);
                rlUploadFile.setVisibility(View.GONE);
                customerCheck = 1;
                break;
            case R.id.tvLogin:
                finish();
                break;
            case R.id.btSignup:
                // customerCheck is 0 for the tasker role, set by the tab taps above.
                if (customerCheck == 0) {
                    taskerSignupMethod();
                } else {
                    customerSignupMethod();
                }
                break;
            case R.id.ibUploadButton:
                // Storage permission is requested at run time only from API 23 on. Below that, the
                // else branch opens the picker directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        FilePickerBuilder.getInstance().setMaxCount(MAX_ATTACHMENT_COUNT)
                                .setSelectedFiles(docPaths)
                                .setActivityTheme(R.style.ThemeFilePicker)
                                .pickFile(SignupActivity.this);
                    } else {
                        // The request is asynchronous. The answer arrives in
                        // onRequestPermissionsResult, which opens the picker if permission was
                        // granted.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    }
                } else {
                    FilePickerBuilder.getInstance().setMaxCount(MAX_ATTACHMENT_COUNT)
                            .setSelectedFiles(docPaths)
                            .setActivityTheme(R.style.ThemeFilePicker)
                            .pickFile(SignupActivity.this);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // Android delivers empty grantResults when the request is interrupted. The length
                // check treats that case as a denial and shows the toast instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FilePickerBuilder.getInstance().setMaxCount(MAX_ATTACHMENT_COUNT)
                            .setSelectedFiles(docPaths)
                            .setActivityTheme(R.style.ThemeFilePicker)
                            .pickFile(SignupActivity.this);
                } else {
                    commonApi.showToast("Please grant Read Permission");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 234: document picker request code
        if (requestCode == 234) {
            // A cancelled pick or a result with no data changes nothing, so any earlier choice
            // stays in place.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A fresh list replaces the earlier selection, and it becomes the preselection the
                // next time the picker opens.
                docPaths = new ArrayList<>();
                docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                filePath = docPaths.get(0);
                // Example: for "/sdcard/docs/cert.pdf", fileName becomes "cert.pdf".
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                // For the same path, extension becomes ".pdf". It is sent alongside the encoded
                // certificate.
                extension = "." + filePath.substring(filePath.lastIndexOf(".") + 1);
                tvUploadFileName.setText(fileName);
                commonApi.showToast(fileName);
            }
        }
    }

    /**
     * The first failing check wins, so each tap raises at most one error. The branch for that
     * field clears the errors on the fields checked before it.
     */
    private void customerSignupMethod() {

        //Checking first name field
        if (etFirstName.getText().toString().trim().length() < 0 || etFirstName.getText().toString().trim().isEmpty()) {
            textinputlayoutFirstName.setErrorEnabled(true);
            textinputlayoutFirstName.setError("Please enter first name");
        }

        //Checking last name field
        else if (etLastName.getText().toString().trim().length() < 0 || etLastName.getText().toString().trim().isEmpty()) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setErrorEnabled(true);
            textinputlayoutLastName.setError("Please enter last name");
        }

        //Checking address field
        else if (etAddress.getText().toString().trim().length() < 0 || etAddress.getText().toString().trim().isEmpty()) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setErrorEnabled(true);
            textinputlayoutAddress.setError("Please enter address");
        }

        //Checking phone no field
        else if (etPhoneNo.getText().toString().trim().length() < 1 || etPhoneNo.getText().toString().trim().length() > 10) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setError(null);
            textinputlayoutAddress.setErrorEnabled(false);
            textinputlayoutPhoneNo.setErrorEnabled(true);
            textinputlayoutPhoneNo.setError("Please enter phone number");
        }

        //Checking email address field
        else if (etEmailAddress.getText().toString().trim().length() < 0 || etEmailAddress.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(etEmailAddress.getText().toString().trim()).matches()) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setError(null);
            textinputlayoutAddress.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setErrorEnabled(true);
            textinputlayoutEmailAddress.setError("Please enter valid email address");
        }

        //Checking password field
        else if (etPassword.getText().toString().trim().length() < 0 || etPassword.getText().toString().trim().isEmpty() || etPassword.length() < 8) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setError(null);
            textinputlayoutAddress.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setErrorEnabled(true);
            textinputlayoutPassword.setError("Please enter correct password");
        }

        //Checking confirm password field
        else if (!etConfirmPassword.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setError(null);
            textinputlayoutAddress.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setError(null);
            textinputlayoutPassword.setErrorEnabled(false);
            textinputlayoutConfirmPassword.setErrorEnabled(true);
            textinputlayoutConfirmPassword.setError("Password does not match the confirm password");
        } else {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutAddress.setError(null);
            textinputlayoutAddress.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setError(null);
            textinputlayoutPassword.setErrorEnabled(false);
            textinputlayoutConfirmPassword.setError(null);
            textinputlayoutConfirmPassword.setErrorEnabled(false);
            try {
                JSONObject object = new JSONObject();
                object.put("first_name", etFirstName.getText().toString().trim());
                object.put("last_name", etLastName.getText().toString().trim());
                object.put("address", etAddress.getText().toString().trim());
                object.put("phone", etPhoneNo.getText().toString().trim());
                object.put("email", etEmailAddress.getText().toString().trim());
                // Reading the confirm field is equivalent to reading the password field here,
                // because the previous branch guaranteed the two trimmed values are equal.
                object.put("password", etConfirmPassword.getText().toString().trim());
                // "C" tags the body as a customer signup. The tasker path sends "T".
                object.put("type", "C");

                // The copy is made by re-parsing the string, so removing the password from the
                // logged copy leaves object, the body that is sent, unchanged.
                JSONObject logObject = new JSONObject(object.toString());
                logObject.remove("password");
                Log.i(TAG, "object: " + logObject.toString());
                signupServiceCallMethod(object, "customer");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }

    /**
     * Like customerSignupMethod, but it skips the address field, which is hidden in the tasker
     * role. It also requires a readable certificate before anything is sent.
     */
    private void taskerSignupMethod() {

        //Checking first name field
        if (etFirstName.getText().toString().trim().length() < 0 || etFirstName.getText().toString().trim().isEmpty()) {
            textinputlayoutFirstName.setErrorEnabled(true);
            textinputlayoutFirstName.setError("Please enter first name");
        }

        //Checking last name field
        else if (etLastName.getText().toString().trim().length() < 0 || etLastName.getText().toString().trim().isEmpty()) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setErrorEnabled(true);
            textinputlayoutLastName.setError("Please enter last name");
        }

        //Checking phone no field
        else if (etPhoneNo.getText().toString().trim().length() < 0 || etPhoneNo.getText().toString().trim().length() < 10) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutPhoneNo.setErrorEnabled(true);
            textinputlayoutPhoneNo.setError("Please enter phone number");
        }

        //Checking email address field
        else if (etEmailAddress.getText().toString().trim().length() < 0 || etEmailAddress.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(etEmailAddress.getText().toString().trim()).matches()) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setErrorEnabled(true);
            textinputlayoutEmailAddress.setError("Please enter valid email address");
        }

        //Checking password field
        else if (etPassword.getText().toString().trim().length() < 0 || etPassword.getText().toString().trim().isEmpty() || etPassword.length() < 8) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setErrorEnabled(true);
            // The error text states the same 8-character minimum that the condition above
            // enforces.
            textinputlayoutPassword.setError("Please enter password, at least 8 character");
        }

        //Checking confirm password field
        else if (!etConfirmPassword.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setError(null);
            textinputlayoutPassword.setErrorEnabled(false);
            textinputlayoutConfirmPassword.setErrorEnabled(true);
            textinputlayoutConfirmPassword.setError("Password does not match the confirm password");
        } else {
            textinputlayoutFirstName.setError(null);
            textinputlayoutFirstName.setErrorEnabled(false);
            textinputlayoutLastName.setError(null);
            textinputlayoutLastName.setErrorEnabled(false);
            textinputlayoutPhoneNo.setError(null);
            textinputlayoutPhoneNo.setErrorEnabled(false);
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setError(null);
            textinputlayoutPassword.setErrorEnabled(false);
            textinputlayoutConfirmPassword.setError(null);
            textinputlayoutConfirmPassword.setErrorEnabled(false);

            // The certificate is checked only after every field passes, so field errors are shown
            // first.
            if (fileName.equalsIgnoreCase("")) {
                commonApi.showSnackBar(footerLayout, "Please choose your certificate", 1);
            } else {

                try {
                    // If reading fails, getStringFile returns "", and nothing is sent.
                    String base64File = getStringFile(filePath);
                    if (base64File.isEmpty()) {
                        commonApi.showSnackBar(footerLayout, "Your certificate could not be read. Please choose it again", 1);
                        return;
                    }
                    JSONObject object = new JSONObject();
                    object.put("first_name", etFirstName.getText().toString().trim());
                    object.put("last_name", etLastName.getText().toString().trim());
                    object.put("phone", etPhoneNo.getText().toString().trim());
                    object.put("email", etEmailAddress.getText().toString().trim());
                    object.put("password", etConfirmPassword.getText().toString().trim());
                    // Holds the whole file as Base64 text, so the body grows to about four thirds
                    // of the file's size.
                    object.put("certificate", base64File);
                    object.put("extension", extension);
                    object.put("type", "T");

                    Log.e("base64string", base64File);

                    JSONObject logObject = new JSONObject(object.toString());
                    logObject.remove("password");
                    Log.i(TAG, "object: " + logObject.toString());
                    // whoLogin receives "tasker" here and "customer" from the other validator.
                    signupServiceCallMethod(object, "tasker");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Hides the keyboard and shows a progress dialog. Both callbacks below dismiss the dialog
     * before doing anything else.
     */
    private void signupServiceCallMethod(final JSONObject passObject, final String whoLogin) {
        commonApi.hideSoftKeyboard();
        showProgressDialog("Please wait...");

        new GetServiceCall(Urls.SIGN_UP, GetServiceCall.TYPE_JSONOBJECT_POST, passObject) {
            @Override
            public void response(String response) {
                dismissProgressDialog();
                Log.d(TAG, "response: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns "" for a missing key, so a reply without "success" counts
                    // as a failure. Both outcomes show the server's "msg".
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                        commonApi.showSnackBar(llTopBanner, jsonObject.optString("msg"), 1);
                    } else {
                        commonApi.showSnackBar(llTopBanner, jsonObject.optString("msg"), 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON shows GetServiceCall.UNREADABLE_REPLY instead
                    // of a server message.
                    commonApi.showSnackBar(llTopBanner, GetServiceCall.UNREADABLE_REPLY, 1);
                }

            }

            @Override
            public void error(VolleyError error, String errorMessage) {
                dismissProgressDialog();
                Log.e(TAG, "SIGNUP_ERROR: " + errorMessage);
                // The errorMessage handed over by GetServiceCall is shown as is.
                commonApi.showSnackBar(llTopBanner, errorMessage, 1);
            }
        }.call();
    }

    /**
     * Reads the whole file and returns its Base64 text, with Base64.DEFAULT line breaks. Any
     * failure to open or read returns "". The input stream is closed either way.
     */
    public String getStringFile(String filePath) {
        // Stays "" if opening or reading fails.
        String encodedString = "";
        try (InputStream inputStream = new FileInputStream(filePath)) {

            // Reads in 10240-byte chunks, but the encoded text still builds up in memory in
            // output.
            byte[] buffer = new byte[10240];//read buffer
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Encodes as bytes are written: every 3 input bytes become 4 characters, so a 10-byte
            // file yields 16 characters including padding.
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            // Must come before toString: closing flushes the last partial group and its padding.
            // For a 10-byte file, the final byte reaches output only at this point.
            output64.close();
            // Base64 output is plain ASCII, so converting with the default charset leaves it
            // unchanged.
            encodedString = output.toString();

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return encodedString;
    }
}
