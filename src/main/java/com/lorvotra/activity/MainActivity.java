package com.lorvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvotra.R;
import com.lorvotra.apps.TabPagerAdapter;
import com.lorvotra.fragment.LocalApkFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    public ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<CharSequence> titles = new ArrayList<CharSequence>();
        fragments.add(new LocalApkFragment());
        titles.add(getString(R.string.local_apk));
        pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new CharSequence[0])));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_downloads, Menu.NONE, R.string.download_manager);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_downloads) {
            startActivity(new Intent(this, DownloadManagerActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
