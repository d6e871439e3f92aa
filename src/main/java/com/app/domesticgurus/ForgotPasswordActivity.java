/*
 * Runs a two-step password reset screen. The user first enters an email, which is checked against
 * Android's email pattern and posted to the forgot-password endpoint; a success reply hides the
 * email panel and shows the OTP panel. The user then enters the OTP and a new password twice, and
 * after local checks these are posted together with the stored email to the reset endpoint. Each
 * request shows a progress dialog that both of its callbacks dismiss, and the server's msg appears
 * in a snackbar. The static email_id carries the address from the first step to the second.
 */
package com.app.domesticgurus;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {
    private static final String TAG = ForgotPasswordActivity.class.getCanonicalName();

    /**
     * Static, so the value outlives this activity instance and is shared by every instance in the
     * process; it starts empty and is the email sent with the reset request.
     */
    public static String email_id="";

    /**
     * The bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etemail)
    TextInputEditText etemail;
    @Bind(R.id.textinputlayoutEmail)
    TextInputLayout textinputlayoutEmail;
    @Bind(R.id.btnNewEmail)
    AppCompatButton btnNewEmail;
    /**
     * Email-entry panel; hidden after the forgot-password request succeeds.
     */
    @Bind(R.id.linearLayoutForgotPassword)
    LinearLayout linearLayoutForgotPassword;
    @Bind(R.id.etOTP)
    TextInputEditText etOTP;
    @Bind(R.id.txtinputlayoutOTP)
    TextInputLayout txtinputlayoutOTP;
    @Bind(R.id.etNewPassword)
    TextInputEditText etNewPassword;
    @Bind(R.id.txtinputlayoutNewPassword)
    TextInputLayout txtinputlayoutNewPassword;
    @Bind(R.id.etConfirmNewPassword)
    TextInputEditText etConfirmNewPassword;
    @Bind(R.id.txtinputlayoutConfirmNewPassword)
    TextInputLayout txtinputlayoutConfirmNewPassword;
    @Bind(R.id.btnChangePassword)
    AppCompatButton btnChangePassword;
    /**
     * OTP and new-password panel, made visible by the same success reply.
     */
    @Bind(R.id.linearLayoutForgotPasswordOTP)
    LinearLayout linearLayoutForgotPasswordOTP;
    /**
     * Used only as the snackbar anchor for every message on this screen.
     */
    @Bind(R.id.linearLayoutForgetPassword)
    LinearLayout linearLayoutForgetPassword;

    /**
     * setContentView must come before ButterKnife.bind, since binding looks views up in the
     * inflated layout. setSupportActionBar must come before getSupportActionBar, which would
     * otherwise return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_screen);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        // Clears the action bar's own title text.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both steps of the flow share this handler; the view id picks the branch.
     */
    @OnClick({R.id.btnNewEmail, R.id.btnChangePassword})
    public void onClick(View view) {
        JSONObject object;
        switch (view.getId()) {
            case R.id.btnNewEmail:
                // Stored before validation, so even a rejected entry replaces the previous
                // email_id.
                email_id = etemail.getText().toString().trim();
                if (etemail.getText().toString().trim().length() >= 0 && !etemail.getText().toString().trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(etemail.getText().toString().trim()).matches()) {
                    textinputlayoutEmail.setError(null);
                    textinputlayoutEmail.setErrorEnabled(false);
                    try {
                        commonApi.hideSoftKeyboard();
                        object = new JSONObject();
                        object.put("email", etemail.getText().toString().trim());
                        Log.i(TAG, "object: " + object.toString());
                        forgotPasswordServiceCallMethod(object);
                    } catch (Exception e) {
                        // Any exception while building the body or starting the request is only
                        // logged; no message reaches the user.
                        e.printStackTrace();
                        Log.e(TAG, "Error: " + e.getMessage());
                    }
                } else {
                    textinputlayoutEmail.setError("Please enter valid email address");
                    textinputlayoutEmail.setErrorEnabled(true);
                }
                break;
            case R.id.btnChangePassword:
                // The OTP only has to be non-empty after trimming; its format is not checked here.
                if (etOTP.getText().toString().trim().length() >= 0 && !etOTP.getText().toString().trim().isEmpty()) {
                    // The minimum of 8 is measured on the trimmed text, the password that is sent.
                    if (etNewPassword.getText().toString().trim().length() >= 0 && !etNewPassword.getText().toString().trim().isEmpty() && etNewPassword.getText().toString().trim().length() >= 8) {
                        // Compares trimmed texts, so "pass1234" and "pass1234 " count as equal.
                        if (!etConfirmNewPassword.getText().toString().trim().equals(etNewPassword.getText().toString().trim())) {
                            txtinputlayoutOTP.setErrorEnabled(false);
                            txtinputlayoutOTP.setError(null);
                            txtinputlayoutNewPassword.setError(null);
                            txtinputlayoutNewPassword.setErrorEnabled(false);
                            // Only the confirm field shows an error; the OTP and new-password
                            // errors are cleared in case an earlier attempt set them.
                            txtinputlayoutConfirmNewPassword.setErrorEnabled(true);
                            txtinputlayoutConfirmNewPassword.setError("Password does not match the confirm password");
                        } else {
                            txtinputlayoutOTP.setErrorEnabled(false);
                            txtinputlayoutOTP.setError(null);
                            txtinputlayoutNewPassword.setError(null);
                            txtinputlayoutNewPassword.setErrorEnabled(false);
                            txtinputlayoutConfirmNewPassword.setErrorEnabled(false);
                            txtinputlayoutConfirmNewPassword.setError(null);
                            try {
                                commonApi.hideSoftKeyboard();
                                object = new JSONObject();
                                object.put("otp", etOTP.getText().toString().trim());
                                // Takes the email from the first step rather than the email field,
                                // so a later edit of etemail without resending has no effect here.
                                object.put("email", email_id);
                                // Sends the confirm text, which at this point equals the trimmed
                                // new password.
                                object.put("password", etConfirmNewPassword.getText().toString().trim());
                                Log.i(TAG, "reset password request for: " + email_id);
                                checkOtpResetPassword(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "Error: " + e.getMessage());
                            }
                        }
                    } else {
                        // Reached when the trimmed new password is empty or shorter than 8
                        // characters, e.g. "abc1234" with 7.
                        txtinputlayoutOTP.setErrorEnabled(false);
                        txtinputlayoutOTP.setError(null);
                        txtinputlayoutNewPassword.setErrorEnabled(true);
                        txtinputlayoutNewPassword.setError("Please enter correct password");
                    }
                } else {
                    txtinputlayoutOTP.setErrorEnabled(true);
                    txtinputlayoutOTP.setError("Please enter OTP");
                }

                break;
        }
    }

    /**
     * Posts the email JSON to Urls.FORGOT_PASSWORD. The progress dialog shown first is dismissed
     * at the top of whichever callback runs, so every outcome closes it.
     */
    private void forgotPasswordServiceCallMethod(final JSONObject object) {
        // show progress bar
        showProgressDialog("Please wait...");
        GetServiceCall serviceCall;
        serviceCall = new GetServiceCall(Urls.FORGOT_PASSWORD, GetServiceCall.TYPE_JSONOBJECT_POST, object) {
            @Override
            public void response(String response) {
                // dismiss progress bar
                dismissProgressDialog();
                Log.d(TAG, "response: " + response);
                try {
                    JSONObject mainObject = new JSONObject(response);
                    // optString turns a JSON boolean true into "true", so both true and "True"
                    // pass; a missing key gives "" and takes the else branch.
                    if (mainObject.optString("success").equalsIgnoreCase("true")) {
                        commonApi.showSnackBar(linearLayoutForgetPassword,mainObject.optString("msg"), 1);
                        // Swapping the panels moves the user to the OTP step; nothing else in this
                        // class shows the OTP panel.
                        linearLayoutForgotPassword.setVisibility(View.GONE);
                        linearLayoutForgotPasswordOTP.setVisibility(View.VISIBLE);
                    } else {
                        // A failure leaves the email panel in place so the user can correct the
                        // address and retry.
                        commonApi.showSnackBar(linearLayoutForgetPassword,mainObject.optString("msg"), 1);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON is told as such; the dialog was already
                    // dismissed above.
                    e.printStackTrace();
                    commonApi.showSnackBar(linearLayoutForgetPassword, GetServiceCall.UNREADABLE_REPLY, 1);
                }
            }

            @Override
            public void error(VolleyError error, String errorMessage) {
                // dismiss progress bar
                dismissProgressDialog();
                Log.e(TAG, "Login_error: " + errorMessage);
                // errorMessage comes from GetServiceCall and is shown as is.
                commonApi.showSnackBar(linearLayoutForgetPassword,errorMessage, 1);
            }
        };
        // call() only starts the request; response or error runs later, after this method has
        // returned.
        serviceCall.call();
    }

    /**
     * Posts OTP, email and password to Urls.RESET_PASSWORD, with the same dialog handling as the
     * forgot-password request.
     */
    private void checkOtpResetPassword(final JSONObject object) {
        // show progress bar
        showProgressDialog("Please wait...");
        GetServiceCall serviceCall;
        serviceCall = new GetServiceCall(Urls.RESET_PASSWORD, GetServiceCall.TYPE_JSONOBJECT_POST, object) {
            @Override
            public void response(String response) {
                // dismiss progress bar
                dismissProgressDialog();
                Log.d(TAG, "response: " + response);
                try {
                    JSONObject mainObject = new JSONObject(response);
                    // Success and failure both show msg the same way; neither clears the fields
                    // nor closes the activity.
                    if (mainObject.optString("success").equalsIgnoreCase("true")) {
                        commonApi.showSnackBar(linearLayoutForgetPassword,mainObject.optString("msg"), 1);
                    } else {
                        commonApi.showSnackBar(linearLayoutForgetPassword,mainObject.optString("msg"), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unparseable body gets the shared unreadable-reply text, as in the first
                    // request.
                    commonApi.showSnackBar(linearLayoutForgetPassword, GetServiceCall.UNREADABLE_REPLY, 1);
                }
            }

            @Override
            public void error(VolleyError error, String errorMessage) {
                // dismiss progress bar
                dismissProgressDialog();
                Log.e(TAG, "Login_error: " + errorMessage);
                // A network or HTTP failure shows errorMessage and leaves the entered OTP and
                // passwords in place for a retry.
                commonApi.showSnackBar(linearLayoutForgetPassword,errorMessage, 1);
            }
        };
        serviceCall.call();
    }
}
