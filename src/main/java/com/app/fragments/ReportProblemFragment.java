/*
 * Lets the user send a free-text problem report. The submit button's onClick reads the trimmed
 * text. When that text is not empty, it hides the keyboard and builds a body with the stored user
 * id and the text. complainCallMethod then posts that body to the report endpoint behind a
 * progress dialog. It shows either the server's reply message or the call's error text in a
 * snackbar.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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

public class ReportProblemFragment extends BaseFragment {

    private static final String TAG = ReportProblemFragment.class.getCanonicalName();

    AppCompatTextView tvTitle;
    AppCompatEditText etComplainBox;
    AppCompatButton btSubmit;
    LinearLayout mainLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_a_problem_screen, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Input made only of whitespace trims to empty and counts as no input. For example, "   "
     * shows the prompt instead of sending anything.
     */
    public void onClick() {
        String complain_text = etComplainBox.getText().toString().trim();
        if(etComplainBox.getText().toString().trim().length() >= 0 && !etComplainBox.getText().toString().trim().isEmpty())
        {
            commonApi.hideSoftKeyboard();
            try{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id",SessionManager.getString("SP_USERID",""));
                jsonObject.put("problem",complain_text);

                complainCallMethod(jsonObject);

            }catch (Exception e){
                // If building the JSON body fails, the exception is only printed: no request is
                // sent and no message is shown.
                e.printStackTrace();
            }
        }
        else
        {
            commonApi.showSnackBar(mainLayout,"Please write something...",1);
        }

    }

    private void complainCallMethod(JSONObject params) {
        Log.d(TAG, "response: "+params);
        // Both callbacks close the dialog opened here as their first step.
        showProgressDialog("Please wait...");
        new GetServiceCall(Urls.REPORT_PROBLEM, GetServiceCall.TYPE_JSONOBJECT_POST, params) {
            @Override
            public void response(String response) {
                dismissProgressDialog();
                Log.d(TAG, "response: "+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both branches show the server's "msg"; the box is cleared only once the
                    // problem is reported, so a failed send keeps the text.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                        commonApi.showSnackBar(mainLayout,jsonObject.optString("msg"),1);
                        etComplainBox.setText("");
                    } else {
                        commonApi.showSnackBar(mainLayout,jsonObject.optString("msg"),1);
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object ends up here and is reported with
                    // GetServiceCall's fixed unreadable-reply text.
                    e.printStackTrace();
                    commonApi.showSnackBar(mainLayout, GetServiceCall.UNREADABLE_REPLY, 1);
                }
            }

            @Override
            public void error(VolleyError volleyError, String error) {
                dismissProgressDialog();
                Log.e(TAG, "_ERROR: " + error);
                // The error text passed in is shown as is. The VolleyError itself is not
                // inspected.
                commonApi.showSnackBar(mainLayout,error,1);
            }
        }.call();
    }
}
