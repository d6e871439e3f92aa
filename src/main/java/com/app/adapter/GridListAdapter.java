/*
 * Backs a grid of categories: each cell shows the category name and an image that Glide loads from
 * Urls.IMAGE_URL_CAT followed by the category's image name. getView reuses convertView together
 * with the ViewHolder stored in its tag, so findViewById runs only when a cell is first inflated.
 * getCount, getItem and getItemId all read data.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.domesticgurus.R;
import com.app.model.GridData;
import com.app.utils.Urls;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class GridListAdapter extends BaseAdapter {

    Context context;
    List<GridData> data;
    /**
     * Filled as a copy of data in the constructor; none of the shown methods read it.
     */
    ArrayList<GridData> objects;

    public GridListAdapter(Context context, List<GridData> data) {
        this.context = context;
        this.data = data;
        objects = new ArrayList<GridData>();
        objects.addAll(data);
    }

    private class ViewHolder {
        TextView btnCarCleaning;
        ImageView img_cat;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // With distinct items this equals position, but with equal items it returns the first
        // match, so positions 0 and 3 holding equal items both get id 0.
        return data.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // With a null root, the layout params of the item's root view are not applied.
            convertView = mInflater.inflate(R.layout.item_grid_view, null);
            holder = new ViewHolder();
            holder.btnCarCleaning = (TextView) convertView.findViewById(R.id.btnCarCleaning);
            holder.img_cat = (ImageView) convertView.findViewById(R.id.img_cat);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GridData gridData = (GridData) getItem(position);

        holder.btnCarCleaning.setText(gridData.getCat_name());
        // ic_launcher is shown while the image loads and again if loading fails.
        Glide.with(context).load(Urls.IMAGE_URL_CAT + gridData.getCat_image()).fitCenter().placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(holder.img_cat);
        return convertView;
    }
}
