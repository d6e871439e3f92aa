// Stand-in for the MultiSpinnerFilter library (not on Maven Central): a spinner showing the checked
// names; the listener is told of the items after a tap opens a multi-choice list of them and OK is
// pressed.
package com.androidbuts.multispinnerfilter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerSearch extends AppCompatSpinner {

    private List<KeyPairBoolData> items = new ArrayList<>();
    private SpinnerListener listener;

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<KeyPairBoolData> items, int position, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showSelection();
    }

    @Override
    public boolean performClick() {
        String[] names = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            checked[i] = items.get(i).isSelected();
        }
        // No search box, unlike the library's dialog, which filters the list as one types.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(checked[i]);
                        }
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(items);
                        }
                    }
                })
                .show();
        return true;
    }

    private void showSelection() {
        List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                names.add(item.getName());
            }
        }
        String text = names.isEmpty() ? "Select categories" : TextUtils.join(", ", names);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text}));
    }
}
