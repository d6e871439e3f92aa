package com.app.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The tasker's booked work: assignments and marking them complete, completed jobs, payments and withdrawal, reviews. */
public class TaskerWorkTest extends TaskerTest {

    /**
     * Joins the latest dialog's header and message with ": ", for example "Sorry: No appointments
     * found".
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_alert_header)).getText() + ": "
                + ((TextView) dialog.findViewById(R.id.tv_alert_message)).getText();
    }

    /**
     * Formats a date offset from today, so expected texts follow the day the test runs.
     */
    private static String day(int days, String pattern) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void assignmentsListBookedJobsAndMarkCompleteOnceTheirTimeHasPassed() throws Exception {
        String windows = booked("Wash windows", -1);
        booked("Paint fence", 5);
        // A job the tasker never applied for is not listed among assignments.
        job("1", "Clean flat", -1);
        home();
        tab(R.id.assignments);
        assertEquals(asList("Wash windows/Complete", "Paint fence/Complete"), titles(R.id.btJobStatus));
        View past = rows().get(0);
        assertEquals(asList("Cara C.", "Cleaning", "AB1 2CD", day(-1, "EEE dd MMM") + " at 09:00 AM"),
                asList(text(past, R.id.tvTaskerName), text(past, R.id.tvCategory), text(past, R.id.tvArea), text(past, R.id.tvDate)));
        // The complete button shows only once the booked time has passed; the job five days ahead
        // hides it.
        assertEquals(View.VISIBLE, past.findViewById(R.id.btJobStatus).getVisibility());
        assertEquals(View.GONE, rows().get(1).findViewById(R.id.btJobStatus).getVisibility());

        AssignmentsFragment before = (AssignmentsFragment) shown();
        tap(past.findViewById(R.id.btJobStatus));
        assertEquals("Job marked as completed; waiting for the customer", ShadowToast.getTextOfLatestToast());
        // Marking complete reloads the assignments as a new fragment, whose row then reads
        // Completed.
        assertTrue(shown() instanceof AssignmentsFragment && shown() != before);
        assertEquals(asList("Wash windows/Completed", "Paint fence/Complete"), titles(R.id.btJobStatus));

        tap(rows().get(0).findViewById(R.id.cardview));
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(windows, details.getStringExtra("jobID"));
    }

    @Test
    public void markingCompleteAgainIsRefusedByTheServerAndACompletedJobSendsNothing() throws Exception {
        String windows = booked("Wash windows", -1);
        String lawn = booked("Mow lawn", -2);
        completed(lawn);
        // Index 0 of the tasker's assignments is Wash windows, so only the tasker's side of that
        // job gets marked.
        api("customers-app/tasker-job-complete-check", "apply_job_id",
                api("taskersApp/tasker-assign-job", "tasker_id", tasker).getJSONArray("data").getJSONObject(0).getString("apply_job_id"));
        home();
        tab(R.id.assignments);
        assertEquals(asList("Wash windows/Completed", "Mow lawn/Completed"), titles(R.id.btJobStatus));
        tap(rows().get(0).findViewById(R.id.btJobStatus));
        // For a job the tasker has already marked, the server sends this refusal.
        assertEquals("You have already marked this job as completed", ShadowToast.getTextOfLatestToast());
        tap(rows().get(1).findViewById(R.id.btJobStatus));
        // A job both sides completed is refused by the app itself, without a request.
        assertEquals("Already completed the job.", ShadowToast.getTextOfLatestToast());
        // The count covers every toast shown in this test, not only the two checked above.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void theFilterNarrowsAssignmentsByStatus() throws Exception {
        booked("Wash windows", -1);
        booked("Paint fence", 5);
        completed(booked("Mow lawn", -2));
        home();
        tab(R.id.assignments);

        tap(home.findViewById(R.id.fab));
        Intent next = shadowOf(home).getNextStartedActivity();
        // From assignments the filter screen's source is "Appointments", so its second box is
        // Completed rather than a job status.
        assertEquals("Appointments", next.getStringExtra("sourceScreen"));
        FilteringActivity screen = open(FilteringActivity.class, next);
        CheckBox completedBox = (CheckBox) screen.findViewById(R.id.checkBox2);
        assertEquals("Completed", completedBox.getText().toString());
        completedBox.setChecked(true);
        tap(screen.findViewById(R.id.btApply));
        assertEquals(asList("Mow lawn/Completed"), titles(R.id.btJobStatus));

        tap(home.findViewById(R.id.fab));
        screen = open(FilteringActivity.class, shadowOf(home).getNextStartedActivity());
        ((CheckBox) screen.findViewById(R.id.checkBox1)).setChecked(true);
        tap(screen.findViewById(R.id.btApply));
        // The first box keeps the two jobs not yet completed, in the order they were booked.
        assertEquals(asList("Wash windows/Complete", "Paint fence/Complete"), titles(R.id.btJobStatus));
    }

    @Test
    public void noAssignmentsShowsTheAlert() throws Exception {
        home();
        tab(R.id.assignments);
        assertEquals("Sorry: No appointments found", alert());
    }

    @Test
    public void completedListsTheJobsBothSidesCompleted() throws Exception {
        String lawn = completed(booked("Mow lawn", -2));
        booked("Wash windows", -1);
        home();
        tab(R.id.completed);
        // Wash windows is booked but not completed, so only Mow lawn is listed.
        assertEquals(asList("Mow lawn/"), asList(text(rows().get(0), R.id.tvTitle) + "/"));
        View row = rows().get(0);
        assertEquals(asList(day(-2, "EEE dd MMM") + " at 09:00 AM", "AB1 2CD", "Cleaning", "£80"),
                asList(text(row, R.id.tvDate), text(row, R.id.tvArea), text(row, R.id.tvCategory), text(row, R.id.tvMoney)));
        tap(row.findViewById(R.id.linearLayoutTitle));
        assertEquals(lawn, shadowOf(home).getNextStartedActivity().getStringExtra("jobID"));
    }

    @Test
    public void noCompletedJobsShowsTheServersMessage() throws Exception {
        home();
        tab(R.id.completed);
        assertEquals("No completed jobs found", snackbar(home));
    }

    @Test
    public void paymentsListTheTaskersPaymentsAndWithdrawOne() throws Exception {
        String windows = booked("Wash windows", -1);
        home();
        drawer(R.id.nav_payment_history);
        assertTrue(shown() instanceof MyPaymentHistoryTasker);
        View row = rows().get(0);
        // The payment date is today, the day the booking was paid, not the job's day.
        assertEquals(asList(day(0, "dd-MM-yyyy"), "Wash windows (" + windows + ")", "£80", "Withdraw"),
                asList(text(row, R.id.tvDate), text(row, R.id.tvJob), text(row, R.id.tvCost), text(row, R.id.tvStatus)));
        tap(row.findViewById(R.id.tvStatus));
        // The row changes to "Payment Init." in place, and the backend log must show the
        // withdrawal for the job's full amount.
        assertEquals("Payment Init.", text(rows().get(0), R.id.tvStatus));
        assertTrue(backend.log().contains("WITHDRAW 80 for job " + windows + " to tasker " + tasker));
        tap(rows().get(0).findViewById(R.id.tvStatus));
        // The expected text keeps the trailing space that the dialog message contains.
        assertEquals("Alert: Payment already initiated ", alert());
    }

    @Test
    public void aWithdrawalTheServerRefusesAndNoPaymentsShowAlerts() throws Exception {
        home();
        drawer(R.id.nav_payment_history);
        assertEquals("Sorry: No payment history found", alert());
        String windows = booked("Wash windows", -1);
        // Opening the drawer item again reloads the list, now holding the new payment.
        drawer(R.id.nav_payment_history);
        // Withdrawing through the API first leaves the row showing Withdraw, so the tap reaches
        // the server and is refused.
        api("taskersApp/get-tasker-payment-withdraw", "tasker_id", tasker, "job_id", windows);
        tap(rows().get(0).findViewById(R.id.tvStatus));
        assertEquals("Sorry: Payment already withdrawn", alert());
    }

    @Test
    public void myReviewsShowTheReviewsTheServerHolds() throws Exception {
        // The rating is sent as the text "4.5" and must come back as four and a half stars.
        reviewed(completed(booked("Mow lawn", -2)), "4.5");
        home();
        drawer(R.id.nav_my_reviews);
        // The count text keeps the plural even for one review.
        assertEquals("1 Reviews", ((TextView) home.findViewById(R.id.tvTotalRivews)).getText().toString());
        View row = rows().get(0);
        assertEquals(asList("Cara C (Customer)", "Mow lawn", "Spotless", "Gold", "Cleaning", "Posted on " + day(0, "dd MMM yyyy")),
                asList(text(row, R.id.tvCustomerName), text(row, R.id.tvReviewTitle), text(row, R.id.tvReviewDesc),
                        text(row, R.id.btGold), text(row, R.id.tvCategory), text(row, R.id.tvReviewDate)));
        assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.rating)).getRating(), 0.01);
    }

    @Test
    public void noReviewsShowsTheServersMessage() throws Exception {
        home();
        drawer(R.id.nav_my_reviews);
        assertEquals("No reviews found", snackbar(home));
    }
}
