/*
 * Builds the main screen: a ViewPager of fifteen content tabs, the startup and banner ads, and an
 * options menu that opens the other screens. onCreate fills two parallel lists, one fragment and
 * one title per tab, so the title at each index labels the fragment at that index; both go to
 * TabPagerAdapter. Every page change asks the ad SDK whether to show an interstitial. The banner
 * loader created in showAds is told of visibility in onResume and onPause and released in
 * onDestroy.
 */
package com.lorvotra.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotra.R;
import com.lorvotra.apps.TabPagerAdapter;
import com.lorvotra.statistic.PageStatistic;
import com.zenlanor.monetization.cyads.CyAds;
import com.zenlanor.monetization.cyads.IBannerAdsLoader;
import com.zenlanor.monetization.cyads.IStartUpAdsLoader;
import com.lorvotra.fragment.ScrollListFragment;
import com.lorvotra.fragment.WallpaperFragment;
import com.lorvotra.util.HostUtils;
import com.lorvotra.fragment.LocalApkFragment;
import com.lorvotra.fragment.VideoSubjectFragment;
import com.lorvotra.fragment.RingtoneListFragment;
import com.lorvotra.fragment.AdsFragment;
import com.lorvotra.fragment.AppGridFragment;
import com.lorvotra.fragment.AppListFragment;
import com.lorvotra.fragment.CategoryListFragment;
import com.lorvotra.fragment.ChildFragment;
import com.lorvotra.fragment.PagedFragment;
import com.lorvotra.fragment.SimpleListFragment;
import com.lorvotra.fragment.CategoryFragment;
import com.lorvotra.request.ShowWindowRequest;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    public ViewPager pager;

    /**
     * Set in showAds during onCreate, which must run before onResume, onPause and onDestroy use
     * it.
     */
    IBannerAdsLoader bannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The two lists are matched by index, so adding a fragment without its title, or out of
        // order, would shift the label of every later tab.
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<CharSequence> titles = new ArrayList<CharSequence>();
        fragments.add(ScrollListFragment.newInstance(new ScrollListFragment(), "home", true));
        titles.add(getString(R.string.home_tab));
        fragments.add(WallpaperFragment.newInstance(0, "top"));
        titles.add(getString(R.string.wallpaper_tab));
        fragments.add(new LocalApkFragment());
        titles.add(getString(R.string.local_apk));
        fragments.add(new VideoSubjectFragment());
        titles.add(getString(R.string.video_tab));
        fragments.add(RingtoneListFragment.newInstance(0));
        titles.add(getString(R.string.ringtone_tab));
        fragments.add(RingtoneListFragment.newInstance(1));
        titles.add(getString(R.string.ringtone_special_tab));
        fragments.add(AppListFragment.newInstance(new AppListFragment(), "apps", AppListFragment.pageParams("Apps", "AppList"), "1006"));
        titles.add(getString(R.string.list_tab_apps));
        fragments.add(AppListFragment.newInstance(new SimpleListFragment(), "games", AppListFragment.pageParams("Games", "GameList"), null));
        titles.add(getString(R.string.list_tab_games));
        fragments.add(AppListFragment.newInstance(new CategoryListFragment(), "tools", AppListFragment.pageParams("Tools", "Category"), null));
        titles.add(getString(R.string.list_tab_tools));
        fragments.add(AppListFragment.newInstance(new PagedFragment(), "new", AppListFragment.pageParams("New", "NewList"), null));
        titles.add(getString(R.string.list_tab_new));
        fragments.add(AppListFragment.newInstance(new ChildFragment(), "hot", AppListFragment.pageParams("Hot", "HotList"), null));
        titles.add(getString(R.string.list_tab_hot));
        fragments.add(AppListFragment.newInstance(new AppGridFragment(), "top", AppListFragment.pageParams("Top", "TopGrid"), "2006"));
        titles.add(getString(R.string.list_tab_top));
        fragments.add(AdsFragment.newInstance("1005"));
        titles.add(getString(R.string.list_tab_ads));
        fragments.add(CategoryFragment.newInstance("app_categories", 1));
        titles.add(getString(R.string.category_app_tab));
        fragments.add(CategoryFragment.newInstance("game_categories", 2));
        titles.add(getString(R.string.category_game_tab));
        pager = (ViewPager) findViewById(R.id.main_pager);
        // toArray with an empty array gives a CharSequence array sized to the fifteen titles.
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles.toArray(new CharSequence[0])));
        // Fires on every tab change, swipes included; whether an interstitial appears is left to
        // the ad SDK.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CyAds.getInstance().showInterstitialAdsIfNeed(MainActivity.this);
            }
        });
        showAds();
        ShowWindowRequest.requestShowWindow(this, new ShowWindowResultHandler(this));
    }

    /** The startup image ad over the screen when it is ready, and the banner at the bottom. */
    private void showAds() {
        // The startup loader may be absent or not yet ready; in either case the startup image
        // stays hidden and only the banner is set up.
        IStartUpAdsLoader startupAds = CyAds.getInstance().getStartUpAdsLoader();
        if (startupAds != null && startupAds.isReady()) {
            ImageView startup = (ImageView) findViewById(R.id.main_startup_ads);
            // The ad image is decoded from the file path the loader reports, and setShown is
            // called only once the image is visible.
            startup.setImageBitmap(BitmapFactory.decodeFile(startupAds.getImagePath()));
            startup.setVisibility(View.VISIBLE);
            startup.setOnClickListener(new HideOnClickListener(startup));
            startupAds.setShown();
        }
        ViewGroup banner = (ViewGroup) findViewById(R.id.main_ads_banner);
        bannerAds = CyAds.getInstance().createBannerAdsLoader(getString(R.string.ads_banner_id));
        bannerAds.loadAds(banner);
        // The close button is shown only when the SDK allows the banner to be closed; tapping it
        // hides the whole banner container, not just the button.
        if (bannerAds.isBannerCanClosed()) {
            View close = findViewById(R.id.main_ads_banner_close);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new HideOnClickListener(banner));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume marks a start that the next onPause records under the page name main.
        PageStatistic.markStart();
        bannerAds.onVisibleChanged(true);
    }

    @Override
    protected void onPause() {
        // The banner is told it is hidden before super.onPause, the reverse of onResume, where it
        // is told it is visible after super.onResume.
        bannerAds.onVisibleChanged(false);
        super.onPause();
        PageStatistic.recordPage("main", null, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner loader before super.onDestroy.
        bannerAds.destory();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group and order are Menu.NONE, so the items appear in the order they are added;
        // onOptionsItemSelected matches their ids.
        menu.add(Menu.NONE, R.id.menu_downloads, Menu.NONE, R.string.download_manager);
        menu.add(Menu.NONE, R.id.menu_share, Menu.NONE, R.string.share);
        menu.add(Menu.NONE, R.id.menu_web_page, Menu.NONE, R.string.web_page);
        menu.add(Menu.NONE, R.id.menu_search, Menu.NONE, R.string.search);
        menu.add(Menu.NONE, R.id.menu_video_files, Menu.NONE, R.string.video_files);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_downloads) {
            startActivity(new Intent(this, DownloadManagerActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_video_files) {
            startActivity(new Intent(this, FileManagerActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // Shares this app itself: the item id is the package name, the text comes from
            // share_app_text, and main is the source page.
            startActivity(new Intent(this, ShareManagerActivity.class)
                    .putExtra(ShareManagerActivity.EXTRA_SOURCE_PAGE, "main")
                    .putExtra(ShareManagerActivity.EXTRA_SHARE_ITEM_ID, getPackageName())
                    .putExtra(ShareManagerActivity.EXTRA_SHARE_TEXT, getString(R.string.share_app_text)));
            return true;
        }
        if (item.getItemId() == R.id.menu_web_page) {
            // Opens the address that HostUtils returns for this context.
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra(WebViewActivity.EXTRA_URL, HostUtils.getHost(this)));
            return true;
        }
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, SearchResultActivity.class));
            return true;
        }
        // Any id not matched above goes to FragmentActivity, which also offers it to the
        // fragments' menus.
        return super.onOptionsItemSelected(item);
    }
}
