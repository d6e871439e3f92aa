package com.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.app.domesticgurus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This class is used to open new activity without intent and finish activity whenever necessary.
 * getInstance method should be called before any of the method within the class.
 */
public class CommonApi {

    private static final String TAG = CommonApi.class.getCanonicalName();

    // Stores in going process opened activities.
    public static Vector<Activity> activityStore = new Vector<>();

    // Similar to activityStore variable.
    public List<Activity> activityClass = new ArrayList<Activity>();

    // Stores common api class instance.
    // Represents singleton design pattern.
    private static CommonApi commonApiInstance;

    // Current being used activity class object reference.
    public Activity activity;

    // Progress Dialog instance.
    private ProgressDialog progressDialog = null;

    // Stores count if show progress dialog get a call
    private int progressCount = 0;

    /**
     * Protected constructor, instances are obtained through getInstance.
     */
    protected CommonApi() {
    }

    /**
     * @param activity Received activity object whenever common api is instantiates.
     * @return CommonApi class instance
     */
    public static CommonApi getInstance(Activity activity) {

        // Create an instance of current class, when current class instance is null.
        if (commonApiInstance == null) {
            // Only the activity passed on the very first call is added to activityStore; later
            // calls never add to it.
            CommonApi.commonApiInstance = new CommonApi();
            CommonApi.activityStore.addElement(activity);
        }

        // Every call repoints the shared instance, so the other methods act on whichever activity
        // last called getInstance.
        commonApiInstance.activity = activity;
        return commonApiInstance;
    }

    /**
     * This method helps to open new activity without using intent
     *
     * @param currentClass New activity name which will open
     * @param bundle       used to pass values to new activity
     */
    public void openNewScreen(Class<?> currentClass, Bundle bundle) {
        // Instantiates the intent to pass the values of current activity and open of next activity.
        Intent intent = new Intent(commonApiInstance.activity.getApplicationContext(), currentClass);

        // A null bundle starts the screen with no extras.
        if (bundle != null)
            intent.putExtras(bundle);

        commonApiInstance.activity.startActivity(intent);
        // The transition override applies to the startActivity just before it, so it must stay
        // right after that call.
        commonApiInstance.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * finishes activity.
     *
     * @param activity Received activity object which needs to be finished.
     */
    public void finishActivity(Activity activity) {
        activity.finish();
    }


    /**
     * Displays snackbar
     *
     * @param message To be displayed on snackbar.
     * @param length  To be for how much time snackbar will be shown.
     */
    public void showSnackBar(View v, String message, int length) {

        // A null view shows nothing. Length 0 is short, 1 is long, and any other value keeps the
        // snackbar until it is dismissed or replaced.
        if (v != null)
            if (length == 0) {
                Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show();
            } else if (length == 1) {
                Snackbar.make(v, message, Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE).show();
            }
    }

    /**
     * To show alert message box with context, head and message.
     *
     * @param activity  Context of the activity.
     * @param alertHead Given header on alert box.
     * @param message   Given message on alert box.
     */
    public void showAlertMessageDialog(Activity activity, String alertHead, String message) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // The content view must be set before findViewById, since the header, message and OK
        // button come from this layout.
        dialog.setContentView(R.layout.dialog_alert_message);

        TextView header = (TextView) dialog.findViewById(R.id.tv_alert_header);
        TextView msg = (TextView) dialog.findViewById(R.id.tv_alert_message);
        header.setText(alertHead);
        msg.setText(message);

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Show toast message.
     */
    public void showToast(String message) {
        // Uses the activity from the latest getInstance call, not one passed in.
        Toast.makeText(commonApiInstance.activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * @return Returns screen width in DP.
     */
    public int getScreenWidthInDp() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) commonApiInstance.activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Example: 1080 px wide at density 3.0 gives 360 dp, and 720 px at 1.5 gives 480 dp.
        return Math.round(displayMetrics.widthPixels / displayMetrics.density); //in dp
    }

    /**
     * Hide Keyboard when necessary.
     */
    public void hideSoftKeyboard() {
        View view = commonApiInstance.activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) commonApiInstance.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Show custom progress dialog.
     */
    public void showProgressDialog(String message) {
        // Shows and dismisses are counted in pairs. After two shows, one dismiss keeps the dialog
        // up and the second hides it.
        progressCount++;
        // Create ProgressDialog instance, if not present or made for another screen, whose window
        // may be gone.
        if (progressDialog == null || progressDialog.getOwnerActivity() != commonApiInstance.activity) {
            // Show simple dialog message.
            progressDialog = new ProgressDialog(commonApiInstance.activity);
            // The owner is recorded so the check above can tell when the current activity has
            // changed.
            progressDialog.setOwnerActivity(commonApiInstance.activity);
            progressDialog.setMessage(message);
            // Back and outside taps cannot close it; only dismissProgressDialog does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            // Show progress dialog.
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Dismiss progress dialog if it's showing.
     */
    public void dismissProgressDialog() {

        // The count does not go below zero, so a dismiss with nothing showing is not held against
        // a later show.
        progressCount = Math.max(0, progressCount - 1);
        // Dismiss the progress dialog, if it's showing.
        if ((progressDialog != null) && progressDialog.isShowing() && progressCount <= 0) {
            progressCount = 0;
            progressDialog.dismiss();
        }
    }


}
