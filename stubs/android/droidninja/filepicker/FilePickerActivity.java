// Stand-in for the Android-FilePicker library's picker screen: lists the files on external storage;
// a tap adds one to the selection, and a full selection (the maximum count) is returned.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {

    private final ArrayList<String> files = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setTheme(intent.getIntExtra(FilePickerBuilder.EXTRA_THEME, android.R.style.Theme_Material_Light));
        super.onCreate(savedInstanceState);
        maxCount = intent.getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 1);
        ArrayList<String> given = intent.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_DOCS);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);

        collect(Environment.getExternalStorageDirectory());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(files.get(position));
            }
        });
        setContentView(list);
    }

    /**
     * Every file is listed, where the library lists only its document types.
     */
    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else {
                files.add(child.getAbsolutePath());
            }
        }
    }

    /**
     * Returns on a full selection; the library waits for its done action.
     */
    private void pick(String path) {
        selected.remove(path);
        selected.add(path);
        while (selected.size() > maxCount) {
            selected.remove(0);
        }
        if (selected.size() == maxCount) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_DOCS, selected));
            finish();
        }
    }
}
