/*
 * Shows a tasker's payment history as a RecyclerView list, with one row per
 * PaymentHistoryTaskerData, and lets the tasker ask for a withdrawal on each task.
 * onCreateViewHolder inflates a row, the holder fills its view fields through ButterKnife, and
 * onBindViewHolder copies the item at that position into them. The status label chosen during
 * binding also decides what a tap does. "Withdraw" hands the task id to
 * MyPaymentHistoryTasker.callWithdrawPaymentAPI, and any other label shows an alert.
 */
package com.app.adapter;

import android.app.Activity;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.fragments.HomeFragmentCustomer;
import com.app.fragments.MyPaymentHistoryTasker;
import com.app.model.PaymentHistoryTaskerData;
import com.app.utils.CommonApi;
import com.app.utils.UserSessionManager;

import java.util.ArrayList;

public class PaymentHistoryTaskerAdapter extends RecyclerView.Adapter<PaymentHistoryTaskerAdapter.Myviewholder> {
    Activity activity;
    ArrayList<PaymentHistoryTaskerData> arrayList;
    HomeFragmentCustomer homeFragmentCustomer;
    BottomNavigationMenuView bottomNavigationView;
    private CommonApi commonApi;
    UserSessionManager sessionManager;
    MyPaymentHistoryTasker myPaymentHistoryTasker;

    /**
     * Keeps the caller's list object itself, so getItemCount and binding always read its current
     * contents. The fragment reference is the target for withdraw requests.
     */
    public PaymentHistoryTaskerAdapter(Activity activity, ArrayList<PaymentHistoryTaskerData> arrayList,MyPaymentHistoryTasker myPaymentHistoryTasker) {
        this.activity = activity;
        this.arrayList = arrayList;
        commonApi = CommonApi.getInstance(activity);
        sessionManager = new UserSessionManager(activity);
        this.myPaymentHistoryTasker =myPaymentHistoryTasker;
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_history_tasker, parent, false);
        return new Myviewholder(v);
    }

    @Override
    public void onBindViewHolder(final Myviewholder holder, int position) {
        final PaymentHistoryTaskerData paymentHistoryData = arrayList.get(position);
        // Only position 0 shows the column header, so the list gets one heading on top. Both
        // branches are needed because a recycled holder keeps the visibility its previous row set.
        if (position == 0) {
            holder.layHeader.setVisibility(View.VISIBLE);
        } else {
            holder.layHeader.setVisibility(View.GONE);
        }
        holder.tvDate.setText(paymentHistoryData.getTask_date() );
        // A title "Paint fence" with id 42 shows as "Paint fence (42)".
        holder.tvJob.setText(paymentHistoryData.getTask_title()+" (" +paymentHistoryData.getTask_id()+ ")");
        String currency = activity.getResources().getString(R.string.currency);
        // The currency string is put directly in front of the cost with no space, so a cost of 20
        // shows as the currency sign followed by 20.
        holder.tvCost.setText(currency +paymentHistoryData.getTask_cost());
        // Matching ignores case, so "y" also counts as already withdrawn. Any other value,
        // including "N", falls to the Withdraw branch.
        if(paymentHistoryData.getWithdraw_status().equalsIgnoreCase("Y")) {
            //Y= withdraw,N=not
            holder.tvStatus.setBackgroundResource(R.drawable.bt_responses_orange);
            holder.tvStatus.setText("Payment Init.");
        }
        else{
            holder.tvStatus.setBackgroundResource(R.drawable.bt_responses_view_background);
            holder.tvStatus.setText("Withdraw");
        }
        // A new listener is set on every bind so it captures this row's data instead of a recycled
        // one's.
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the label that binding set, not the model. "Withdraw" calls the
                // API, while "Payment Init." fails endsWith and shows the alert.
                if(holder.tvStatus.getText().toString().endsWith("Withdraw")){
                    myPaymentHistoryTasker.callWithdrawPaymentAPI(paymentHistoryData.getTask_id());
                }else {
                    commonApi.showAlertMessageDialog(activity, "Alert", "Payment already initiated ");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The view fields are package-private so the ViewBinder in this package can assign them.
     */
    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDate;
        TextView tvJob;
        TextView tvCost;
        TextView tvStatus;
        LinearLayout layHeader;
        LinearLayout layData;
        public Myviewholder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }



}
