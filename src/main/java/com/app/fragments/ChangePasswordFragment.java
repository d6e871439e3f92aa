/*
 * Shows a form for changing the account password, checks the three entries on the device, and then
 * posts the stored user id with the current and new password to the change-password endpoint.
 * Views arrive in the fields through ButterKnife.bind in onCreateView and are released in
 * onDestroyView. A button click runs onViewClicked, which either refuses the change for one login
 * type or validates the form. Only a form that passes every check reaches the network call, whose
 * reply is shown in a snackbar and, on success, clears the form.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.app.domesticgurus.R;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.app.volleyparser.GetServiceCall;

import org.json.JSONObject;

public class ChangePasswordFragment extends BaseFragment {

    private static final String TAG = ChangePasswordFragment.class.getCanonicalName();
    AppCompatTextView tvTitle;
    TextInputEditText etCurrentPassword;
    TextInputLayout txtinputlayoutCurrentPassword;
    TextInputEditText etNewPassword;
    TextInputLayout txtinputlayoutNewPassword;
    TextInputEditText etConfirmNewPassword;
    TextInputLayout txtinputlayoutConfirmNewPassword;
    AppCompatButton btnChangePassword;
    LinearLayout mainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_screen, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked() {
        // A stored login type of "F", in any case, ends here with the snackbar; a missing type
        // reads as "" and goes on to validation.
        if (SessionManager.getString("SP_LOGIN_TYPE", "").equalsIgnoreCase("F")){
            commonApi.showSnackBar(mainLayout, "You have logged in using Facebook", 1);
        }else {
            changePasswordMethod();
        }
    }

    /**
     * The checks run in order and only the first failing field gets an error; fields above it are
     * cleared, while fields below it keep whatever error they had.
     */
    private void changePasswordMethod() {
        if (etCurrentPassword.getText().toString().trim().equalsIgnoreCase("")) {
            txtinputlayoutCurrentPassword.setErrorEnabled(true);
            txtinputlayoutCurrentPassword.setError("Please enter current password");
        } else if (etNewPassword.getText().toString().trim().equalsIgnoreCase("") || etNewPassword.getText().toString().trim().length() < 8) {
            txtinputlayoutCurrentPassword.setErrorEnabled(false);
            txtinputlayoutCurrentPassword.setError(null);
            txtinputlayoutNewPassword.setErrorEnabled(true);
            txtinputlayoutNewPassword.setError("Please enter password, at least 8 character");
        } else if (!etConfirmNewPassword.getText().toString().trim().equals(etNewPassword.getText().toString().trim())) {
            txtinputlayoutCurrentPassword.setErrorEnabled(false);
            txtinputlayoutCurrentPassword.setError(null);

            txtinputlayoutNewPassword.setErrorEnabled(false);
            txtinputlayoutNewPassword.setError(null);

            txtinputlayoutConfirmNewPassword.setErrorEnabled(true);
            txtinputlayoutConfirmNewPassword.setError("Password does not match with new password");
        } else {
            txtinputlayoutCurrentPassword.setErrorEnabled(false);
            txtinputlayoutCurrentPassword.setError(null);

            txtinputlayoutNewPassword.setErrorEnabled(false);
            txtinputlayoutNewPassword.setError(null);

            txtinputlayoutConfirmNewPassword.setErrorEnabled(false);
            txtinputlayoutConfirmNewPassword.setError(null);

            try {
                commonApi.hideSoftKeyboard();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", SessionManager.getString("SP_USERID", ""));
                jsonObject.put("currentpassword", etCurrentPassword.getText().toString().trim());
                // The confirmation text is sent as the new password; at this point it equals the
                // trimmed new password field.
                jsonObject.put("password", etConfirmNewPassword.getText().toString().trim());
                // The dialog is shown only after the body is built, so a failure in put leaves no
                // dialog open; both callbacks below dismiss it.
                showProgressDialog("Please wait...");
                new GetServiceCall(Urls.CHANGE_PASSWORD, GetServiceCall.TYPE_JSONOBJECT_POST, jsonObject) {
                    @Override
                    public void response(String response) {
                        Log.d(TAG, "response: " + response);
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is read as a string, so both a JSON boolean true and the
                            // text "true" in any case count; anything else, including a missing
                            // key, shows msg as a failure.
                            if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                                commonApi.showSnackBar(mainLayout, jsonObject.optString("msg"), 1);
                                clearViews();
                            } else {
                                commonApi.showSnackBar(mainLayout, jsonObject.optString("msg"), 1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "JSON ERROR: " + e.getMessage());
                            // Reached when the reply does not parse as a JSON object.
                            commonApi.showSnackBar(mainLayout, GetServiceCall.UNREADABLE_REPLY, 1);
                        }
                    }

                    @Override
                    public void error(VolleyError error, String message) {
                        dismissProgressDialog();
                        commonApi.showSnackBar(mainLayout, message, 1);
                    }
                }.call();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }
    /**
     * Empties the three password fields after a successful change so the form is ready for another
     * attempt.
     */
    public void clearViews(){
        etCurrentPassword.setText("");
        etNewPassword.setText("");
        etConfirmNewPassword.setText("");
        // The confirmation field gives up its focus; it can take it again for another change.
        etConfirmNewPassword.clearFocus();
    }
}
