/*
 * Lists categories as checkboxes and records which ones the user ticks. A click on a row adds or
 * removes that category's id and the model's string form in this adapter's list, which
 * filterArrayList returns. The same click adds or removes the checkbox label in the static
 * BaseActivity.arrayListGlobalCat, which is shared outside this adapter. After each click the
 * whole global list is logged.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.domesticgurus.BaseActivity;
import com.app.domesticgurus.R;
import com.app.model.FilteringActivityModule;
import com.app.utils.CommonApi;

import java.util.ArrayList;

public class FilteringActivityAdapter extends RecyclerView.Adapter<FilteringActivityAdapter.RecView> {
    Context context;
    ArrayList<FilteringActivityModule> arrayList;
    Activity activity;
    CommonApi commonApi;
    /**
     * Holds two entries for each ticked row, the category id and then the model's String.valueOf
     * form.
     */
    ArrayList<String> arrayListCheckbox;

    public FilteringActivityAdapter(Context context, ArrayList<FilteringActivityModule> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        commonApi = CommonApi.getInstance(activity);
        arrayListCheckbox=new ArrayList<>();

    }

    @Override
    public RecView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_filtering_list, parent, false);
        return new RecView(view);
    }

    @Override
    public void onBindViewHolder(final RecView holder, final int position) {

        final FilteringActivityModule model = arrayList.get(position);

        holder.checkBox.setText(model.getCatName());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String catName;
                CheckBox cb = (CheckBox) v;

                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // is the state the user just chose.
                if (holder.checkBox.isChecked() ) {
                    // Two entries go in on check, the id and the model's string form, and both
                    // come out on uncheck.
                    arrayListCheckbox.add(arrayList.get(position).getCatId());
                    arrayListCheckbox.add(String.valueOf(arrayList.get(position)));
                    catName=cb.getText().toString();
                    // The label goes into a static list, so it outlives this adapter, and two rows
                    // with the same label add two copies.
                    BaseActivity.arrayListGlobalCat.add(catName);
                } else {
                    // remove(Object) drops only the first equal entry and does nothing when there
                    // is none.
                    arrayListCheckbox.remove(arrayList.get(position).getCatId());
                    arrayListCheckbox.remove(String.valueOf(arrayList.get(position)));
                    catName=cb.getText().toString();
                    BaseActivity.arrayListGlobalCat.remove(catName);
                }

                for (int i=0;i<BaseActivity.arrayListGlobalCat.size();i++){
                    Log.e("catName azray",BaseActivity.arrayListGlobalCat.get(i));
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the live list rather than a copy, so the caller sees later clicks and can change the
     * list itself.
     */
    public  ArrayList<String> filterArrayList(){

        return arrayListCheckbox;
    }


    public class RecView extends RecyclerView.ViewHolder {
        @Bind(R.id.checkBox)
        CheckBox checkBox;


        public RecView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
