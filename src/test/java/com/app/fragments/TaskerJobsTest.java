package com.app.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.app.domesticgurus.FilteringActivity;
import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tasker home and the jobs list: applying, the filter screen and its broadcast. */
public class TaskerJobsTest extends TaskerTest {

    /**
     * Reads the tasker's own job list straight from the server rather than the screen, and returns
     * the "applyed_status" value as the server spells it, or null when the job is not in that
     * list.
     */
    private String applied(String jobId) throws Exception {
        JSONArray list = api("taskersApp/my-job-list", "id", tasker).getJSONArray("myjoblist");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(jobId)) {
                return list.getJSONObject(i).getString("applyed_status");
            }
        }
        return null;
    }

    /** Opens the filter screen from the list's button, for the test to choose in. */
    private FilteringActivity filter() throws Exception {
        tap(home.findViewById(R.id.fab));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("Jobs", next.getStringExtra("sourceScreen"));
        return open(FilteringActivity.class, next);
    }

    private void category(FilteringActivity screen, String name) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // A RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls getChildCount() would be 0 and no box would be found.
        list.measure(0, 0);
        // The 4000-pixel height is meant to fit every category row at once; a row beyond it is not
        // created and cannot be ticked.
        list.layout(0, 0, 1000, 4000);
        // Every row whose box text matches is tapped, and a name that matches no row taps nothing
        // without failing here.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.checkBox);
            if (box.getText().toString().equals(name)) {
                tap(box);
            }
        }
    }

    private void apply(FilteringActivity screen) throws Exception {
        // Applying must close the filter screen; the list assertions that follow rely on it having
        // finished.
        tap(screen.findViewById(R.id.btApply));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeShowsTheProfileAndTrendingJobsAndAppliesFromThem() throws Exception {
        // A past job, booked, completed by both sides and rated 4 gives one completed job and one
        // review, so the header reads 1 total, 1 completed and 0 pending.
        reviewed(completed(booked("Wash windows", -1)), "4");
        String open = job("1", "Clean flat", 3);
        home();
        HomeFragmentTasker shown = (HomeFragmentTasker) shown();
        assertEquals("Tom Tasker", shown.tvTaskerName.getText().toString());
        assertEquals(4f, shown.rating.getRating(), 0.01);
        assertEquals("(1 Review)", shown.tvReviewCount.getText().toString());
        assertEquals(asList("1", "1", "0"), asList(shown.tvTotalJobs.getText().toString(),
                shown.tvCompletedJobs.getText().toString(), shown.tvPendingJobs.getText().toString()));
        // The completed job is not listed, so the only row is the open job, offering Apply.
        assertEquals(asList("Clean flat/Apply"), titles(R.id.btActive));
        View row = rows().get(0);
        assertEquals("Cleaning Gold", text(row, R.id.tvCategory) + " " + text(row, R.id.btGold));

        tap(row.findViewById(R.id.btActive));
        assertEquals("Job applied successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Applyed", applied(open));
        // A successful apply reloads home as a new fragment instance rather than updating the old
        // one.
        assertTrue(shown() instanceof HomeFragmentTasker && shown() != shown);
        tap(rows().get(0).findViewById(R.id.btActive));
        // The second tap is refused by the app itself; its message ends in a full stop, unlike the
        // server's refusal.
        assertEquals("Already applied the job.", ShadowToast.getTextOfLatestToast());

        tap(rows().get(0).findViewById(R.id.linearLayoutJobTitle));
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(open, details.getStringExtra("jobID"));

        tap(((HomeFragmentTasker) shown()).tvSeeAll);
        assertTrue(shown() instanceof AssignmentsFragment);
    }

    @Test
    public void anUpcomingBookedJobOnHomeIsCountedAndCannotBeApplied() throws Exception {
        // The job is booked but five days ahead, so it counts as pending and its button reads
        // UPCOMING.
        booked("Paint fence", 5);
        home();
        HomeFragmentTasker shown = (HomeFragmentTasker) shown();
        assertEquals(0f, shown.rating.getRating(), 0.01);
        assertEquals("(0 Review)", shown.tvReviewCount.getText().toString());
        assertEquals(asList("1", "0", "1"), asList(shown.tvTotalJobs.getText().toString(),
                shown.tvCompletedJobs.getText().toString(), shown.tvPendingJobs.getText().toString()));
        assertEquals(asList("Paint fence/UPCOMING"), titles(R.id.btActive));
        tap(rows().get(0).findViewById(R.id.btActive));
        // Tapping UPCOMING sends nothing: no toast appears and the fragment is not replaced.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(shown() == shown);
    }

    @Test
    public void jobsListsOpenJobsAndAppliesThenShowsApplied() throws Exception {
        String clean = job("1", "Clean flat", 3);
        job("2", "Mow lawn", 3);
        home();
        tab(R.id.jobs);
        assertEquals(asList("Clean flat/Apply", "Mow lawn/Apply"), titles(R.id.btActive));
        assertEquals("AB1 2CD Gardening £80", text(rows().get(1), R.id.tvArea) + " "
                + text(rows().get(1), R.id.tvCategory) + " " + text(rows().get(1), R.id.tvMoney));
        // Only the time suffix is checked, because the date part follows today's date.
        assertTrue(text(rows().get(0), R.id.tvDate).endsWith(" at 09:00 AM"));

        tap(rows().get(0).findViewById(R.id.btActive));
        assertEquals("Job applied successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Applyed", applied(clean));
        // On the jobs list the row changes to Applied in place, unlike home, which reloads.
        assertEquals(asList("Clean flat/Applied", "Mow lawn/Apply"), titles(R.id.btActive));
        tap(rows().get(0).findViewById(R.id.btActive));
        assertEquals("Already applied the job.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingTwiceIsRefusedByTheServer() throws Exception {
        String clean = job("1", "Clean flat", 3);
        home();
        tab(R.id.jobs);
        JobsFragment list = (JobsFragment) shown();
        // Applying through the API behind the screen's back leaves the row showing Apply, so the
        // tap reaches the server and the server refuses.
        api("customers-app/job-apply", "user_id", tasker, "job_id", clean);
        tap(rows().get(0).findViewById(R.id.btActive));
        // This is the server's message, with no full stop, which tells it apart from the app's own
        // refusal.
        assertEquals("Already applied the job", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() == list);
    }

    @Test
    public void theFilterScreenNarrowsTheListByStatusThenByCategory() throws Exception {
        job("1", "Clean flat", 3);
        String lawn = job("2", "Mow lawn", 3);
        job("3", "Fix tap", 3);
        // Mow lawn is applied before the list loads, so it is the only row the Applied status
        // keeps.
        api("customers-app/job-apply", "user_id", tasker, "job_id", lawn);
        home();
        tab(R.id.jobs);

        FilteringActivity screen = filter();
        CheckBox applied = (CheckBox) screen.findViewById(R.id.checkBox1);
        assertEquals("Applied", applied.getText().toString());
        applied.setChecked(true);
        apply(screen);
        assertEquals(asList("Mow lawn/Applied"), titles(R.id.btActive));
        // Broadcasts accumulate over the test, so index 0 is the broadcast from the first apply;
        // its extra names the list it came from.
        assertEquals("Jobs", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getStringExtra("extra"));

        // A fresh filter screen carries no status tick, so only the Plumbing category narrows this
        // time.
        screen = filter();
        tap(screen.findViewById(R.id.tvCategoryWise));
        category(screen, "Plumbing");
        apply(screen);
        assertEquals(asList("Fix tap/Apply"), titles(R.id.btActive));
    }

    @Test
    public void theCategoryTabFiltersByCategoryAloneThoughAStatusWasTicked() throws Exception {
        String clean = job("1", "Clean flat", 3);
        job("2", "Mow lawn", 3);
        // Two jobs share category "1", so the Cleaning filter must keep both, applied and not.
        job("1", "Dust shelves", 3);
        api("customers-app/job-apply", "user_id", tasker, "job_id", clean);
        home();
        tab(R.id.jobs);

        FilteringActivity screen = filter();
        ((CheckBox) screen.findViewById(R.id.checkBox2)).setChecked(true);
        tap(screen.findViewById(R.id.tvCategoryWise));
        category(screen, "Cleaning");
        apply(screen);
        // The status ticked earlier is ignored once the category tab is chosen, so applied and
        // unapplied rows both stay.
        assertEquals(asList("Clean flat/Applied", "Dust shelves/Apply"), titles(R.id.btActive));
    }

    @Test
    public void noOpenJobsAndAnUnreachableServerAreShown() throws Exception {
        home();
        tab(R.id.jobs);
        assertEquals("No jobs found", snackbar(home));
        // With the HTTPS proxy port set to 1, the next request cannot connect, as the message
        // asserted below expects.
        System.setProperty("https.proxyPort", "1");
        freshSnackbars();
        tab(R.id.jobs);
        assertEquals("The server can not be reached. Please check your connection.", snackbar(home));
    }
}
