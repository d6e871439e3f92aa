package com.app.fragments;

import static com.app.fragments.CustomerJobsTest.idle;
import static com.app.fragments.CustomerJobsTest.snackbar;
import static com.app.fragments.CustomerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.AppTest;
import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.HomeActivity;
import com.app.domesticgurus.PaymentActivity;
import com.app.domesticgurus.R;
import com.app.domesticgurus.TaskerProfileActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Hiring: responses and payment, bookings with complete and review, payment history, my reviews. */
public class CustomerHiringTest extends AppTest {

    String customer, tom;

    @Before
    public void customerAndTasker() throws Exception {
        new CustomerJobsTest().freshStatics();
        tom = account("T", "Tom", "tom@example.com");
        customer = account("C", "Cara", "cara@example.com");
        logIn("cara@example.com");
    }

    /** A job of the customer's that Tom applied for, posted and applied for as the app's calls do. */
    String appliedJob(String title, String date) throws Exception {
        // Tom applies through the same endpoint the app calls.
        String job = postedJob(title, date);
        api("customers-app/job-apply", "user_id", tom, "job_id", job);
        return job;
    }

    String postedJob(String title, String date) throws Exception {
        api("customers-app/post-job", "user_id", customer, "category_id", "3", "cost_id", "2", "date", date,
                "time", "10:30 AM", "job_title", title, "venu", "1 High Street", "zip", "AB1 2CD",
                "job_description", "Fix it", "phone", "0700000001");
        JSONArray jobs = api("customers-app/my-posted-jobs", "user_id", customer).getJSONArray("data");
        // Takes the last job in the list as the one just posted, so this relies on the server
        // listing jobs in posting order.
        return jobs.getJSONObject(jobs.length() - 1).getString("id");
    }

    String bookedJob(String title, String date) throws Exception {
        String job = appliedJob(title, date);
        // Marks the job paid on the backend without going through the payment page.
        backend.markPaid(job, tom);
        return job;
    }

    HomeActivity tab(int id) throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(id).performClick();
        settle();
        return home;
    }

    /** Where the payment page sends the browser: its redirect, or null while it shows "pending". */
    static String redirectOf(String page) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 itself is seen. Any other code counts as
        // "pending".
        c.setInstanceFollowRedirects(false);
        return c.getResponseCode() == 302 ? c.getHeaderField("Location") : null;
    }

    @Test
    public void assigningPaysThroughThePaymentPageAndOnlyAPaidJobIsBooked() throws Exception {
        // Posted first and never applied for, so it is the spinner's default and shows the empty
        // state.
        postedJob("Paint the fence", "2099-1-5");
        String job = appliedJob("Fix the tap", "2099-1-5");
        HomeActivity home = tab(R.id.responses);
        ResponsesFragment responses = (ResponsesFragment) shown(home);
        assertEquals("Paint the fence", responses.spinner.getSelectedItem());
        CustomerJobsTest.snackbar(home, "No responses for this job yet");
        assertEquals(0, rows(responses.recyclerview).size());
        // Index 1 is the applied job, posted second.
        responses.spinner.setSelection(1);
        settle();
        View row = rows(responses.recyclerview).get(0);
        // The applicant's name is shown as the first name plus the initial of the last name.
        assertEquals("Tom T.", text(row, R.id.tvName));
        assertEquals("Assign", text(row, R.id.btAssign));

        row.findViewById(R.id.imgProfile).performClick();
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(tom, profile.getStringExtra("taskerID"));

        row.findViewById(R.id.btAssign).performClick();
        settle();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String page = pay.getStringExtra("url");
        PaymentActivity payment = open(PaymentActivity.class, pay);
        WebView web = (WebView) payment.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Plays the page load through the client by hand, as the WebView does.
        client.onPageStarted(web, page, null);
        client.onPageFinished(web, page);
        // With nothing paid the page does not redirect yet, and a progress dialog stays up.
        assertNull(redirectOf(page));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        // Tapping Assign alone does not accept the applicant; accepted_status stays empty until
        // payment.
        assertEquals("", api("customers-app/applicants_list", "job_id", job).getJSONArray("data")
                .getJSONObject(0).getString("accepted_status"));

        // Once paid, the page redirects to the success URL.
        backend.markPaid(job, tom);
        String success = redirectOf(page);
        assertTrue(success.contains("payment-success-app"));
        // Follows the redirect through the client as a real WebView would, which raises the
        // success dialog.
        client.shouldOverrideUrlLoading(web, success);
        client.onPageStarted(web, success, null);
        client.onPageFinished(web, success);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Payment Successful", shadowOf(done).getTitle().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued finish after OK is tapped.
        idle();
        assertTrue(payment.isFinishing());

        home = tab(R.id.bookings);
        View booking = rows(((BookingFragment) shown(home)).recyclerview).get(0);
        assertEquals("Fix the tap", text(booking, R.id.tvTitle));
        assertEquals("Tom T.", text(booking, R.id.tvTaskerName));
    }

    @Test
    public void aLaterScreenShowsItsOwnProgressWithItsOwnMessage() throws Exception {
        // Each screen runs its own action. The second screen's progress dialog must carry its own
        // message, not the first screen's.
        appliedJob("Fix the tap", "2099-1-5");
        bookedJob("Paint the fence", "2020-1-5");
        HomeActivity first = tab(R.id.responses);
        rows(((ResponsesFragment) shown(first)).recyclerview).get(0).findViewById(R.id.btAssign).performClick();
        settle();
        // The first screen is finished before the second opens.
        first.finish();
        HomeActivity second = tab(R.id.bookings);
        rows(((BookingFragment) shown(second)).recyclerview).get(0).findViewById(R.id.btJobStatus).performClick();
        // Read before settle(), while the dialog is still showing.
        assertEquals("Applying...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        settle();
    }

    static List<String> bookings(BookingFragment f) {
        List<String> list = new ArrayList<>();
        for (View row : rows(f.recyclerview)) list.add(text(row, R.id.tvTitle) + " " + text(row, R.id.btJobStatus));
        return list;
    }

    @Test
    public void aBookingIsCompletedThenTheTaskerIsReviewedAndRated() throws Exception {
        bookedJob("Paint the fence", "2099-1-5");
        // A past date makes the booking COMPLETE; the future date stays UPCOMING.
        String job = bookedJob("Fix the tap", "2020-1-5");
        HomeActivity home = tab(R.id.bookings);
        BookingFragment f = (BookingFragment) shown(home);
        assertEquals("[Paint the fence UPCOMING, Fix the tap COMPLETE]", bookings(f).toString());

        f.fab.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        FilteringActivity filtering = open(FilteringActivity.class, started);
        filtering.findViewById(R.id.checkBox2).performClick();
        filtering.findViewById(R.id.btApply).performClick();
        // Runs the broadcast, which the receiver passes on to the fragment that is showing.
        idle(); // the manifest's receiver gets the broadcast
        assertEquals("[Paint the fence UPCOMING]", bookings(f).toString());

        // Reopening the tab drops the filter, so both bookings are listed again.
        home = tab(R.id.bookings);
        f = (BookingFragment) shown(home);
        rows(f.recyclerview).get(1).findViewById(R.id.btJobStatus).performClick();
        settle();
        // Completion from the customer's side alone leaves the job waiting for the tasker.
        assertEquals("Job marked as completed; waiting for the tasker", ShadowToast.getTextOfLatestToast());
        // Index 1 is Tom's second assignment, "Fix the tap", booked after "Paint the fence".
        String applied = api("taskersApp/tasker-assign-job", "tasker_id", tom).getJSONArray("data").getJSONObject(1).getString("apply_job_id");
        api("customers-app/tasker-job-complete-check", "apply_job_id", applied);
        home = tab(R.id.bookings);
        f = (BookingFragment) shown(home);
        View done = rows(f.recyclerview).get(1);
        assertEquals("COMPLETED", text(done, R.id.btJobStatus));

        done.findViewById(R.id.imgProfile).performClick();
        TaskerProfileActivity profile = open(TaskerProfileActivity.class, shadowOf(home).getNextStartedActivity());
        // With no reviews yet, the rating is 0 and the review count is "0".
        assertEquals(0f, ((RatingBar) profile.findViewById(R.id.rating)).getRating(), 0.01);
        assertEquals("0", ((TextView) profile.findViewById(R.id.tvReviews)).getText().toString());
        profile.findViewById(R.id.tvReviewEdit).performClick();
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting checks the rating first, then the text, and the dialog stays open after each
        // refusal.
        review.findViewById(R.id.bt_Submit).performClick();
        assertEquals("Please give rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.ratingReview)).setRating(4);
        review.findViewById(R.id.bt_Submit).performClick();
        assertEquals("Please write review", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.message)).setText("Quick and tidy");
        review.findViewById(R.id.bt_Submit).performClick();
        settle();
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        // Only a successful submit closes the dialog.
        assertFalse(review.isShowing());

        // Reopened with empty jobID and jobStatus, only to read the updated totals.
        profile = open(TaskerProfileActivity.class, new Intent().putExtra("taskerID", tom).putExtra("jobID", "")
                .putExtra("jobStatus", ""));
        // A single 4-star review gives an average of 4.0.
        assertEquals("4.0", ((TextView) profile.findViewById(R.id.tvRatings)).getText().toString());
        assertEquals(4f, ((RatingBar) profile.findViewById(R.id.rating)).getRating(), 0.01);
        assertEquals("1", ((TextView) profile.findViewById(R.id.tvReviews)).getText().toString());
    }

    HomeActivity drawer(int item) throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        // Selects the drawer item directly instead of opening the drawer.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        settle();
        return home;
    }

    @Test
    public void paymentHistoryListsThePaidJobsOnly() throws Exception {
        HomeActivity home = drawer(R.id.nav_payment_history);
        // The empty state is checked before any job exists.
        CustomerJobsTest.snackbar(home, "No payment history found");
        // This job is applied for but never paid, so it must not be listed.
        appliedJob("Paint the fence", "2099-1-5");
        String job = bookedJob("Fix the tap", "2099-2-5");
        home = drawer(R.id.nav_payment_history);
        List<View> rows = rows(((MyPaymentHistory) shown(home)).recyclerview);
        assertEquals(1, rows.size());
        // The row shows the title followed by the job id in brackets.
        assertEquals("Fix the tap (" + job + ")", text(rows.get(0), R.id.tvJob));
        // cost_id 2, as sent by postedJob, shows as £55.
        assertEquals("£55", text(rows.get(0), R.id.tvCost));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.layHeader).getVisibility());
    }

    @Test
    public void myReviewsShowTheReviewsTheServerHolds() throws Exception {
        HomeActivity home = drawer(R.id.nav_my_reviews);
        CustomerJobsTest.snackbar(home, "No reviews found");
        String job = bookedJob("Fix the tap", "2020-1-5");
        // Completes the job from both sides before the review is posted, in the same order as the
        // app.
        api("customers-app/customer-job-complite-check", "customer_id", customer, "job_id", job);
        api("customers-app/tasker-job-complete-check", "apply_job_id",
                api("taskersApp/tasker-assign-job", "tasker_id", tom).getJSONArray("data").getJSONObject(0).getString("apply_job_id"));
        api("customers-app/customer-review", "tasker_id", tom, "rating", "3.0", "job_id", job, "customer_id", customer,
                "comment", "Late but fine");
        home = drawer(R.id.nav_my_reviews);
        MyReviewsFragment f = (MyReviewsFragment) shown(home);
        // The count has no singular form: one review reads "1 Reviews".
        assertEquals("1 Reviews", f.tvTotalReviews.getText().toString());
        View row = rows(f.recyclerview).get(0);
        assertEquals("Late but fine", text(row, R.id.tvReviewDesc));
        assertEquals("Fix the tap", text(row, R.id.tvReviewTitle));
        assertEquals("Cara C (Customer)", text(row, R.id.tvCustomerName));
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0.01);
    }
}
