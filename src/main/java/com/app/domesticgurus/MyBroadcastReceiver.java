/*
 * Refreshes one of four screens when a broadcast arrives, chosen by the string in its "extra"
 * extra: "MyAds", "Bookings", "Jobs" or "Appointments". Each branch creates a new fragment object
 * and calls its refresh method with the receiver's context. Any other value does nothing.
 */
package com.app.domesticgurus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.fragments.AssignmentsFragment;
import com.app.fragments.BookingFragment;
import com.app.fragments.JobsFragment;
import com.app.fragments.MyAddFragment;

public class MyBroadcastReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();

        String data = intent.getStringExtra("extra");
        intentAction.equals("my.action.string");
        // Matching is exact and case-sensitive. A broadcast without the "extra" string leaves data
        // null and makes this call throw.
        if (data.equals("MyAds"))
        {

            Log.e("log statement","yeh my ads screen se bheja hai ");
            MyAddFragment myAddFragment= new MyAddFragment();
            myAddFragment.refreshView(context);


        }

        else  if (data.equals("Bookings"))
        {

            Log.e("log statement","yeh my bookings se bheja hai ");

            BookingFragment bookingFragment= new BookingFragment();
            bookingFragment.refreshViewBooking(context);
        }

        else  if (data.equals("Jobs"))
        {

            Log.e("log statement","yeh my jobs se bheja hai ");

            JobsFragment jobsFragment= new JobsFragment();
            jobsFragment.refreshViewJob(context);
        }

        else  if (data.equals("Appointments"))
        {

            Log.e("log statement","yeh appointments screen se bheja hai ");

            AssignmentsFragment assignmentsFragment= new AssignmentsFragment();
            // The "Appointments" value is handled by AssignmentsFragment, through its
            // refreshViewJob method.
            assignmentsFragment.refreshViewJob(context);
        }

    }
}
