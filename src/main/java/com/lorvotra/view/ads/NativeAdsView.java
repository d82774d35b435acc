/*
 * Manages a three-slot ad bar inside a given root view for one app. The constructor binds the
 * views, switches to loading mode and sends an ad request. Its AdsDataCallback trims the result to
 * three apps, builds one AdItem per slot, and starts the SDK loader with this object as its
 * listener. onAdsRequestSucceed then merges SDK app-wall ads into the list, and updateAds rebinds
 * the existing items to a new root view. A single displayMode value decides which of the loading
 * layout, slots, no-network view and load-failed view are visible.
 */
package com.lorvotra.view.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.monetization.cyads.INativeAdsLoader;
import com.zenlanor.monetization.cyads.entity.NativeAdsResultEntity;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;
import com.zenlanor.monetization.cyads.nativeads.ICyNativeAdsListener;
import com.lorvotra.R;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.entity.AppBean;
import com.lorvotra.fragment.HostFragment;
import com.lorvotra.http.HttpRequest;
import com.lorvotra.request.AdsRequester;
import com.lorvotra.request.DeviceInfoHelper;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.ErrorLogger;
import com.lorvotra.util.PrefKeys;
import com.lorvotra.util.PrefsHelper;
import com.lorvotra.reciver.ConnectChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads up to three ad apps for an app and shows them in the slots of the given root view.
 */
public final class NativeAdsView implements View.OnClickListener, ICyNativeAdsListener {

    /**
     * This must be an Activity, since it is cast for the requester and for runOnUiThread.
     */
    Context context;
    HostFragment fragment;
    AppBean appBean; // 对应的应用bean
    ViewGroup rootView; // 广告栏的根View
    BaseAdapter adapter;// 对应的组件的adapter
    /**
     * Tracking values forwarded to each AdItem; updateAds replaces them only when it is given a
     * non-null map.
     */
    public HashMap<String, String> extras;
    private Map<String, AppBean> appBeanMap; // 当前的集合app map
    /**
     * Handed to the requester before each request.
     */
    private List<AppBean> appList;
    /**
     * Shown in mode 3; clicking its text reloads the ads.
     */
    private View noNetworkContainer;
    /**
     * Shown in mode 4; clicking its text also reloads the ads.
     */
    private View loadFailedContainer;
    private TextView noNetworkText;
    private TextView loadFailedText;
    /*** 第一个广告位 */
    private View adSlotOne;
    /*** 第二个广告位 */
    private View adSlotTwo;
    /*** 第三个广告位 */
    private View adSlotThree;
    /**
     * Created once in the constructor; requestAds does nothing while it is null.
     */
    AdsRequester adRequester = null;
    /**
     * Holds one AdItem per filled slot, in slot order, so index i belongs to slot i.
     */
    public List<AdItem> adItems = new ArrayList<AdItem>();
    /**
     * Visible only in mode 1, while ads load.
     */
    private RelativeLayout adLayout = null;
    protected boolean adsVisible = false;
    /**
     * Created by AdsDataCallback after a successful request. It is null until then, so pause,
     * resume and destroy do nothing before that point.
     */
    INativeAdsLoader adsLoader;
    int displayMode = -100; // -100 makes the next setDisplayMode call always apply

    public NativeAdsView(Context context, HostFragment newFragment, BaseAdapter adapter,
            View rootView, AppBean newAppBean, Map<String, AppBean> map,
            HashMap<String, String> extras, List<AppBean> appList) {
        this.context = context;
        this.fragment = newFragment;
        this.adapter = adapter;
        this.rootView = (ViewGroup) rootView;
        this.appBean = newAppBean;
        this.appBeanMap = map;
        this.extras = extras;
        this.appList = appList;
        // The context is cast to Activity here, so a non-Activity context makes the constructor
        // throw ClassCastException.
        adRequester = new AdsRequester((Activity) this.context);
        adItems.clear();
        // Views must be bound first, because setDisplayMode touches them. The request is sent only
        // after the loading mode is shown.
        bindViews();
        setDisplayMode(1);
        requestAds();
    }

    // 1: loading, 2: ads shown, 3 and 4: one of the reload views, 5: slots hidden only
    void setDisplayMode(int mode) {
        AdsUtils.logDebug();
        // A call with the current mode returns early, so forcing a refresh needs displayMode reset
        // first, as updateAds does.
        if (displayMode != mode) {
            displayMode = mode;
            switch (mode) {
                case 1:
                    noNetworkContainer.setVisibility(View.GONE);
                    loadFailedContainer.setVisibility(View.GONE);
                    // Passing true hides the three slots with INVISIBLE, which keeps their space
                    // while the loading layout shows.
                    setAdSlotsVisible(true);
                    adLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    noNetworkContainer.setVisibility(View.GONE);
                    loadFailedContainer.setVisibility(View.GONE);
                    // In the ads-shown mode, the slots and their parents become VISIBLE and the
                    // loading layout is removed.
                    setAdSlotsVisible(false);
                    adLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    noNetworkContainer.setVisibility(View.VISIBLE);
                    loadFailedContainer.setVisibility(View.GONE);
                    setAdSlotsVisible(true);
                    adLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    noNetworkContainer.setVisibility(View.GONE);
                    loadFailedContainer.setVisibility(View.VISIBLE);
                    setAdSlotsVisible(true);
                    adLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    noNetworkContainer.setVisibility(View.GONE);
                    loadFailedContainer.setVisibility(View.GONE);
                    setAdSlotsVisible(true);
                    adLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    void applyRequestResult(int result) {
        // The preference is read on every call, so a change takes effect on the next failed
        // request.
        int netMode = PrefsHelper.getInt(context, PrefsHelper.PREFS_FILE, PrefKeys.NETWORK_MODE.key,
                PrefKeys.NETWORK_MODE.defaultValue.intValue());
        // Mobile data with the network mode preference at 2 always gives mode 5, whatever the
        // result code. Otherwise NO_NETWORK gives mode 3 and any other code gives mode 4.
        if (ConnectChangeReceiver.getNetworkType() == ConnectivityManager.TYPE_MOBILE
                && netMode == 2) {
            setDisplayMode(5);
        } else {
            switch (result) {
                case HttpRequest.NO_NETWORK:
                    setDisplayMode(3);
                    break;
                default:
                    setDisplayMode(4);
                    break;
            }
        }
    }

    /**
     * Passing true sets INVISIBLE and false sets VISIBLE, on each slot and on its parent
     * container. Slots are never set GONE here.
     */
    private void setAdSlotsVisible(boolean invisible) {
        rootView.findViewById(R.id.ads_parent_one).setVisibility(
                invisible ? View.INVISIBLE : View.VISIBLE);
        adSlotOne.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);

        rootView.findViewById(R.id.ads_parent_two).setVisibility(
                invisible ? View.INVISIBLE : View.VISIBLE);
        adSlotTwo.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);

        rootView.findViewById(R.id.ads_parent_three).setVisibility(
                invisible ? View.INVISIBLE : View.VISIBLE);
        adSlotThree.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindViews() {

        adLayout = (RelativeLayout) rootView.findViewById(R.id.ads_layout);
        noNetworkContainer = rootView.findViewById(R.id.category_progress_container);
        loadFailedContainer = rootView.findViewById(R.id.load_failed_container);

        // noNetworkContainer and loadFailedContainer must exist in rootView, because their
        // children are looked up next. All views come from the current rootView, so binding must
        // run again whenever rootView changes.
        noNetworkText = (TextView) noNetworkContainer.findViewById(R.id.progressbar);
        loadFailedText = (TextView) loadFailedContainer.findViewById(R.id.tv_reloading);

        // Both texts route to onClick, which reloads the ads.
        noNetworkText.setOnClickListener(this);
        loadFailedText.setOnClickListener(this);
        adSlotOne = rootView.findViewById(R.id.ads_slot_one);
        adSlotTwo = rootView.findViewById(R.id.ads_slot_two);
        adSlotThree = rootView.findViewById(R.id.ads_slot_three);
    }

    private void requestAds() {
        if (adRequester != null) {
            adRequester.setAppList(appList);
            // Each argument goes through String.valueOf, so a null package name or uuid is sent as
            // the text "null". maxAds is sent as its decimal string.
            adRequester.requestAds(String.valueOf(appBean.getPackageName()),
                    String.valueOf(Build.VERSION.SDK_INT),
                    String.valueOf(AdsUtils.getAppVersion(context)), appBean.getMtypeCode(), appBean.getCategory(),
                    String.valueOf(DeviceInfoHelper.getInstance(context).getDeviceInfo().get("uuid")),
                    String.valueOf(maxAds), "a0001", true,
                    new AdsDataCallback(this));
        }
    }

    public final View getRootView() {
        return rootView;
    }

    public final void updateAds(ViewGroup rootView, AppBean bean, HashMap<String, String> extras) {
        // Acts only when the new root is non-null and the bean already holds ads; bean itself must
        // be non-null, because its adsApps is read.
        if (rootView != null && bean.adsApps != null && !bean.adsApps.isEmpty()) {// 只处理广告
            if (extras != null) {
                this.extras = extras;
            }
            // Rebinding to the new root replaces every cached view before the mode is reset.
            this.rootView = rootView;
            this.appBean = bean;
            bindViews();
            // Resetting displayMode lets the next call reapply mode 1 to the newly bound views,
            // even if the mode was already 1.
            displayMode = -100;
            setDisplayMode(1);
            switch (appBean.adsApps.size()) {
                case 1:
                    adSlotOne.setVisibility(View.VISIBLE);
                    adSlotTwo.setVisibility(View.GONE);
                    adSlotThree.setVisibility(View.GONE);
                    break;
                case 2:
                    adSlotOne.setVisibility(View.VISIBLE);
                    adSlotTwo.setVisibility(View.VISIBLE);
                    adSlotThree.setVisibility(View.GONE);
                    break;
                case 3:
                    adSlotOne.setVisibility(View.VISIBLE);
                    adSlotTwo.setVisibility(View.VISIBLE);
                    adSlotThree.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Each ad is stamped with the host's type code and category, then rebound to the
            // existing AdItem at the same index. Ads at or beyond adItems.size() get no item,
            // since no AdItem is created here.
            for (int i = 0; i < appBean.adsApps.size(); i++) {
                View adSlot = adSlotOne;
                if (i == 0) {
                    adSlot = adSlotOne;
                } else if (i == 1) {
                    adSlot = adSlotTwo;
                } else if (i == 2) {
                    adSlot = adSlotThree;
                }
                appBean.adsApps.get(i).setMtypeCode(appBean.getMtypeCode());
                appBean.adsApps.get(i).setCategory(appBean.getCategory());
                if (i < adItems.size()) {
                    adItems.get(i).bindView(adSlot, appBean.adsApps.get(i), this.extras);
                }
            }

            setDisplayMode(2);
        }
    }

    public final void updateDownloads(List<MulitDownloadBean> downloadBeans) {
        // Each AdItem receives the whole download list; nothing is forwarded while rootView is
        // null.
        if (rootView != null) {
            for (int i = 0; i < adItems.size(); i++) {
                adItems.get(i).updateDownloadState(downloadBeans);
            }
        }
    }

    // 创建广告Items
    public final void buildAdItems() {
        // Requires appBean.adsApps to be set, as AdsDataCallback does before calling this.
        // Clearing first means a repeat call replaces the old items. Counts 1 to 3 build one
        // AdItem per slot, with index equal to its position; 0 or more than 3 leaves adItems
        // empty.
        int count = appBean.adsApps.size();
        adItems.clear();
        switch (count) {
            case 1: {
                adSlotOne.setVisibility(View.VISIBLE);
                adSlotTwo.setVisibility(View.GONE);
                adSlotThree.setVisibility(View.GONE);
                AdItem one = new AdItem(appBean.adsApps.get(0), context, fragment, adSlotOne,
                        appBeanMap, extras,
                        0);
                adItems.add(one);
            }
                break;
            case 2: {
                adSlotOne.setVisibility(View.VISIBLE);
                adSlotTwo.setVisibility(View.VISIBLE);
                adSlotThree.setVisibility(View.GONE);
                AdItem one = new AdItem(appBean.adsApps.get(0), context, fragment, adSlotOne,
                        appBeanMap, extras,
                        0);
                adItems.add(one);
                AdItem two = new AdItem(appBean.adsApps.get(1), context, fragment, adSlotTwo,
                        appBeanMap, extras,
                        1);
                adItems.add(two);
            }
                break;
            case 3: {
                adSlotOne.setVisibility(View.VISIBLE);
                adSlotTwo.setVisibility(View.VISIBLE);
                adSlotThree.setVisibility(View.VISIBLE);
                AdItem one = new AdItem(appBean.adsApps.get(0), context, fragment, adSlotOne,
                        appBeanMap, extras,
                        0);
                adItems.add(one);
                AdItem two = new AdItem(appBean.adsApps.get(1), context, fragment, adSlotTwo,
                        appBeanMap, extras,
                        1);
                adItems.add(two);
                AdItem third = new AdItem(appBean.adsApps.get(2), context, fragment, adSlotThree,
                        appBeanMap, extras,
                        2);
                adItems.add(third);
            }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all instances. Its value, 20 unless changed, is sent with every ad request.
     */
    public static int maxAds = 20;

    public final void pauseAds() {
        // Tells the SDK loader the ads are hidden; this is a no-op before the loader exists.
        if (adsLoader != null) {
            adsLoader.onVisibleChanged(false);
        }
    }

    public final void resumeAds() {
        // Tells the SDK loader the ads are visible again, once a loader exists.
        if (adsLoader != null) {
            adsLoader.onVisibleChanged(true);
        }
    }

    public final void destroyAds() {
        // Releases the SDK loader's ads, if a loader was created.
        if (adsLoader != null) {
            adsLoader.destoryAds();
        }
    }

    @Override
    public final void onAdsRequestSucceed(NativeAdsResultEntity result) {
        ErrorLogger.logEntry();
        // Bails out unless every input is present and there are existing ads to merge into; a null
        // app-wall list also stops it.
        if (result == null || appBean == null || appBean.getAdsInfo() == null || context == null
                || adapter == null || appBean.adsApps.isEmpty() || result.getAppWallAdsList() == null) {
            return;
        }
        // Works on a copy, so appBean.adsApps is left as it was while the AdsListRefresher is
        // handed the new list.
        List<AppBean> localList = new ArrayList<AppBean>();
        localList.addAll(appBean.adsApps);
        // The loop walks backwards, so removing an entry does not skip the next one. Any removal
        // marks the list as changed.
        boolean removeGoogleAds = false;
        // 移除已有的广告应用
        for (int i = localList.size() - 1; i >= 0; i--) {
            if (localList.get(i).isAdsApp()) {
                localList.remove(i);
                removeGoogleAds = true;
            }
        }
        boolean addChinaAds = false;
        ErrorLogger.logDebug();
        // Each SDK entity is kept only when its ad group is "0" or equals the app's category as a
        // string. For example, category 7 accepts groups "0" and "7", while an empty group is
        // skipped.
        for (int i = 0; i < result.getAppWallAdsList().size(); i++) {
            NativeAppWallAdsEntity entity = result.getAppWallAdsList().get(i);
            ErrorLogger.logDebug();
            // 判断是否可用
            if (TextUtils.isEmpty(entity.getAdGroup())
                    || (!TextUtils.equals(entity.getAdGroup(), "0") && !TextUtils.equals(
                            entity.getAdGroup(), String.valueOf(appBean.getCategory())))) {
                continue;
            }
            // The new bean takes the host app's type code and category, like the other ads.
            AppBean newAppBean = new AppBean();
            newAppBean.initFromAdsEntity(context, entity);
            newAppBean.setMtypeCode(appBean.getMtypeCode());
            newAppBean.setCategory(appBean.getCategory());
            // When a non-ad entry has the same package name, the first such entry is removed so
            // the app is not listed twice. Only the package name is compared, and nothing is
            // removed when the package is empty.
            String pkg = entity.getPackageName();
            // 进行过滤
            if (!localList.isEmpty() && !TextUtils.isEmpty(pkg)) {
                for (int j = 0; j < localList.size(); j++) {
                    if (!localList.get(j).isAdsApp() && localList.get(j).getPackageName() != null) {
                        boolean shouldFilter = false; // 只比对packagename
                        if (pkg.equals(localList.get(j).getPackageName())) {
                            shouldFilter = true;
                        }
                        // 被过滤掉，删除并跳出循环
                        if (shouldFilter) {
                            ErrorLogger.logDebug();
                            localList.remove(j);
                            break;
                        }
                    }
                }
            }

            // 设置到特定位置
            int index = entity.getPosition();
            ErrorLogger.logDebug();
            // Negative positions become 0. Positions above 2 or above the list size become the
            // size, which appends. With 3 entries, -1 gives 0, 1 stays 1 and 5 gives 3; with 1
            // entry, 2 gives 1.
            if (index < 0) {
                index = 0;
            }
            if (index > 2 || index > localList.size()) {
                index = localList.size();
            }
            localList.add(index, newAppBean);
            // Any inserted ad marks the list as changed. A changed list is handed to
            // AdsListRefresher on the UI thread, and an unchanged one is dropped.
            addChinaAds = true;
        }
        // 列表顺序有所变更,需要更新列表
        if (addChinaAds || removeGoogleAds) {
            ((Activity) context).runOnUiThread(new AdsListRefresher(this, localList));
        }
    }

    @Override
    public final void onAdsRequestFailed(int error) {

    }

    @Override
    public final void onClick(View clickedView) {
        // Both reload views bring back the loading mode and send a fresh request through a new
        // AdsDataCallback; other views are ignored.
        switch (clickedView.getId()) {
            case R.id.tv_reloading:
            case R.id.progressbar:
                setDisplayMode(1); // 重新拉取广告
                requestAds();
                break;
            default:
                break;
        }
    }
}
