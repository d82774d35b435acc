/*
 * Reads the fragment's apks list directly for its count and items, so any change to that list
 * shows once notifyDataSetChanged runs, as LocalApkFragment.showApks calls it.
 */
package com.lorvotra.fragment;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.LocalApkEntity;

/**
 * Rows of the local APK manager: label, version and size of each file.
 */
final class LocalApkAdapter extends BaseAdapter {
    final LocalApkFragment owner;

    LocalApkAdapter(LocalApkFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.apks.size();
    }

    @Override
    public LocalApkEntity getItem(int position) {
        return owner.apks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not stable across a delete.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A row is inflated only when the list has none to reuse; a recycled row is filled over.
        if (row == null) {
            row = owner.getLayoutInflater().inflate(R.layout.layout_clean_apk_item, parent, false);
        }
        // The info line uses the same string and size format as the action dialog's message.
        LocalApkEntity entity = getItem(position);
        ((TextView) row.findViewById(R.id.local_apk_label)).setText(entity.labelName);
        ((TextView) row.findViewById(R.id.local_apk_info)).setText(owner.getString(R.string.local_apk_info,
                entity.versionName, Formatter.formatFileSize(owner.getActivity(), entity.size)));
        return row;
    }
}
