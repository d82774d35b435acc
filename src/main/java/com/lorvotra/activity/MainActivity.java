package com.lorvotra.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lorvotra.R;
import com.lorvotra.apps.TabPagerAdapter;
import com.lorvotra.statistic.PageStatistic;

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
        pager = (ViewPager) findViewById(R.id.main_pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new CharSequence[0])));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageStatistic.markStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatistic.recordPage("main", null, null);
    }
}
