/*
 * Lists the payment history in a RecyclerView, with one row per PaymentHistoryData. Each row shows
 * the task date, the task title with its id in parentheses, and the cost after the currency
 * string. Only the first row shows the header layout, so the table header scrolls with the first
 * entry.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.fragments.HomeFragmentCustomer;
import com.app.model.PaymentHistoryData;
import com.app.utils.CommonApi;
import com.app.utils.UserSessionManager;

import java.util.ArrayList;

public class PaymentHistory extends RecyclerView.Adapter<PaymentHistory.Myviewholder> {
    ArrayList<PaymentHistoryData> arrayList;
    Context context;
    Activity activity;
    private CommonApi commonApi;

    UserSessionManager sessionManager;
    HomeFragmentCustomer homeFragmentCustomer;

    BottomNavigationMenuView bottomNavigationView;

    /**
     * Keeps the caller's list, with no copy, so later changes to it show once the adapter is
     * notified.
     */
    public PaymentHistory(Activity activity, ArrayList<PaymentHistoryData> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;
        commonApi = CommonApi.getInstance(activity);
        sessionManager = new UserSessionManager(activity);
    }


    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row inflates with the parent's context; attachToRoot is false because the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_history, parent, false);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(Myviewholder myviewholder, int position) {

        final PaymentHistoryData paymentHistoryData = arrayList.get(position);

        // The header shows only at position 0. The else branch hides it again when a holder that
        // once showed row 0 is recycled for another row.
        if (position == 0) {
            myviewholder.layHeader.setVisibility(View.VISIBLE);
        } else {
            myviewholder.layHeader.setVisibility(View.GONE);

        }


        myviewholder.tvDate.setText(paymentHistoryData.getTask_date());
        // For example, title "Cleaning" and id "42" give "Cleaning (42)".
        myviewholder.tvJob.setText(paymentHistoryData.getTask_title() + " (" + paymentHistoryData.getTask_id()+")");
        myviewholder.tvCost.setText(activity.getResources().getString(R.string.currency) + paymentHistoryData.getTask_cost());


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the bound fields; they stay null until it runs.
     */
    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.tvCost)
        TextView tvCost;
        @Bind(R.id.layHeader)
        LinearLayout layHeader;
        @Bind(R.id.layData)
        LinearLayout layData;

        public Myviewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        @Override
        public void onClick(View v) {

        }


    }
}
