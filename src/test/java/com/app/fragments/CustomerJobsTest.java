package com.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.AppTest;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.HomeActivity;
import com.app.domesticgurus.MyBroadcastReceiver;
import com.app.domesticgurus.R;
import com.app.domesticgurus.TaskerProfileActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A customer's own jobs: home, post, edit, direct hire, My ads with its states, filter and delete. */
public class CustomerJobsTest extends AppTest {

    /**
     * Runs whatever is due on the main looper now, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new customer in and opens home. */
    HomeActivity home() throws Exception {
        // Account ids count from 1 in creation order. Cara is "1" here, or "2" when a tasker was
        // created first.
        account("C", "Cara", "cara@example.com");
        logIn("cara@example.com");
        return open(HomeActivity.class, new Intent());
    }

    static String text(View row, int id) {
        // Trimmed, so padding around the text does not affect comparisons.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    /** Waits for the activity to show a snackbar with this text (an earlier one first slides out). */
    static void snackbar(android.app.Activity a, String text) throws Exception {
        // Compared as text.equals(...), so having no snackbar yet just means waiting longer.
        com.app.Wait.until(() -> text.equals(snackbar(a)));
    }

    /**
     * Reads the message view of the latest dialog; it fails if no dialog with that view is shown.
     */
    static String alertMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message)).getText().toString();
    }

    /** Picks a date with the date picker, some days from today, and a time with the time picker. */
    static void pickWhen(PostJobFragment p, int days, int hour, int minute) {
        p.tvDatePick.performClick();
        idle();
        DatePickerDialog d = (DatePickerDialog) p.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The day is counted from today. Calendar.MONTH is zero-based and is passed to the picker
        // unchanged.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        d.onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        p.tvTime.performClick();
        idle();
        TimePickerDialog t = (TimePickerDialog) p.getFragmentManager().findFragmentByTag("Timepickerdialog");
        ((RadialPickerLayout) t.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        t.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
    }

    static void fill(PostJobFragment p, String title) {
        p.etJobTitle.setText(title);
        p.etVenue.setText("1 High Street");
        p.etZipCode.setText("AB1 2CD");
        p.etJobDescription.setText("The kitchen tap drips");
    }

    /** Posts a job as the app would, with a date and time given as the app sends them. */
    String postedJob(String customerId, String title, String date, String time) throws Exception {
        // Titles starting with "Paint" get category 5 and all others category 3 (shown as
        // Plumbing), so a category filter separates them.
        api("customers-app/post-job", "user_id", customerId, "category_id", title.startsWith("Paint") ? "5" : "3", "cost_id", "1", "date", date,
                "time", time, "job_title", title, "venu", "1 High Street", "zip", "AB1 2CD",
                "job_description", "Fix it", "phone", "0700000001");
        org.json.JSONArray jobs = api("customers-app/my-posted-jobs", "user_id", customerId).getJSONArray("data");
        // The last job listed is taken as the newest.
        return jobs.getJSONObject(jobs.length() - 1).getString("id");
    }

    MyAddFragment myAds(HomeActivity home) throws Exception {
        home.findViewById(R.id.my_ad).performClick();
        settle();
        return (MyAddFragment) shown(home);
    }

    @Test
    public void homeShowsTopTaskersAndCategoriesAndOpensPostJobOrTheProfile() throws Exception {
        String tom = account("T", "Tom", "tom@example.com");
        HomeActivity home = home();
        HomeFragmentCustomer f = (HomeFragmentCustomer) shown(home);
        View guru = rows(f.recyclerview).get(0);
        assertEquals("Tom T.", text(guru, R.id.tvName));
        // A new tasker shows a rating of 0 and no completed jobs.
        assertEquals("0", text(guru, R.id.tvRatingValue));
        assertEquals("0 Jobs completed", text(guru, R.id.tvTask));
        assertEquals(5, f.gridView.getAdapter().getCount());

        // Grid position 2 opens Post job with Plumbing selected.
        f.gridView.performItemClick(null, 2, 2);
        settle();
        assertEquals("Plumbing", ((PostJobFragment) shown(home)).spnJobCategory.getSelectedItem());

        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
        settle();
        f = (HomeFragmentCustomer) shown(home);
        f.btServicesAll.performClick();
        idle();
        ServicesAllListFragment all = (ServicesAllListFragment) shown(home);
        List<View> services = rows(all.recyclerview);
        assertEquals(5, services.size());
        // Row 4 of the services list opens Post job with Painting selected.
        services.get(4).findViewById(R.id.tvServiceName).performClick();
        settle();
        assertEquals("Painting", ((PostJobFragment) shown(home)).spnJobCategory.getSelectedItem());

        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
        settle();
        rows(((HomeFragmentCustomer) shown(home)).recyclerview).get(0).findViewById(R.id.mainLayout).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(tom, profile.getStringExtra("taskerID"));
        TaskerProfileActivity p = open(TaskerProfileActivity.class, profile);
        assertEquals("Tom Tasker", ((TextView) p.findViewById(R.id.tvTaskerName)).getText().toString());
    }

    @Test
    public void aPostedJobAppearsInMyAds() throws Exception {
        HomeActivity home = home();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_post_job));
        settle();
        PostJobFragment p = (PostJobFragment) shown(home);
        // Six entries against five categories: the default entry fails the category check.
        assertEquals(6, p.spnJobCategory.getAdapter().getCount());
        p.spnJobCategory.setSelection(3);
        p.spnPlan.setSelection(3);
        idle();
        // Category 3 with plan 3 costs £80.
        assertEquals("£80", p.tvMoney.getText().toString());
        pickWhen(p, 1, 9, 5);
        assertEquals("09:05 AM", p.tvTime.getText().toString());
        fill(p, "Fix the tap");
        freshSnackbars();
        p.btPost.performClick();
        settle();
        assertEquals("Job posted successfully", alertMessage());
        // A successful post clears the form.
        assertEquals("", p.etJobTitle.getText().toString());

        View row = rows(myAds(home).recyclerview).get(0);
        assertEquals("Fix the tap", text(row, R.id.tvTitle));
        assertEquals("Plumbing", text(row, R.id.tvCategory));
        assertEquals("LIVE", text(row, R.id.btActive));
        assertTrue(text(row, R.id.tvDate).endsWith("at 09:05 AM"));
    }

    @Test
    public void postJobChecksTheFormInOrderAndRefusesAPastTime() throws Exception {
        HomeActivity home = home();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_post_job));
        settle();
        PostJobFragment p = (PostJobFragment) shown(home);
        freshSnackbars();
        p.btPost.performClick();
        snackbar(home, "Please select job category");
        p.spnJobCategory.setSelection(1);
        idle();
        freshSnackbars();
        p.btPost.performClick();
        snackbar(home, "Please select job plan");
        p.spnPlan.setSelection(1);
        idle();
        freshSnackbars();
        p.btPost.performClick();
        snackbar(home, "Please select job date");
        // Today at 00:00 passes the date check but is already past, which triggers the time
        // refusal later.
        pickWhen(p, 0, 0, 0);
        fill(p, "");
        freshSnackbars();
        p.btPost.performClick();
        // The title error is set on the click itself, with no settle.
        assertEquals("Please enter job title", p.txtinputlayoutJobTitle.getError());
        idle();
        fill(p, "Fix the tap");
        // A single space counts as an empty description.
        p.etJobDescription.setText(" ");
        freshSnackbars();
        p.btPost.performClick();
        // The title error is cleared once the title is valid.
        assertNull(p.txtinputlayoutJobTitle.getError());
        assertEquals("Please enter job description", p.txtinputlayoutJobDescription.getError());
        idle();
        fill(p, "Fix the tap");
        freshSnackbars();
        p.btPost.performClick();
        settle();
        snackbar(home, "Please select future time and date");
        // The refused job was never sent, so customer "1" has no posted jobs.
        assertFalse(api("customers-app/my-posted-jobs", "user_id", "1").optString("success").equals("true"));
        pickWhen(p, 1, 9, 0);
        // With the backend down, the post fails and the user is asked to try later.
        backend.stop();
        freshSnackbars();
        p.btPost.performClick();
        settle();
        assertEquals("Your job can not be posted. Please try again later", alertMessage());
    }

    @Test
    public void postingWhenTheListsCouldNotLoadAsksForACategory() throws Exception {
        HomeActivity home = home();
        // Stopped before Post job opens, so the category list never loads and the category check
        // refuses first.
        backend.stop();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_post_job));
        settle();
        freshSnackbars();
        ((PostJobFragment) shown(home)).btPost.performClick();
        snackbar(home, "Please select job category");
    }

    /** Posts a customer's job and opens it from My ads with its edit button. */
    PostJobFragment editForm(HomeActivity home) throws Exception {
        postedJob("1", "Fix the tap", "2099-1-5", "10:30 AM");
        rows(myAds(home).recyclerview).get(0).findViewById(R.id.ivEdit).performClick();
        settle();
        return (PostJobFragment) shown(home);
    }

    @Test
    public void anEditedJobShowsItsNewValuesInMyAds() throws Exception {
        HomeActivity home = home();
        PostJobFragment p = editForm(home);
        assertEquals("Edit Job", p.tvTitle.getText().toString());
        assertEquals("Fix the tap", p.etJobTitle.getText().toString());
        // The date sent as "2099-1-5" comes back zero-padded.
        assertEquals("2099-01-05", p.tvDatePick.getText().toString());
        assertEquals("Plumbing", p.spnJobCategory.getSelectedItem());
        // cost_id 1 is the "2 hours (Bronze)" plan.
        assertEquals("2 hours (Bronze)", p.spnPlan.getSelectedItem());
        p.etJobTitle.setText("Fix both taps");
        // Plan index 2 costs £55, shown in My ads after the update.
        p.spnPlan.setSelection(2);
        idle();
        freshSnackbars();
        p.btPost.performClick();
        settle();
        assertEquals("Job updated successfully", alertMessage());
        View row = rows(myAds(home).recyclerview).get(0);
        assertEquals("Fix both taps", text(row, R.id.tvTitle));
        assertEquals("£55", text(row, R.id.tvMoney));
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_post_job));
        settle();
        // Opening Post job from the drawer after an edit shows the plain form again.
        assertEquals("Post a Job", ((PostJobFragment) shown(home)).tvTitle.getText().toString());
    }

    /**
     * After an edit, a post from the services list must create a second job rather than overwrite
     * the edited one.
     */
    @Test
    public void aPostFromTheServicesListAfterAnEditIsANewJob() throws Exception {
        HomeActivity home = home();
        PostJobFragment edit = editForm(home);
        edit.etJobTitle.setText("Fix both taps");
        edit.btPost.performClick();
        settle();
        assertEquals("Job updated successfully", alertMessage());

        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
        settle();
        ((HomeFragmentCustomer) shown(home)).btServicesAll.performClick();
        idle();
        // Services row 1 preselects Gardening.
        rows(((ServicesAllListFragment) shown(home)).recyclerview).get(1).findViewById(R.id.tvServiceName).performClick();
        settle();
        PostJobFragment p = (PostJobFragment) shown(home);
        assertEquals("Post a Job", p.tvTitle.getText().toString());
        p.spnPlan.setSelection(1);
        idle();
        pickWhen(p, 1, 9, 0);
        fill(p, "Mow the lawn");
        p.btPost.performClick();
        settle();
        assertEquals("Job posted successfully", alertMessage());
        org.json.JSONArray jobs = api("customers-app/my-posted-jobs", "user_id", "1").getJSONArray("data");
        assertEquals(2, jobs.length());
        assertEquals("Fix both taps", jobs.getJSONObject(0).getString("job_title"));
        assertEquals("Plumbing", jobs.getJSONObject(0).getJSONObject("category").getString("cat_name"));
        assertEquals("Mow the lawn", jobs.getJSONObject(1).getString("job_title"));
        assertEquals("Gardening", jobs.getJSONObject(1).getJSONObject("category").getString("cat_name"));
    }

    @Test
    public void aDirectHireIsSentToThatTaskerOnly() throws Exception {
        String tom = account("T", "Tom", "tom@example.com");
        HomeActivity home = home();
        // Empty jobID and jobStatus open the profile without a job.
        Intent intent = new Intent().putExtra("taskerID", tom).putExtra("jobID", "").putExtra("jobStatus", "");
        TaskerProfileActivity profile = open(TaskerProfileActivity.class, intent);
        profile.findViewById(R.id.tvDirectHire).performClick();
        settle();
        // Direct hire puts the post form inside the profile activity's root layout.
        PostJobFragment p = (PostJobFragment) profile.getFragmentManager().findFragmentById(R.id.rootLayout);
        assertEquals("Direct Hire", p.tvTitle.getText().toString());
        p.spnJobCategory.setSelection(1);
        p.spnPlan.setSelection(1);
        idle();
        pickWhen(p, 2, 14, 0);
        fill(p, "Mow the lawn");
        freshSnackbars();
        p.btPost.performClick();
        settle();
        assertEquals("Your job has been sent to Tom", alertMessage());

        View row = rows(myAds(home).recyclerview).get(0);
        assertEquals("Mow the lawn", text(row, R.id.tvTitle));
        // A direct-hire job's row has the red background.
        assertEquals(R.drawable.bkg_red_row, shadowOf(row.findViewById(R.id.lay_back).getBackground()).getCreatedFromResId());
        String other = account("T", "Tim", "tim@example.com");
        assertEquals("This job is not open to you",
                api("customers-app/job-apply", "user_id", other, "job_id", "3").getString("message"));
    }

    /** Runs the filter screen as the user does: the FAB, a choice, Apply, and the broadcast it sends. */
    void filter(HomeActivity home, MyAddFragment ads, boolean byCategory, String choice) throws Exception {
        ads.fab.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("MyAds", started.getStringExtra("sourceScreen"));
        FilteringActivity filtering = open(FilteringActivity.class, started);
        if (byCategory) {
            filtering.findViewById(R.id.tvCategoryWise).performClick();
            for (View box : rows((RecyclerView) filtering.findViewById(R.id.recyclerview))) {
                if (((TextView) box).getText().toString().equals(choice)) box.performClick();
            }
        } else {
            for (int id : new int[]{R.id.checkBox1, R.id.checkBox2}) {
                TextView box = (TextView) filtering.findViewById(id);
                if (box.getText().toString().equals(choice)) box.performClick();
            }
        }
        filtering.findViewById(R.id.btApply).performClick();
        // Apply closes the filter screen.
        assertTrue(filtering.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The broadcast must resolve to the receiver declared in the manifest.
        assertEquals(MyBroadcastReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(sent.get(sent.size() - 1), 0).get(0).activityInfo.name);
        idle(); // the manifest's receiver gets the broadcast
    }

    static List<String> titles(MyAddFragment ads) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(ads.recyclerview)) titles.add(text(row, R.id.tvTitle) + " " + text(row, R.id.btActive));
        return titles;
    }

    @Test
    public void myAdsShowLiveExpiredAndCompletedJobsAndFilterThem() throws Exception {
        String tom = account("T", "Tom", "tom@example.com");
        HomeActivity home = home();
        // Tom was created first, so Cara is "2".
        String customer = "2";
        postedJob(customer, "Paint the fence", "2099-1-5", "10:30 AM");
        // Jobs dated 2020 are past: this one shows EXPIRED, while "Fix the sink" is completed by
        // both sides below.
        postedJob(customer, "Fix the tap", "2020-1-5", "10:30 AM");
        String done = postedJob(customer, "Fix the sink", "2020-2-5", "09:00 AM");
        api("customers-app/job-apply", "user_id", tom, "job_id", done);
        backend.markPaid(done, tom);
        String applied = api("taskersApp/tasker-assign-job", "tasker_id", tom).getJSONArray("data").getJSONObject(0).getString("apply_job_id");
        api("customers-app/tasker-job-complete-check", "apply_job_id", applied);
        api("customers-app/customer-job-complite-check", "customer_id", customer, "job_id", done);

        MyAddFragment ads = myAds(home);
        assertEquals("[Paint the fence LIVE, Fix the tap EXPIRED, Fix the sink COMPLETED]", titles(ads).toString());
        List<View> rows = rows(ads.recyclerview);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.ivEdit).getVisibility());
        // An expired job cannot be edited. For a completed job, edit and delete are both hidden.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.layoutEditDelete).getVisibility());

        filter(home, ads, false, "Expired");
        assertEquals("[Fix the tap EXPIRED]", titles(ads).toString());
        filter(home, ads, true, "Plumbing");
        // The category filter replaces the Expired filter rather than narrowing it, so the
        // completed job returns.
        assertEquals("[Fix the tap EXPIRED, Fix the sink COMPLETED]", titles(ads).toString());
    }

    @Test
    public void aJobIsDeletedOnlyAfterTheConfirmation() throws Exception {
        HomeActivity home = home();
        postedJob("1", "Fix the tap", "2099-1-5", "10:30 AM");
        View delete = rows(myAds(home).recyclerview).get(0).findViewById(R.id.ivDelete);
        delete.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling must leave the job on the server.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, api("customers-app/my-posted-jobs", "user_id", "1").getJSONArray("data").length());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Job deleted successfully", ShadowToast.getTextOfLatestToast());
        MyAddFragment ads = (MyAddFragment) shown(home);
        assertEquals(0, rows(ads.recyclerview).size());
        // With the last job gone, My ads shows its empty-state snackbar.
        snackbar(home, "You have not posted any jobs yet");
    }
}
