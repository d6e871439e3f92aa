package com.app.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.AppTest;
import com.app.domesticgurus.HomeActivity;
import com.app.domesticgurus.R;

import org.json.JSONArray;
import org.junit.Before;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** A customer and a logged-in tasker, the customer's jobs made as the app makes them, and the tasker's home screen. */
public abstract class TaskerTest extends AppTest {

    protected String customer, tasker;
    protected HomeActivity home;

    /**
     * Runs before each test: it makes a customer and a tasker and logs in as the tasker, so every
     * screen opened afterwards is the tasker's.
     */
    @Before
    public void people() throws Exception {
        customer = account("C", "Cara", "cara@example.com");
        tasker = account("T", "Tom", "tom@example.com");
        logIn("tom@example.com");
    }

    /** Posts a job as PostJobFragment does, at 09:00 so many days from today, and returns its id. */
    protected String job(String category, String title, int days) throws Exception {
        return job(category, title, days, "AB1 2CD");
    }

    protected String job(String category, String title, int days, String zip) throws Exception {
        // The day is not zero-padded, so the fifth of a month ends in "-5" while the month keeps
        // two digits. Every job uses the same cost id and is shown as £80.
        api("customers-app/post-job", "user_id", customer, "category_id", category, "cost_id", "3",
                "date", LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-d")), "time", "09:00 AM",
                "job_title", title, "venu", "1 High Street", "zip", zip, "job_description", "Deep clean",
                "additional_note", "Keys under the mat", "equipment", "Mop", "phone", "0700000001", "email", "cara@example.com");
        // This takes the new job's id as the last one listed, which assumes the server lists the
        // customer's jobs oldest first.
        JSONArray mine = api("customers-app/my-posted-jobs", "user_id", customer).getJSONArray("data");
        return mine.getJSONObject(mine.length() - 1).getString("id");
    }

    /** A job the tasker applied for and the customer paid, so it is booked to the tasker. */
    protected String booked(String title, int days) throws Exception {
        String id = job("1", title, days);
        api("customers-app/job-apply", "user_id", tasker, "job_id", id);
        // No screen here pays, so the payment is recorded directly on the test backend.
        backend.markPaid(id, tasker);
        return id;
    }

    /** Both sides mark the booked job complete, the tasker first, as their screens do. */
    protected String completed(String id) throws Exception {
        // The tasker's completion is keyed by the assignment's apply_job_id, not the job id. If
        // the job is not among the tasker's assignments, only the customer's step is sent.
        JSONArray rows = api("taskersApp/tasker-assign-job", "tasker_id", tasker).getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("job_id").equals(id)) {
                api("customers-app/tasker-job-complete-check", "apply_job_id", rows.getJSONObject(i).getString("apply_job_id"));
            }
        }
        api("customers-app/customer-job-complite-check", "customer_id", customer, "job_id", id);
        return id;
    }

    /** The customer rates the tasker for a completed job, as TaskerProfileActivity does. */
    protected void reviewed(String id, String rating) throws Exception {
        api("customers-app/customer-review", "tasker_id", tasker, "rating", rating, "job_id", id,
                "customer_id", customer, "comment", "Spotless");
    }

    protected HomeActivity home() throws Exception {
        home = open(HomeActivity.class, new Intent());
        return home;
    }

    protected Fragment shown() {
        return shown(home);
    }

    protected void tab(int id) throws Exception {
        tap(((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).findViewById(id));
    }

    protected void drawer(int id) throws Exception {
        // Calls the activity's menu handler directly instead of opening the drawer and clicking
        // it.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id));
        settle();
    }

    /** Clicks, lets the answers come, and runs the looper so that a next click counts. */
    protected void tap(View view) throws Exception {
        view.performClick();
        settle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<View> rows() {
        return rows((RecyclerView) home.findViewById(R.id.recyclerview));
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row titles, each with the text of its given button. */
    protected List<String> titles(int button) {
        // Each entry is "title/button text", for example "Clean flat/Apply".
        List<String> titles = new ArrayList<>();
        for (View row : rows()) {
            titles.add(text(row, R.id.tvTitle) + "/" + text(row, button));
        }
        return titles;
    }
}
