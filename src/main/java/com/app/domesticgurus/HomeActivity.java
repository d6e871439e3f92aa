/*
 * Runs the signed-in home screen: a navigation drawer, a bottom navigation bar and a container
 * whose single fragment is swapped on each selection. onCreate binds views, installs the drawer
 * toggle, inflates tasker or customer menus from the stored SP_USERTYPE and fills the drawer
 * header, then setupNavigationView shows the first bottom item. Bottom taps go through
 * selectFragment and drawer taps through onNavigationItemSelected, and both reach pushFragment.
 * passData lets other code switch sections and leave a job id for the next post-job drawer action.
 */
package com.app.domesticgurus;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.fragments.AssignmentsFragment;
import com.app.fragments.BookingFragment;
import com.app.fragments.ChangePasswordFragment;
import com.app.fragments.CompletedFragment;
import com.app.fragments.EditProfileFragment;
import com.app.fragments.HomeFragmentCustomer;
import com.app.fragments.HomeFragmentTasker;
import com.app.fragments.JobsFragment;
import com.app.fragments.MyAddFragment;
import com.app.fragments.MyPaymentHistory;
import com.app.fragments.MyPaymentHistoryTasker;
import com.app.fragments.MyReviewsFragment;
import com.app.fragments.PostJobFragment;
import com.app.fragments.ReportProblemFragment;
import com.app.fragments.ResponsesFragment;
import com.app.utils.CircleTransform;
import com.app.utils.Communicate;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.thefinestartist.finestwebview.FinestWebView;

import java.lang.reflect.Field;

/**
 * Implements the drawer listener itself and Communicate, whose passData callback lets other code
 * steer navigation.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, Communicate {

    /**
     * These six view fields are package-private and unannotated because HomeActivity$$ViewBinder
     * assigns them directly during ButterKnife.bind.
     */
    NavigationView navView;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    FrameLayout rootLayout;
    BottomNavigationView bottomNavigationView;
    ActionBarDrawerToggle toggle;
    AppCompatImageView imgUserPhoto;
    /**
     * Set by passData and copied into SP_EDIT_TAG when a customer picks the post-job drawer entry;
     * starts empty.
     */
    String job_id = "";
    TextView toolbarTitle ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before the layout is set; both sign-out paths later call
        // LoginManager.logOut.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        setContentView(R.layout.home_screen);

        // Must run before the toggle is built, since drawerLayout and toolbar stay null until the
        // binder fills them.
        ButterKnife.bind(this);

        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Reloads the header photo on every open, so a changed SP_USER_IMAGE shows without a
            // restart; an empty value requests Urls.IMAGE_URL alone, and a failed load shows the
            // launcher icon instead.
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Glide.with(HomeActivity.this).load(Urls.IMAGE_URL + SessionManager.getString("SP_USER_IMAGE", ""))
                        .error(R.mipmap.ic_launcher).bitmapTransform(new CircleTransform(HomeActivity.this)).into(imgUserPhoto);
            }
        };

        drawerLayout.setDrawerListener(toggle);

        toggle.syncState();

        // equalsIgnoreCase makes "t" count as a tasker too; an absent or empty type falls to the
        // customer menu.
        if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
            navView.inflateMenu(R.menu.activity_main_drawer_tasker);
        } else {
            navView.inflateMenu(R.menu.activity_main_drawer);
        }


        View headerView = navView.getHeaderView(0);
        imgUserPhoto = (AppCompatImageView) headerView.findViewById(R.id.imgUserPhoto);

        AppCompatTextView tvUserName = (AppCompatTextView) headerView.findViewById(R.id.tvUserName);

        // If the name keys are absent, the defaults give "Demo User".
        tvUserName.setText(SessionManager.getString("SP_FNAME", "Demo") + " " + SessionManager.getString("SP_LNAME", "User"));
        Glide.with(this).load(Urls.IMAGE_URL + SessionManager.getString("SP_USER_IMAGE", ""))
                .error(R.mipmap.ic_launcher).bitmapTransform(new CircleTransform(this)).into(imgUserPhoto);

        navView.setNavigationItemSelectedListener(this);

        setupNavigationView();

    }

    /**
     * Clears the support library's private mShiftingMode flag by reflection, then turns shifting
     * off on each item, so the bar does not use its shifting layout.
     */
    static class BottomNavigationViewHelper {

        @SuppressLint("RestrictedApi")
        public static void removeShiftMode(BottomNavigationView view) {
            // The menu view is taken to be the bar's first child; the cast throws
            // ClassCastException otherwise.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // If the field is missing or not writable, the catch below swallows the error, the
                // per-item loop is skipped and the bar keeps its default mode.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShiftingMode(false);
                    // Re-applying each item's own checked state makes the item view refresh after
                    // its mode changed.
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {

            }

        }
    }

    /**
     * Meant to run once: inflateMenu adds to the existing menu, so a second call would append a
     * duplicate set of items.
     */
    private void setupNavigationView() {

        if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
            bottomNavigationView.inflateMenu(R.menu.bottom_menu_taskers);
        } else {
            bottomNavigationView.inflateMenu(R.menu.bottom_menu_customers);
        }

        BottomNavigationViewHelper.removeShiftMode(bottomNavigationView);

        if (bottomNavigationView != null) {

            // Select first menu item by default and show Fragment accordingly.
            Menu menu = bottomNavigationView.getMenu();
            selectFragment(menu.getItem(0));

            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    selectFragment(item);
                    // Returning false leaves marking the item to selectFragment, which has already
                    // called setChecked(true).
                    return false;
                }
            });
        }
    }

    /**
     * Method to manage which Fragment needs to be shown when a MenuItem is selected.
     *
     * @param item - Selected MenuItem
     */
    protected void selectFragment(MenuItem item) {

        // Also called directly from passData and setupNavigationView, so checking here keeps the
        // highlighted item in step with the shown fragment.
        item.setChecked(true);

        // Every case builds a fresh fragment, so reselecting an item rebuilds its screen; an id
        // not listed only checks the item and changes nothing else.
        switch (item.getItemId()) {
            case R.id.assignments:
                pushFragment(new AssignmentsFragment());
                break;

            case R.id.bookings:
                pushFragment(new BookingFragment());
                break;

            case R.id.completed:
                pushFragment(new CompletedFragment());
                break;

            // The home id picks the tasker or customer home fragment with the same SP_USERTYPE
            // test used for the menus.
            case R.id.home:
                if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
                    pushFragment(new HomeFragmentTasker());
                } else {
                    pushFragment(new HomeFragmentCustomer());
                }
                break;
            case R.id.jobs:
                pushFragment(new JobsFragment());
                break;
            case R.id.my_ad:
                pushFragment(new MyAddFragment());
                break;
            case R.id.responses:
                pushFragment(new ResponsesFragment());
                break;
        }
    }

    /**
     * Replaces whatever fragment fills rootLayout without adding to the back stack, so Back never
     * steps through earlier sections.
     */
    protected void pushFragment(Fragment fragment) {
        // A null fragment returns before closeDrawer, leaving the drawer as it was.
        if (fragment == null)
            return;

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft != null) {
                ft.replace(R.id.rootLayout, fragment);
                ft.commit();
            }
        }
        // Runs even when no transaction could be started, so any non-null fragment request closes
        // the drawer.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }


    /**
     * Drawer handler: screens outside the bottom bar hide it, home shows it again and re-checks
     * its first item to match the startup selection, and web entries open a FinestWebView without
     * changing the fragment or closing the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The method returns false at the end, so this call is what marks the drawer item.
        item.setChecked(true);
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {

            case R.id.nav_change_password:

                bottomNavigationView.setVisibility(View.GONE);
                pushFragment(new ChangePasswordFragment());
                break;

            case R.id.nav_edit_profile:

                bottomNavigationView.setVisibility(View.GONE);
                pushFragment(new EditProfileFragment());
                break;

            case R.id.nav_home:

                if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
                    bottomNavigationView.setVisibility(View.VISIBLE);
                    Menu menu = bottomNavigationView.getMenu();
                    MenuItem homeMenu = menu.getItem(0);
                    homeMenu.setChecked(true);
                    pushFragment(new HomeFragmentTasker());
                } else {
                    bottomNavigationView.setVisibility(View.VISIBLE);
                    Menu menu = bottomNavigationView.getMenu();
                    MenuItem homeMenu = menu.getItem(0);
                    homeMenu.setChecked(true);
                    pushFragment(new HomeFragmentCustomer());
                }
                break;

            case R.id.nav_my_reviews:

                bottomNavigationView.setVisibility(View.GONE);
                pushFragment(new MyReviewsFragment());
                break;

            case R.id.nav_payment_history:

                if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
                    bottomNavigationView.setVisibility(View.GONE);
                    pushFragment(new MyPaymentHistoryTasker());
                } else {
                    bottomNavigationView.setVisibility(View.GONE);
                    pushFragment(new MyPaymentHistory());
                }
                break;

            case R.id.nav_post_job:

                if (SessionManager.getString("SP_USERTYPE", "").equalsIgnoreCase("T")) {
                    commonApi.showToast("You are not authorised to post job");
                } else {
                    // Hands job_id to the session under SP_EDIT_TAG before the fragment is
                    // created; empty means passData left no job.
                    SessionManager.putString("SP_EDIT_TAG", job_id);
                    job_id = ""; // used once: the drawer's next "Post a Job" is a new post, not the last edit
                    bottomNavigationView.setVisibility(View.GONE);
                    pushFragment(new PostJobFragment());
                }
                break;

            case R.id.nav_privacy_policy:

                new FinestWebView.Builder(this).show(Urls.PRIVACY_POLICY);
                break;

            case R.id.nav_report_problem:

                bottomNavigationView.setVisibility(View.GONE);
                pushFragment(new ReportProblemFragment());
                break;

            // Logs out of Facebook, blanks each session key below, then calls
            // commonApi.finishActivity and opens SplashActivity; ShowDialog repeats the same list,
            // so a key added to one must be added to the other.
            case R.id.nav_sign_out:

                LoginManager.getInstance().logOut();
                SessionManager.putString("SP_USER_IMAGE", "");
                SessionManager.putString("SP_USERID", "");
                SessionManager.putString("SP_FNAME", "");
                SessionManager.putString("SP_LNAME", "");
                SessionManager.putString("SP_USERTYPE", "");
                SessionManager.putString("SP_PHONE", "");
                SessionManager.putString("SP_EMAIL", "");
                SessionManager.putString("SP_LOGIN_TYPE", "");
                SessionManager.putString("SP_USER_IMAGE_FB", "");
                SessionManager.putString("SP_EDIT_TAG", "");
                commonApi.finishActivity(this);
                openNewScreen(SplashActivity.class, null);
                break;

            case R.id.nav_tnc:

                new FinestWebView.Builder(this).show(Urls.T_N_C);
                break;

            case R.id.nav_website:

                new FinestWebView.Builder(this).show(Urls.WEBSITE_URL);
                break;
        }
        return false;
    }

    /**
     * Stores the job id first, then matches the tag case-insensitively to a drawer or bottom item
     * by position. For example, tag "jobs_tasker" with id "42" stores "42" and selects bottom item
     * 1, as tag "2" does. An unknown tag only stores the id; a null tag throws
     * NullPointerException.
     */
    @Override
    public void passData(String tag, String job_id) {
        this.job_id = job_id;
        if (tag.equalsIgnoreCase("1")) {
            // Drawer position 5 is dispatched as if tapped; the stored id reaches SP_EDIT_TAG only
            // if that item is nav_post_job and the user is not a tasker.
            onNavigationItemSelected(navView.getMenu().getItem(5));
        } else if (tag.equalsIgnoreCase("2")) {
            selectFragment(bottomNavigationView.getMenu().getItem(1));
        } else if (tag.equalsIgnoreCase("jobs_tasker")) {
            selectFragment(bottomNavigationView.getMenu().getItem(1));
        } else if (tag.equalsIgnoreCase("jobs_tasker_home")) {
            selectFragment(bottomNavigationView.getMenu().getItem(0));
        } else if (tag.equalsIgnoreCase("tasker_appointment")) {
            selectFragment(bottomNavigationView.getMenu().getItem(2));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Up navigation is routed to onBackPressed, so it too ends the activity.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Confirms exit with a dialog that only its two buttons can close; Yes performs the same
     * sign-out as the drawer's sign-out entry.
     */
    public void ShowDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Exit Application");
        alertDialog.setMessage("Are you sure you want to exit Domestic Gurus?");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        LoginManager.getInstance().logOut();
                        SessionManager.putString("SP_USER_IMAGE", "");
                        SessionManager.putString("SP_USERID", "");
                        SessionManager.putString("SP_FNAME", "");
                        SessionManager.putString("SP_LNAME", "");
                        SessionManager.putString("SP_USERTYPE", "");
                        SessionManager.putString("SP_PHONE", "");
                        SessionManager.putString("SP_EMAIL", "");
                        SessionManager.putString("SP_LOGIN_TYPE", "");
                        SessionManager.putString("SP_USER_IMAGE_FB", "");
                        SessionManager.putString("SP_EDIT_TAG", "");
                        commonApi.finishActivity(HomeActivity.this);
                        openNewScreen(SplashActivity.class, null);
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
