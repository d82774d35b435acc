package com.lorvotra.apps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvotra.R;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.RingtoneSpecialEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the ringtone specials, five a special: row 5j shows special j with its download button,
 * rows 5j+1 to 5j+4 its four ringtones, played as in a ringtone list. Each row's views have the row
 * position as their id; the row is tagged with an ItemViewHolder.
 */
public final class RingtoneListAdapter extends RingtoneAdapter {

    final Activity activity;
    final List specials;
    private final View.OnClickListener statsListener = new RingtoneStatsClickListener(this);
    private final View.OnClickListener itemListener = new RingtoneSpecialItemClickListener(this);
    /** Told of a tap on a special's download button; the button is tagged with the special. */
    private final View.OnClickListener downloadListener;

    public RingtoneListAdapter(Activity activity, List specials, ListView listView,
            View.OnClickListener downloadListener) {
        super(activity, new ArrayList(), listView);
        this.activity = activity;
        this.specials = specials;
        this.downloadListener = downloadListener;
    }

    @Override
    public int getCount() {
        return specials.size() * 5;
    }

    @Override
    public Object getItem(int position) {
        return position % 5 == 0 ? specials.get(position / 5) : getRingtone(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 5 == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView != null) {
            holder = (ItemViewHolder) convertView.getTag();
        } else if (position % 5 == 0) {
            holder = new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.list_item_ringtone_subject,
                    parent, false));
            holder.download.setOnClickListener(downloadListener);
        } else {
            holder = new ItemViewHolder(activity.getLayoutInflater().inflate(R.layout.ringtone_list_item, parent,
                    false));
            holder.row.setOnClickListener(itemListener);
            holder.play.setOnClickListener(statsListener);
        }
        updateItemView(holder, position);
        return holder.row;
    }

    /** The ringtone of a ringtone row. */
    RingtoneEntity getRingtone(int position) {
        return ((RingtoneSpecialEntity) specials.get(position / 5)).items.get(position % 5 - 1);
    }

    void onRingtoneClick(RingtoneEntity ringtone) {
        handleRingtoneClick(ringtone);
    }

    /** Draws a row: a special with its download state, or one of its ringtones. */
    void updateItemView(ItemViewHolder holder, int position) {
        holder.position = position;
        holder.row.setId(position);
        if (position % 5 == 0) {
            RingtoneSpecialEntity special = (RingtoneSpecialEntity) specials.get(position / 5);
            holder.title.setText(special.getTitle());
            holder.download.setTag(special);
            holder.download.setText(special.isLoading() ? R.string.ringtone_downloading
                    : R.string.ringtone_download);
        } else {
            holder.ringtone = getRingtone(position);
            holder.play.setId(position);
            holder.title.setText(holder.ringtone.getTitle());
            showPlayState(holder);
        }
    }
}
