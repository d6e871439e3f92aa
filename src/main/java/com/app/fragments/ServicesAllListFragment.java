/*
 * Lists the categories stored in the saved home_data JSON. onCreateView binds the list, attaches a
 * ServicesAllList adapter built over arrayList and then calls loadServices. loadServices refills
 * arrayList from the data_for_category_all array. It then calls notifyDataSetChanged on the
 * adapter instead of creating a new adapter.
 */
package com.app.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.app.adapter.ServicesAllList;
import com.app.domesticgurus.R;
import com.app.model.ServiceAllListModule;
import com.app.utils.UserSessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServicesAllListFragment extends BaseFragment {

    RecyclerView recyclerview;

    UserSessionManager sessionManager;
    ServicesAllList servicesAllList;
    ArrayList<ServiceAllListModule> arrayList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.services_all_fragment, container, false);
        ButterKnife.bind(this, view);

        // The session manager must exist before loadServices runs, because loadServices reads
        // home_data from it.
        sessionManager=new UserSessionManager(getActivity());


        servicesAllList=new ServicesAllList(getActivity(),arrayList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(servicesAllList);

        loadServices();

        return view;
    }

    public void loadServices(){
        Log.d(">>", sessionManager.getValues("home_data"));
        arrayList.clear();
        try {
            String data = sessionManager.getValues("home_data"); //JSON FORMAT
            JSONObject jsonObject = new JSONObject(data);

            // Rows are added only when the stored reply's success field is "true"; otherwise the
            // list stays empty.
            if (jsonObject.optString("success").equalsIgnoreCase("true")){


                JSONArray jsonArray=jsonObject.optJSONArray("data_for_category_all");
                for (int i=0; i<jsonArray.length(); i++){

                    JSONObject object=jsonArray.optJSONObject(i);
                    String title=object.optString("cat_name");
                    String id=object.optString("id");

                    // Each row keeps only the category name and id. For example, {cat_name:"X",
                    // id:"4"} becomes ServiceAllListModule("X","4").
                    ServiceAllListModule slm=new ServiceAllListModule(title,id);
                    arrayList.add(slm);
                }
            }

        }catch (Exception e){

        }

        // This runs even after a parse failure, so the list is redrawn from whatever arrayList
        // holds, which may be nothing.
        servicesAllList.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
