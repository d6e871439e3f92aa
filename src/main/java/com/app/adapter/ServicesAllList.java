/*
 * Shows every service as a tappable list of names. Tapping a name stores that service's id under
 * "cat_id" in the user session, then swaps a new PostJobFragment into R.id.rootLayout.
 * onCreateViewHolder inflates a row, the holder binds it through ButterKnife, and onBindViewHolder
 * sets the name and the tap listener from the item at that position. getItemCount follows the
 * caller's list, which the adapter keeps rather than copies.
 */
package com.app.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.fragments.HomeFragmentCustomer;
import com.app.fragments.PostJobFragment;
import com.app.model.ServiceAllListModule;
import com.app.utils.CommonApi;
import com.app.utils.UserSessionManager;

import java.util.ArrayList;

public class ServicesAllList extends RecyclerView.Adapter<ServicesAllList.Myviewholder> {
    Activity activity;
    ArrayList<ServiceAllListModule> arrayList;
    Context context;
    HomeFragmentCustomer homeFragmentCustomer;
    BottomNavigationMenuView bottomNavigationView;
    private CommonApi commonApi;
    UserSessionManager sessionManager;


    public ServicesAllList(Activity activity, ArrayList<ServiceAllListModule> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;
        commonApi = CommonApi.getInstance(activity);
        sessionManager = new UserSessionManager(activity);
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_all_fragment_list, parent, false);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(Myviewholder holder, int position) {
        final ServiceAllListModule serviceAllListModule = arrayList.get(position);
        holder.tvServiceName.setText(serviceAllListModule.getServiceName());

        // Only the name text reacts to taps, not the rest of the row.
        holder.tvServiceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is saved before the transaction is created, so it is already in the
                // session when PostJobFragment is started.
                sessionManager.setValues("cat_id", serviceAllListModule.getServiceId());
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever fragments are in rootLayout. It uses the platform
                // FragmentManager from the Activity, so PostJobFragment is an
                // android.app.Fragment.
                fragmentTransaction.replace(R.id.rootLayout, new PostJobFragment());
                // commit schedules the swap rather than running it at once.
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign them.
     */
    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvServiceName;
        View lineView;



        public Myviewholder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }



}
