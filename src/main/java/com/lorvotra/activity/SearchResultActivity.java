package com.lorvotra.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.apps.WallpaperAdapter;
import com.lorvotra.cache.disk.ImageLoader;
import com.lorvotra.entity.AppBean;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.SearchResult;
import com.lorvotra.entity.SearchResultEntity;
import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.entity.WallpaperPage;
import com.lorvotra.fragment.AppSearchFragment;
import com.lorvotra.request.SearchRequest;
import com.lorvotra.view.CustomeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: a keyword box with a search button per type (apps, ringtones, wallpapers) and
 * the results of the last key searched. Opened with the extras search_key_action (the key) and
 * search_type_action (the type), it searches that key at once.
 */
public class SearchResultActivity extends FragmentActivity implements View.OnClickListener {

    /** The key of the last search asked for: only a reply for it is shown. */
    String currentKey;
    /** The key of the results shown, and of those shown before them. */
    String keyword;
    String upperKey;
    SearchResultEntity resultInfo;

    SearchResultHandler handler;
    private EditText input;
    private TextView total;
    private CustomeListView wallpaperList;
    private ListView ringtoneList;
    private final List<RingtoneEntity> ringtones = new ArrayList<RingtoneEntity>();
    private SearchResultAdapter adapter;
    AppSearchFragment appFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_result);
        handler = new SearchResultHandler(this);
        input = (EditText) findViewById(R.id.search_input);
        total = (TextView) findViewById(R.id.search_total);
        wallpaperList = (CustomeListView) findViewById(R.id.search_wallpapers);
        ringtoneList = (ListView) findViewById(R.id.search_ringtones);
        adapter = new SearchResultAdapter(this, ringtones, ringtoneList);
        ringtoneList.setAdapter(adapter);
        appFragment = (AppSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_apps);
        if (appFragment == null) {
            appFragment = new AppSearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.search_apps, appFragment).commitNow();
        }
        findViewById(R.id.search_apps_button).setOnClickListener(this);
        findViewById(R.id.search_ringtones_button).setOnClickListener(this);
        findViewById(R.id.search_wallpapers_button).setOnClickListener(this);
        CharSequence key = getIntent().getCharSequenceExtra("search_key_action");
        if (!TextUtils.isEmpty(key)) {
            input.setText(key);
            search(getIntent().getIntExtra("search_type_action", SearchRequest.TYPE_APP));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        search(id == R.id.search_ringtones_button ? SearchRequest.TYPE_RINGTONE
                : id == R.id.search_wallpapers_button ? SearchRequest.TYPE_WALLPAPER : SearchRequest.TYPE_APP);
    }

    /** Searches the box's key; from now on a reply for a key asked before is not shown. */
    void search(int type) {
        String key = input.getText().toString().trim();
        if (key.length() > 0) {
            currentKey = key;
            new SearchRequest(this, key, type).send(handler);
        }
    }

    /** Shows a reply for the current key in place of the results shown. */
    void showSearchResult(SearchResultEntity entity) {
        upperKey = keyword;
        keyword = currentKey;
        resultInfo = entity;
        int count;
        List<AppBean> apps = new ArrayList<AppBean>();
        List<WallpaperEntity> wallpapers = new ArrayList<WallpaperEntity>();
        adapter.stop();
        ringtones.clear();
        if (entity instanceof WallpaperPage) {
            count = ((WallpaperPage) entity).totalNum;
            wallpapers = ((WallpaperPage) entity).wallpapers;
        } else {
            SearchResult result = (SearchResult) entity;
            count = result.totalNum;
            ringtones.addAll(result.ringtones);
            apps = result.apps;
        }
        appFragment.showApps(apps, keyword);
        findViewById(R.id.search_apps).setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        ringtoneList.setVisibility(ringtones.isEmpty() ? View.GONE : View.VISIBLE);
        wallpaperList.setAdapter(new WallpaperAdapter(wallpaperList, this, wallpapers,
                ImageLoader.getInstance(), null));
        wallpaperList.showNoMore();
        wallpaperList.setVisibility(wallpapers.isEmpty() ? View.GONE : View.VISIBLE);
        total.setText(count > 0 ? getString(R.string.search_total, count, keyword)
                : getString(R.string.search_empty, keyword));
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.stop();
        adapter.notifyDataSetChanged();
    }
}
