/*
 * onCreateView wires the list to a LocalApkAdapter over apks, builds one action dialog shared by
 * all rows, and starts a LocalApkScanTask on the external storage root. The scan fills apks and
 * calls showApks. A row tap fills the dialog through prepareDialog, and the dialog's listener then
 * installs or deletes. The apks list is owned here and read by the adapter, the scan and both
 * listeners.
 */
package com.lorvotra.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.LocalApkEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local APK manager: lists the APK files found on storage; a tap opens a dialog that installs or
 * deletes the file.
 */
public class LocalApkFragment extends Fragment {

    /**
     * Replaced by each scan and shrunk by deletes; the adapter reads it in place.
     */
    final List<LocalApkEntity> apks = new ArrayList<LocalApkEntity>();
    LocalApkAdapter adapter;
    AsyncTask<File, Void, List<LocalApkEntity>> loadTask;
    LocalApkDialogListener dialogListener;
    AlertDialog actionDialog;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_clean_all_apk, container, false);
        emptyView = (TextView) root.findViewById(R.id.local_apk_empty);
        ListView listView = (ListView) root.findViewById(R.id.local_apk_list);
        adapter = new LocalApkAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalApkItemClickListener(this));
        dialogListener = new LocalApkDialogListener(this);
        // The empty title and message give the dialog both areas up front for prepareDialog to
        // fill. One listener serves both buttons and tells them apart by which one was pressed.
        actionDialog = new AlertDialog.Builder(getActivity()).setTitle("").setMessage("")
                .setPositiveButton(R.string.local_apk_install, dialogListener)
                .setNegativeButton(R.string.local_apk_delete, dialogListener).create();
        // The scan starts with each new view, so a view made again scans again.
        loadTask = new LocalApkScanTask(this).execute(Environment.getExternalStorageDirectory());
        return root;
    }

    /** Puts the tapped APK's name, version and size into the action dialog. */
    static void prepareDialog(LocalApkFragment fragment, LocalApkEntity entity) {
        fragment.actionDialog.setTitle(entity.labelName);
        fragment.actionDialog.setMessage(fragment.getString(R.string.local_apk_info, entity.versionName,
                Formatter.formatFileSize(fragment.getActivity(), entity.size)));
    }

    void showApks() {
        // Without a view there is nothing to draw into; apks still keeps the data.
        if (getView() != null) {
            // The empty text shows just when no APK was found or every one was deleted.
            emptyView.setVisibility(apks.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
