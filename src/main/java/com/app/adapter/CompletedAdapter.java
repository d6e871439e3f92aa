/*
 * Shows completed jobs in a RecyclerView, one card per CompletedModel. onCreateViewHolder inflates
 * the row and MyViewHolder binds its views through ButterKnife. onBindViewHolder fills in the
 * title, the reformatted date with its time, the area, the category and the cost, and makes the
 * title area open JobDetailsActivity for that job. The adapter keeps the caller's list object
 * itself, so delete and insert change that list and then tell the RecyclerView which single
 * position changed.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.domesticgurus.JobDetailsActivity;
import com.app.domesticgurus.R;
import com.app.model.CompletedModel;
import com.app.utils.CommonApi;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.MyViewHolder> {

    private Context context;
    private Activity act;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, which must be modifiable
     * for delete and insert to work.
     */
    List<CompletedModel> data = Collections.emptyList();
    private CommonApi commonApi;

    public CompletedAdapter(Activity act, List<CompletedModel> data) {
        context = context;
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.data = data;
        commonApi = CommonApi.getInstance(act);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be between 0 and size-1, and only the removed row is animated out.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    // Insert a new item to the RecyclerView on a predefined position
    public void insert(int position, CompletedModel data) {
        // position may be anything from 0 to size, and size appends at the end.
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // RecyclerView to attach it.
        View view = inflater.inflate(R.layout.completed_fragment_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // current is final so the click listener can capture it, and because each bind sets a new
        // listener a recycled holder opens the job it now shows.
        final CompletedModel current = data.get(position);
        holder.tvTitle.setText(current.getJob_title());
        // The day and month names follow the device locale and the year is dropped, so
        // "21.11.2016" becomes "Mon 21 Nov".
        DateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat outputFormat = new SimpleDateFormat("EEE dd MMM");
        String inputDateStr = current.getDate();
        String outputDateStr;
        Date date = null;
        try {
            // A parse failure is only logged; date then stays null and the date is shown as
            // received.
            date = inputFormat.parse(inputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Parsing is lenient by default, so "31.02.2017" is accepted and shown as "Fri 03 Mar".
        outputDateStr = date == null ? inputDateStr : outputFormat.format(date);
        holder.tvDate.setText(outputDateStr + " at " + current.getTime());

        holder.tvArea.setText(current.getArea());
        holder.tvCategory.setText(current.getCat_name());
        // The cost is appended unformatted after the currency string.
        holder.tvMoney.setText(act.getString(R.string.currency) + current.getCost());

        // Only the title area gets a click listener, and btActive keeps whatever text its layout
        // gives it.
        holder.linearLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundleParam = new Bundle();
                bundleParam.putString("jobID", current.getId());
                commonApi.openNewScreen(JobDetailsActivity.class, bundleParam);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @Bind(R.id.tvDate)
        AppCompatTextView tvDate;
        @Bind(R.id.tvArea)
        AppCompatTextView tvArea;
        @Bind(R.id.tvCategory)
        AppCompatTextView tvCategory;
        @Bind(R.id.tvMoney)
        AppCompatTextView tvMoney;
        @Bind(R.id.btActive)
        AppCompatTextView btActive;
        @Bind(R.id.mainLayout)
        CardView mainLayout;
        @Bind(R.id.linearLayoutTitle)
        LinearLayout linearLayoutTitle;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
