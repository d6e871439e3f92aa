/*
 * Backs a RecyclerView of tasker availability rows, each inflated from the
 * taskers_availability_item layout, with the row count taken from the list given to the
 * constructor. The holder declares no bound fields. onBindViewHolder reads the row's model but
 * sets no views, so each row shows the layout as inflated. delete and insert change the shared
 * list in place and notify the RecyclerView of the one affected position.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.app.domesticgurus.R;
import com.app.model.TaskersAvailabilityModel;
import com.app.utils.CommonApi;

import java.util.Collections;
import java.util.List;

public class TaskersAvailabilityAdapter extends RecyclerView.Adapter<TaskersAvailabilityAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    List<TaskersAvailabilityModel> data = Collections.emptyList();
    private Activity act;
    private CommonApi commonApi;

    public TaskersAvailabilityAdapter(Activity act, List<TaskersAvailabilityModel> data) {
        this.context = context;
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
     * position must lie in 0..size-1, and the list passed to the constructor must be mutable.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Valid positions run from 0 to size.
     */
    public void insert(int position, TaskersAvailabilityModel data) {
        this.data.add(position, data);
        notifyItemInserted(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            // With no annotated fields in this holder, this call assigns nothing.
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        View view = inflater.inflate(R.layout.taskers_availability_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TaskersAvailabilityModel current = data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
