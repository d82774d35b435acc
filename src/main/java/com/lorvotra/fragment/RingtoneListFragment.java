/*
 * newInstance stores the type argument, and onCreate reads it and registers the download listener,
 * which onDestroy removes. onCreateView picks the adapter by type and calls load, which enqueues
 * one request. parse runs on the request's thread, and onResponse stores the code and JSON in
 * fields and posts the fragment itself to the UI thread. There run rebuilds the rows and the
 * header. onClick routes by the tapped view's tag, and findGroup maps a download back to its
 * special by file name.
 */
package com.lorvotra.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.activity.MusicTopListDetailActivity;
import com.lorvotra.apps.RingtoneAdapter;
import com.lorvotra.apps.RingtoneListAdapter;
import com.lorvotra.download.DownloadState;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.RingtoneGroup;
import com.lorvotra.entity.RingtoneSpecialEntity;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.http.ResponseParser;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The music tab: type 0 lists ringtones under a header of the top lists (a tap opens the top list),
 * type 1 the ringtone specials, whose download button fetches a special's ringtones as one group
 * (download type 113). The list comes from the api host in one request; a failed or empty reply
 * shows the empty view, which retries on a tap.
 */
public final class RingtoneListFragment extends Fragment implements View.OnClickListener, ResponseParser,
        Runnable {

    Activity hostActivity;
    int type;
    ListView listView;
    View loadingView;
    View emptyView;
    ViewGroup topListsView;
    /**
     * Filled by run for type 0. The adapter is built over this same list, so clearing and
     * refilling it changes the rows in place.
     */
    final List<RingtoneEntity> ringtones = new ArrayList<RingtoneEntity>();
    /**
     * Filled by run for any type other than 0, and likewise shared with its adapter.
     */
    final List<RingtoneSpecialEntity> specials = new ArrayList<RingtoneSpecialEntity>();
    RingtoneAdapter adapter;
    final RingtoneDownloadListener downloadListener = new RingtoneDownloadListener(this);
    /**
     * Written on the request's thread in onResponse and read in run on the UI thread; each reply
     * overwrites the last.
     */
    private int responseCode;
    private JSONObject result;

    public static RingtoneListFragment newInstance(int type) {
        RingtoneListFragment fragment = new RingtoneListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment falls back to type 0, the ringtone list.
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        // Registered once per fragment, not per view, and removed in onDestroy.
        MulitDownloadManager.getInstance(hostActivity).addListener(downloadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ringtong_list, container, false);
        listView = (ListView) root.findViewById(R.id.ringtone_list);
        loadingView = root.findViewById(R.id.ringtone_loading_view);
        emptyView = root.findViewById(R.id.ringtone_empty_view);
        emptyView.setOnClickListener(this);
        if (type == 0) {
            // Only type 0 has the top lists header. It is added as not selectable, so taps reach
            // its items' own listeners.
            topListsView = (ViewGroup) inflater.inflate(R.layout.layout_ringtone_hot_header, listView, false);
            listView.addHeaderView(topListsView, null, false);
            adapter = new RingtoneAdapter(hostActivity, ringtones, listView);
        } else {
            adapter = new RingtoneListAdapter(hostActivity, specials, listView, this);
        }
        listView.setAdapter(adapter);
        // Each new view loads again, since run refills the lists from scratch.
        load();
        return root;
    }

    void load() {
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("st", "ringtone");
        // Any type other than 0 asks for the specials: type 1 sends t=special.
        params.put("t", type == 0 ? "list" : "special");
        RequestQueue.enqueue(new HttpRequest(hostActivity.getApplicationContext(),
                StorageUtils.getApiHost(hostActivity), "/json/list", AdsUtils.buildParams(params, null), this,
                true), true);
    }

    @Override
    public Object parse(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            // A reply that is not JSON gives null, and run shows it the same way as a failed
            // request.
            return null;
        }
    }

    @Override
    public void onResponse(int responseCode, Object result) {
        this.responseCode = responseCode;
        this.result = (JSONObject) result;
        hostActivity.runOnUiThread(this);
    }

    /** Shows the reply: the list and the top lists, or the empty view. */
    @Override
    public void run() {
        // Set to null in onDestroyView, so a reply that comes after the view is gone is dropped.
        if (listView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Rows come only from a successful reply with a data array; otherwise both lists end up
        // empty.
        JSONArray data = HttpRequest.isSuccess(responseCode) && result != null ? result.optJSONArray("data") : null;
        ringtones.clear();
        specials.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            if (type == 0) {
                ringtones.add(new RingtoneEntity(hostActivity, data.optJSONObject(i)));
            } else {
                specials.add(new RingtoneSpecialEntity(hostActivity, data.optJSONObject(i)));
            }
        }
        JSONArray topLists = result != null ? result.optJSONArray("toplists") : null;
        if (topListsView != null) {
            // The header is emptied before it is refilled, so a reload does not stack items. Type
            // 1 has no header.
            topListsView.removeAllViews();
        }
        for (int i = 0; topListsView != null && topLists != null && i < topLists.length(); i++) {
            TextView item = (TextView) hostActivity.getLayoutInflater().inflate(
                    R.layout.layout_ringtone_hot_header_item, topListsView, false);
            item.setText(topLists.optJSONObject(i).optString("title"));
            // The JSON object itself is the tag, which onClick recognises to open that top list.
            item.setTag(topLists.optJSONObject(i));
            item.setOnClickListener(this);
            topListsView.addView(item);
        }
        // Shown when the refilled lists leave the adapter with no rows; a tap on it calls load
        // again.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** A special's download button, a top list of the header, or the empty view (retry). */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof RingtoneGroup) {
            downloadGroup((RingtoneGroup) v.getTag());
        } else if (v.getTag() instanceof JSONObject) {
            JSONObject topList = (JSONObject) v.getTag();
            // The id and title come from the object the header item shows; a missing id gives 0.
            startActivity(new Intent(hostActivity, MusicTopListDetailActivity.class)
                    .putExtra("topListId", topList.optInt("id"))
                    .putExtra("topListName", topList.optString("title"))
                    .putExtra("sourceKey", "p105"));
        } else if (v == emptyView) {
            load();
        }
    }

    /**
     * Fetches the group's ringtones that are not downloaded yet; the group is loading until
     * RingtoneDownloadListener sees the last of them finish.
     */
    void downloadGroup(RingtoneGroup group) {
        // A group that is already loading is not started a second time.
        if (group.isLoading()) {
            return;
        }
        MulitDownloadManager manager = MulitDownloadManager.getInstance(hostActivity);
        for (RingtoneEntity ringtone : group.getRingtones()) {
            MulitDownloadBean task = manager.findTask(ringtone.toDownloadBean());
            // A ringtone whose task has already finished is only marked. The group turns loading
            // only if some ringtone needs downloading: with 3 ringtones of which 2 are finished,
            // only the third starts.
            if (task != null && task.getDownloadState() == DownloadState.STATE_FINISH) {
                ringtone.setDownloadState(DownloadState.STATE_FINISH);
            } else {
                group.setLoading(true);
                manager.start(ringtone.toDownloadBean());
            }
        }
        // Redraws so that the group's loading state and finished marks show.
        adapter.notifyDataSetChanged();
    }

    /** The special holding the ringtone of a download, or null. */
    RingtoneGroup findGroup(MulitDownloadBean bean) {
        for (RingtoneSpecialEntity special : specials) {
            for (RingtoneEntity ringtone : special.getRingtones()) {
                // The first special holding a ringtone with that file name wins; TextUtils.equals
                // also matches two null names.
                if (TextUtils.equals(ringtone.getFileName(), bean.getFileName())) {
                    return special;
                }
            }
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stop();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists and the adapter stay with the fragment; a new view builds a new adapter.
        listView = null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the addListener in onCreate, so the manager no longer calls this fragment's
        // listener.
        MulitDownloadManager.getInstance(hostActivity).removeListener(downloadListener);
        super.onDestroy();
    }
}
