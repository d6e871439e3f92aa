/*
 * Shared base for these fragments: on create it locks the hosting activity to portrait, makes the
 * soft keyboard pan the window, and fetches the CommonApi instance and a Gson. It overrides
 * startActivity so any launch from a subclass, including through openNewScreen, plays a
 * slide-from-right transition, and it keeps one reference-counted progress dialog.
 */
package com.app.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.WindowManager;

import com.app.domesticgurus.R;
import com.app.utils.CommonApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BaseFragment extends Fragment {

    public CommonApi commonApi;
    public Gson gson;
    private ProgressDialog progressDialog = null;
    private int progressCount = 0;

    static {
        // Runs once when the class loads and enables AppCompat vector drawables from resources for
        // the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commonApi = CommonApi.getInstance(getActivity());
        gson = new GsonBuilder().create();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    protected void overridePendingTransitionEnter() {
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Plays the reverse slide, for leaving a screen.
     */
    protected void overridePendingTransitionExit() {
        getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public void openNewScreen(Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // Reference-counted: the dialog stays up until every caller has dismissed it
    public void showProgressDialog(String message) {
        progressCount++;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            // An existing dialog is reshown as is, so the message passed now is ignored and the
            // first one stays.
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        progressCount--;
        // Example: two shows then one dismiss leave the count at 1 and the dialog up; the second
        // dismiss brings it to 0 and hides it. Extra dismisses push the count below zero only
        // while no dialog is showing; it is reset to 0 whenever the dialog is hidden.
        if (progressDialog != null && progressDialog.isShowing() && progressCount <= 0) {
            progressCount = 0;
            progressDialog.dismiss();
        }
    }

}
