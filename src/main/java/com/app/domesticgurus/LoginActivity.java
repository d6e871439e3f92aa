package com.app.domesticgurus;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import org.json.JSONObject;

/**
 * Email and password login. SplashActivity opens it when no user id is stored. On success the
 * user is stored in SessionManager under the keys the other screens read, and HomeActivity opens;
 * the links lead to SignupActivity and ForgotPasswordActivity.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getCanonicalName();
    LinearLayout mainLayout;
    TextInputEditText etEmailAddress;
    TextInputLayout textinputlayoutEmailAddress;
    TextInputEditText etPassword;
    TextInputLayout textinputlayoutPassword;
    AppCompatTextView tvForgotPassword;
    AppCompatButton btLogin;
    AppCompatTextView tvSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since the binder looks up every view in it and fails
        // on a missing id.
        setContentView(R.layout.login_screen);
        ButterKnife.bind(this);
    }

    /**
     * Single click handler for every view wired in the ViewBinder.
     */
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.btLogin:
                loginMethod();
                break;
            case R.id.tvForgotPassword:
                openNewScreen(ForgotPasswordActivity.class, null);
                break;
            case R.id.tvSignup:
                openNewScreen(SignupActivity.class, null);
                break;
        }
    }

    /**
     * Checks email, then password; only the first failing field shows an error, and the email
     * error is cleared once the email passes.
     */
    private void loginMethod() {

        //Checking email address field
        if (etEmailAddress.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(etEmailAddress.getText().toString().trim()).matches()) {
            textinputlayoutEmailAddress.setErrorEnabled(true);
            textinputlayoutEmailAddress.setError("Please enter valid email address");
        }

        //Checking password field
        else if (etPassword.getText().toString().trim().isEmpty()) {
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setErrorEnabled(true);
            textinputlayoutPassword.setError("Please enter password");
        } else {
            textinputlayoutEmailAddress.setError(null);
            textinputlayoutEmailAddress.setErrorEnabled(false);
            textinputlayoutPassword.setError(null);
            textinputlayoutPassword.setErrorEnabled(false);
            try {
                JSONObject object = new JSONObject();
                // Both values are sent trimmed, as they were checked, so the password never
                // carries leading or trailing spaces to the server.
                object.put("email", etEmailAddress.getText().toString().trim());
                object.put("password", etPassword.getText().toString().trim());
                // Only the email goes to the log; the password is kept out of it.
                Log.i(TAG, "login request for: " + object.optString("email"));
                loginServiceCallMethod(object);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }

    /**
     * POSTs email and password to Urls.LOGIN. On "success" "true" it stores the user from "data"
     * and opens HomeActivity; otherwise it shows the server's "msg" and stays. Both callbacks
     * dismiss the progress dialog.
     */
    private void loginServiceCallMethod(final JSONObject passObject) {
        commonApi.hideSoftKeyboard();
        showProgressDialog("Please wait...");

        new GetServiceCall(Urls.LOGIN, GetServiceCall.TYPE_JSONOBJECT_POST, passObject) {
            @Override
            public void response(String response) {
                // Dismissed before parsing, so the dialog also closes when the reply is not JSON
                // and is only logged.
                dismissProgressDialog();
                Log.d(TAG, "response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Success needs "success" equal to "true" in any case ("TRUE" counts) and a
                    // "data" object; a success without "data" shows "msg" instead.
                    if (jsonObject.optString("success").equalsIgnoreCase("true") && data != null) {
                        // optString stores "" for a missing field, never null, so readers of these
                        // keys get an empty string.
                        SessionManager.putString("SP_USERID", data.optString("id"));
                        SessionManager.putString("SP_FNAME", data.optString("first_name"));
                        SessionManager.putString("SP_LNAME", data.optString("last_name"));
                        SessionManager.putString("SP_EMAIL", data.optString("email"));
                        SessionManager.putString("SP_PHONE", data.optString("phone"));
                        SessionManager.putString("SP_USER_IMAGE", data.optString("image"));
                        // "C" customer or "T" tasker; HomeActivity picks its menus from it.
                        SessionManager.putString("SP_USERTYPE", data.optString("type"));
                        // finish() removes the login screen, so Back from HomeActivity does not
                        // return here.
                        openNewScreen(HomeActivity.class, null);
                        finish();
                    } else {
                        // optString gives "" when "msg" is missing, so the snackbar can be empty.
                        commonApi.showSnackBar(mainLayout, jsonObject.optString("msg"), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "JSON_ERROR: " + e.getMessage());
                }
            }

            @Override
            public void error(VolleyError error, String errorMessage) {
                dismissProgressDialog();
                Log.e(TAG, "LOGIN_ERROR: " + errorMessage);
                // errorMessage is already text for the user, e.g. "The server did not answer in
                // time. Please try again later."
                commonApi.showSnackBar(mainLayout, errorMessage, 1);
            }
        }.call();
    }
}
