package com.lorvotra.apps;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.PlayState;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.util.ErrorLogger;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Rows of a ringtone list: the play button (plays the ringtone with a MediaPlayer, from its
 * downloaded file when there is one, else streamed from its URL; a second tap stops it), the title,
 * the reset button, and the tag button that shows or hides the row's tag keywords, each of which
 * opens the search for it. A row's views have the row's position as their id; the row is tagged with
 * its holder.
 */
public class RingtoneAdapter extends BaseAdapter implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public final Context context;
    public final List ringtones;
    public final ListView listView;
    public Map<String, String> statParams;
    public Map<String, String> pageParams;
    /** What the play and tag buttons of a row do; a subclass may set its own. */
    protected View.OnClickListener playListener = new RingtoneClickListener(this);
    protected View.OnClickListener tagListener = new RingtoneTagClickListener(this);
    private final View.OnClickListener refreshListener = new RingtoneItemRefreshClickListener(this);
    private final View.OnClickListener rowListener = new RingtoneListItemClickListener(this);
    private final View.OnClickListener keywordListener = new SearchKeywordClickListener(this);
    private MediaPlayer player;
    private RingtoneEntity playing;
    /** The position whose tag keywords show, or -1. */
    private int tagsShown = -1;

    public RingtoneAdapter(Context context, List ringtones, ListView listView) {
        this.context = context;
        this.ringtones = ringtones;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return ringtones.size();
    }

    @Override
    public Object getItem(int position) {
        return ringtones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RingtoneViewHolder holder;
        if (convertView == null) {
            holder = newHolder(LayoutInflater.from(context).inflate(R.layout.ringtone_list_item, parent, false));
            holder.row.setOnClickListener(rowListener);
            holder.play.setOnClickListener(playListener);
            holder.refresh.setOnClickListener(refreshListener);
            holder.refresh.setVisibility(View.VISIBLE);
            holder.tag.setOnClickListener(tagListener);
            holder.tag.setVisibility(View.VISIBLE);
        } else {
            holder = (RingtoneViewHolder) convertView.getTag();
        }
        holder.ringtone = (RingtoneEntity) ringtones.get(position);
        holder.position = position;
        updateItemView(holder);
        return holder.row;
    }

    protected RingtoneViewHolder newHolder(View row) {
        return new RingtoneViewHolder(row);
    }

    /** Draws the row from its ringtone. */
    public void updateItemView(RingtoneViewHolder holder) {
        int position = holder.position;
        holder.row.setId(position);
        holder.play.setId(position);
        holder.refresh.setId(position);
        holder.tag.setId(position);
        holder.title.setText(holder.ringtone.getTitle());
        holder.tags.removeAllViews();
        if (tagsShown == position) {
            for (String keyword : holder.ringtone.tags) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_ringtone_tag,
                        holder.tags, false);
                view.setText(keyword);
                view.setOnClickListener(keywordListener);
                holder.tags.addView(view);
            }
        }
        holder.tags.setVisibility(tagsShown == position ? View.VISIBLE : View.GONE);
        showPlayState(holder);
    }

    /** The play buttons of the rows on screen show their ringtones' play states. */
    public void updatePlayingState() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object tag = listView.getChildAt(i).getTag();
            if (tag instanceof RingtoneItemHolder && ((RingtoneItemHolder) tag).ringtone != null) {
                showPlayState((RingtoneItemHolder) tag);
            }
        }
    }

    static void showPlayState(RingtoneItemHolder holder) {
        PlayState state = holder.ringtone.playState;
        holder.play.setText(state == PlayState.PLAY_STATE ? R.string.ringtone_stop
                : state == PlayState.LOADING_STATE ? R.string.ringtone_loading : R.string.ringtone_play);
    }

    /** The row's ringtone back to idle: stopped if it plays. */
    public void resetItem(RingtoneItemHolder holder) {
        if (holder.ringtone == playing) {
            stop();
        }
        holder.ringtone.playState = PlayState.INIT_STATE;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /** Shows the row's tag keywords, or hides them when they show. */
    public void onItemAction(RingtoneItemHolder holder, int position) {
        tagsShown = tagsShown == position ? -1 : position;
        refreshItems();
    }

    /** Stops the ringtone if it is the one playing (or preparing), else plays it instead. */
    public void handleRingtoneClick(RingtoneEntity ringtone) {
        boolean wasPlaying = ringtone == playing;
        stop();
        if (!wasPlaying) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            try {
                player.setDataSource(ringtone.getDownloadState() == DownloadState.STATE_FINISH
                        ? MulitDownloadManager.getInstance(context).getFile(ringtone.toDownloadBean()).getPath()
                        : ringtone.getUrl());
                player.prepareAsync();
                playing = ringtone;
                ringtone.playState = PlayState.LOADING_STATE;
            } catch (IOException e) {
                ErrorLogger.log(e);
                stop();
            }
        }
        updatePlayingState();
    }

    /** Lets go of the player; the ringtone it played is idle again. */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playing != null) {
            playing.playState = PlayState.INIT_STATE;
            playing = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        playing.playState = PlayState.PLAY_STATE;
        updatePlayingState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
        updatePlayingState();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        updatePlayingState();
        return true;
    }
}
