package com.app.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.AppTest;
import com.app.domesticgurus.HomeActivity;
import com.app.domesticgurus.R;
import com.app.model.JobsModel;
import com.app.model.MyAdModel;
import com.app.model.MyReviewsModel;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** List rows bound from server values in other forms than the usual ones: shown as they came. */
public class ListRowsTest extends AppTest {

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        // The adapters get an activity from the real home screen to inflate their rows with.
        home = open(HomeActivity.class, new Intent());
    }

    @SuppressWarnings("unchecked")
    private View row(RecyclerView.Adapter adapter, int position) {
        // The parent is a bare FrameLayout that is never attached. View type 0 is used for every
        // row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(home), 0);
        // Binds through the adapter directly, with no RecyclerView involved.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MyAdModel ad(String date, String time) {
        // Only the date and the time vary; the other fields stay fixed.
        return new MyAdModel("1", date, time, "Fix tap", "AB1 2CD", "A", "O", "50", "Gold", "Plumbing", "edit", "", "");
    }

    @Test
    public void aJobDateInAnotherFormIsShownAsItCame() {
        View row = row(new JobsAdapter(home, new ArrayList<>(asList(new JobsModel("1", "2099-03-05", "09:00 AM",
                "Fix tap", "AB1 2CD", "A", "O", "50", "Gold", "Plumbing", "Apply", "")))), 0);
        // A date not in the adapter's usual form is shown as given, joined to the time by "at".
        assertEquals("2099-03-05 at 09:00 AM", text(row, R.id.tvDate));
    }

    @Test
    public void anAdDateInAnotherFormIsShownAndA24HourTimeIsNotExpired() {
        // Two rows: a slashed date with a 12-hour time, and a dotted date with a 24-hour time.
        MyAddListAdapter ads = new MyAddListAdapter(home, new ArrayList<>(asList(ad("2099/03/05", "09:00 AM"), ad("05.03.2099", "14:30"))));
        assertEquals("2099/03/05 at 09:00 AM", text(row(ads, 0), R.id.tvDate));
        View later = row(ads, 1);
        // 14:30 on a 2099 date is not read as past. The ad shows LIVE, padded with two spaces each
        // side, and keeps its edit icon.
        assertEquals("  LIVE  ", text(later, R.id.btActive));
        assertEquals(View.VISIBLE, later.findViewById(R.id.ivEdit).getVisibility());
    }

    @Test
    public void aReviewFromACustomerWithNoLastNameShowsNoInitial() {
        View row = row(new MyReviewsAdapter(home, new ArrayList<>(asList(new MyReviewsModel("7", "Jane", "", "", "4.0",
                "05 Mar 2024", "Fine", "Fix tap", "", "Gold", "Plumbing")))), 0);
        // An empty last name leaves two spaces before "(Customer)".
        assertEquals("Jane  (Customer)", text(row, R.id.tvCustomerName));
    }
}
