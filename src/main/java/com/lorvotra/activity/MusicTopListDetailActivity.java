/*
 * Shows the ringtones of one top list fetched from the api host. onCreate builds the parameters
 * st, t and id, passes them through AdsUtils.buildParams and enqueues the request. parse turns the
 * response into its data array, and onResponse stores that array and posts run to the UI thread.
 * run turns each element into a RingtoneEntity for the adapter, and the data field carries the
 * array from onResponse to run.
 */
package com.lorvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.RingtoneEntity;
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
 * The ringtones of one top list (extras topListId, topListName, and sourceKey: the page it was opened
 * from), loaded from the api host and played as in the ringtone list.
 */
public class MusicTopListDetailActivity extends Activity implements ResponseParser, Runnable {

    int topListId;
    String sourceKey;
    ListView listView;
    /**
     * Shared with the adapter and changed only in run on the UI thread; run appends, so the rows
     * follow the order of the response.
     */
    final List<RingtoneEntity> ringtones = new ArrayList<RingtoneEntity>();
    TopListAdapter adapter;
    private JSONArray data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_music_top_detail_ringtong_list);
        topListId = getIntent().getIntExtra("topListId", 0);
        sourceKey = getIntent().getStringExtra("sourceKey");
        ((TextView) findViewById(R.id.music_top_title)).setText(getIntent().getStringExtra("topListName"));
        listView = (ListView) findViewById(R.id.music_top_list);
        adapter = new TopListAdapter(this, ringtones, listView);
        listView.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("st", "ringtone");
        params.put("t", "toplist");
        params.put("id", String.valueOf(topListId));
        RequestQueue.enqueue(new HttpRequest(getApplicationContext(), StorageUtils.getApiHost(this), "/json/list",
                AdsUtils.buildParams(params, null), this, true), true);
    }

    /** The page of the top list's statistics. */
    String getStatisticTag() {
        return "p80";
    }

    @Override
    public Object parse(String response) {
        try {
            // A response that is not JSON, or has no data array, gives null.
            return new JSONObject(response).optJSONArray("data");
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void onResponse(int responseCode, Object result) {
        // responseCode is not read; with a null result run adds nothing but still refreshes the
        // list.
        data = (JSONArray) result;
        runOnUiThread(this);
    }

    @Override
    public void run() {
        // The null check in the loop condition covers a failed parse; an element that is not an
        // object reaches RingtoneEntity as null from optJSONObject.
        for (int i = 0; data != null && i < data.length(); i++) {
            ringtones.add(new RingtoneEntity(this, data.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter and redraws its rows so they drop any playing state when the screen is
        // left.
        adapter.stop();
        adapter.notifyDataSetChanged();
    }
}
