/*
 * Base for the app's screens: every subclass gets portrait-only layout, pan-style soft-input
 * handling, a CommonApi instance, a Gson and, below Lollipop, tinted system bars during onCreate,
 * plus Calligraphy-wrapped context for fonts. Starting a screen, finishing and pressing back all
 * play paired slide animations. A counted progress dialog lets overlapping requests share one
 * dialog. Static lists hold filter choices that outlive any single activity, and static helpers
 * turn date and time text into epoch milliseconds or 24-hour text.
 */
package com.app.domesticgurus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.app.utils.CommonApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    public static Activity newAct;
    CommonApi commonApi;
    public Gson gson;

    public static RecyclerView recyclerView_global;

    static {
        // Runs once when the class loads, before any subclass inflates views, so AppCompat can use
        // vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Subclasses call super.onCreate before setContentView, so the orientation, soft-input
        // mode and bar tint are in place before their layouts appear.
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Subclasses reach shared helpers through this field, as FilteringActivity does to show a
        // snackbar on a failed request.
        commonApi = CommonApi.getInstance(this);
        gson = new GsonBuilder().create();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            statusBarTint();
        }
    }

    /**
     * Static, so one list is shared by every activity and survives finish(); FilteringActivity
     * clears these and adds ticked statuses before it closes.
     */
    public static ArrayList<String> arrayListGlobalStatus=new ArrayList<>();
    public static ArrayList<String> arrayListGlobalCat=new ArrayList<>();

    public static String[] stringSlots=new String[5];

    @Override
    protected void attachBaseContext(Context newBase) {
        // Font wrapping has to happen here, before onCreate inflates any view, for the custom
        // fonts to reach text views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void openNewScreen(Class<?> classes, Bundle bundle) {

        // Passing the Intent to the overridden startActivity below means every screen opened this
        // way plays the enter slide.
        Intent screenIntent = new Intent(getApplicationContext(), classes);

        if (bundle != null)
            screenIntent.putExtras(bundle);

        startActivity(screenIntent);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition only takes effect when called right after finish() or
        // startActivity(), which is why both overrides call it after super.
        overridePendingTransitionExit();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    protected void overridePendingTransitionEnter() {
        // Entering: the new screen slides in from the right while the old one leaves to the left;
        // the exit pair mirrors this.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private ProgressDialog progressDialog = null;
    private int progressCount = 0;

    /**
     * Calls are counted so that nested requests share one dialog; it is dismissed only when every
     * show has been matched by a dismiss. Each show gives the dialog its own message.
     */
    public void showProgressDialog(String message) {
        // Counted before the dialog exists, so the first show leaves the count at 1.
        progressCount++;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // The count does not go below zero, so a dismiss with nothing showing is not held against
        // a later show.
        progressCount = Math.max(0, progressCount - 1);
        // The dialog object is kept rather than nulled, so the next show reuses it. Example: show,
        // show, dismiss leaves the count at 1 and the dialog up; a second dismiss brings it to 0
        // and hides it.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressCount <= 0) {
                progressCount = 0;
                progressDialog.dismiss();
            }

        }
    }

    public String determineDeviceDPI() {
        // The boxed Float is unboxed and compared exactly against each value, so a density such as
        // 2.625 matches none and yields "Something Else".
        Float density = getResources().getDisplayMetrics().density;
        String result = "Something Else";

        if (density == 0.75) {
            result = "LDPI";
        } else if (density == 1.0) {
            result = "MDPI";
        }else if (density == 1.5) {
            result = "HDPI";
        }else if (density == 2.0) {
            result = "XHDPI";
        }else if (density == 3.0) {
            result = "XXHDPI";
        }else if (density == 4.0) {
            result = "XXXHDPI";
        }
        return result;
    }


    /**
     * A method to find height of the status bar
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimension by name; an identifier of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setToolbarPadding(Toolbar toolbar) {
        // Replaces all four paddings: the top becomes the status bar height and left, right and
        // bottom become 0.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    public void statusBarTint() {
      /*Semi-transparent status bar*/
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
// enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(Color.parseColor("#20000000"));
    }

    public static Date localToGMT() {
        Date date = new Date();
        // Formats the current instant as UTC wall-clock text to the minute, then parses that text
        // back in the default zone. The result is shifted by the local offset with seconds
        // dropped: at 15:00 local in UTC+5:30, the text reads 09:30, which becomes 09:30 local.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdf.format(date));
    }

    public static long getTimeMilisecond(String dateString) {
        // The text is read in the default time zone. Null or unparsable text is caught and gives
        // 0, which cannot be told apart from the epoch. The two methods below differ only in the
        // pattern they accept.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        long timeinMillis = 0;
        try {
            Date date = sdf.parse(dateString);
            timeinMillis = date.getTime();
        } catch (Exception e) {
        }

        return timeinMillis;
    }

    public static long getTimeMilisecondSPdash(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        long timeinMillis = 0;
        try {
            Date date = sdf.parse(dateString);
            timeinMillis = date.getTime();
        } catch (Exception e) {
        }
        return timeinMillis;
    }


    public static long getTimeMilisecondForBooking(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeinMillis = 0;
        try {
            Date date = sdf.parse(dateString);
            timeinMillis = date.getTime();
        } catch (Exception e) {
        }
        return timeinMillis;
    }

    /**
     * Converts 12-hour text to 24-hour, e.g. "02:30 PM" becomes "14:30"; text not in 12-hour form,
     * such as a time already in 24-hour form, is returned as it is.
     */
    public static String formatTimeIntTo24(String time){
        String format =  time;
        try{

            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            // The AM/PM marker is matched using the default locale, so text like "PM" is only
            // recognised where that locale uses those markers.
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            Date date = displayFormat.parse(time);
            // Prints both forms to standard output on every successful conversion.
            System.out.println(displayFormat.format(date) + " = " + df.format(date));
            format = df.format(date);
        }
        catch (Exception e){

        }
        return  format;

    }

}
