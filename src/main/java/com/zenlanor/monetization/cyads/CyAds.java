/*
 * Lazily created singleton entry point. It sets up the ad environment once, hands out banner,
 * native and interstitial loaders, and reports native ad shows and clicks. initCyAds must run
 * first, because it stores the application context and UUID that other methods and background
 * tasks read. Native loaders are cached per page id and are pruned or refreshed in appRestarted.
 * For Google Play clicks, the ad URL is resolved in a WebView while a 20-second delayed message on
 * the main-looper handler acts as the timeout. The redirect callback, the cancel object and the
 * timeout handler all share mWebView and that handler.
 */
package com.zenlanor.monetization.cyads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.zenlanor.monetization.cyads.abnormalmanager.AbnormalManager;
import com.zenlanor.monetization.cyads.bannerads.CyBannerAdsLoader;
import com.zenlanor.monetization.cyads.config.Config;
import com.zenlanor.monetization.cyads.entity.NativeCommonAdsEntity;
import com.zenlanor.monetization.cyads.global.GlobalField;
import com.zenlanor.monetization.cyads.interfaces.ICancelable;
import com.zenlanor.monetization.cyads.interfaces.INativeAdsClickResponse;
import com.zenlanor.monetization.cyads.interstitialads.CyInterstitialAdsLoader;
import com.zenlanor.monetization.cyads.nativeads.CyNativeAdsFactory;
import com.zenlanor.monetization.cyads.thread.ThreadManager;
import com.zenlanor.monetization.cyads.utils.CommonUtils;
import com.zenlanor.monetization.cyads.utils.GooglePlayUtil;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;
import com.zenlanor.monetization.cyads.utils.TrackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 应用框架入口类
 * 
 */
public class CyAds {

	private static final String TAG = "CyAds";

	/**
	 * Created on the first getInstance call while holding the class lock.
	 */
	private static CyAds sInstance;

	// 外部广告开关
	private boolean mOutAdsSwitch;

	// 初始化标志位
	private boolean mHasInit;

	// 启动广告接口
	private IStartUpAdsLoader mStartUpAds;

	// 插屏广告接口
	private IInterstitialAdsLoader mInterstitialAdsLoader;

	// 按页面缓存的原生广告加载器
	private Map<String, INativeAdsLoader> mNativeAdsCache = new HashMap<String, INativeAdsLoader>();

	// 已展示过的广告
	private Set<String> mAdsShowClickId = new HashSet<String>();

	/**
	 * User id from initCyAds; package-visible so tasks such as AdsParamsPreloadTask can read it.
	 */
	String mMoboUUID;

	/**
	 * Application context from initCyAds; it is null until then, so every method that uses it
	 * needs init first.
	 */
	Context mAppContext;

	/**
	 * The handler is bound to the main looper, so timeout messages are handled on the UI thread
	 * whichever thread posts them.
	 */
	private CyAds() {
		this.mMainHandler = new GooglePlayTimeoutHandler(this,
				Looper.getMainLooper());
	}

	public static CyAds getInstance() {
		synchronized (CyAds.class) {
			if (sInstance == null) {
				sInstance = new CyAds();
			}
		}

		return sInstance;
	}

	/**
	 * 启动时刷新调用接口
	 * 
	 * @param asup
	 *            外部广告开关
	 */
	public void appRestarted(boolean asup) {
		// Expects initCyAds to have run: mStartUpAds is cast and used at the end, and a null
		// loader would throw.
		mOutAdsSwitch = asup;
		// Clearing the shown set lets each ad be reported as shown again after a restart.
		mAdsShowClickId.clear();
        AbnormalManager.getInstance().appRestarted();
		Config.getInstance().appRestarted(mOutAdsSwitch);
		if (mNativeAdsCache.size() > 0) {
			// Loops over a copy of the keys because entries are removed during the loop; removing
			// while iterating keySet would throw ConcurrentModificationException.
			List<String> keys = new ArrayList<String>(mNativeAdsCache.keySet());
			for (String k : keys) {
				INativeAdsLoader nal = mNativeAdsCache.get(k);
				// Loaders that allow destruction are dropped from the cache without a destoryAds
				// call; the others are told to refresh.
				if (nal.canDestory()) {
					mNativeAdsCache.remove(k);
				} else {
					nal.appRestarted();
				}
			}
		}

		((StartupAdsLoader) mStartUpAds).loadAds();
	}

	/**
	 * Builds a new banner loader on each call; banners are not cached.
	 */
	public IBannerAdsLoader createBannerAdsLoader(String pageId) {
		return new CyBannerAdsLoader(mAppContext, pageId);
	}

	public INativeAdsLoader createNativeAdsLoader(String pageId) {
		// Returns the cached loader for this page if it agrees to be reused. Otherwise it builds a
		// new one through the factory and replaces the cache entry.
		INativeAdsLoader nal = mNativeAdsCache.get(pageId);
		if (nal == null || !nal.reuseIfCan()) {
			mNativeAdsCache.remove(pageId);
			nal = CyNativeAdsFactory.getNativeAds(mAppContext, pageId,
					mMoboUUID);
			mNativeAdsCache.put(pageId, nal);
		}
		return nal;
	}

	public void destroyNativeAdsLoader(INativeAdsLoader nal) {
		// A loader that is still fetching ads is left alone: the call does nothing and the cache
		// entry stays.
		if (nal != null && !nal.isLoadingAds()) {
			nal.destoryAds();
			// Removes the first cache entry whose value equals this loader, under whatever page
			// key it sits.
			mNativeAdsCache.values().remove(nal);
		}
	}

	/**
	 * Null until initCyAds has run.
	 */
	public IStartUpAdsLoader getStartUpAdsLoader() {
		return mStartUpAds;
	}

	public void handleNativeAdsClick(NativeCommonAdsEntity entity) {
		// Clicks made while offline are neither tracked nor reported.
		if (entity == null || !NetWorkUtil.isOnline(mAppContext)) {
			return;
		}
		// Fires click tracking first, then queues the server click report on the click/show
		// executor.
		TrackUtils.trackUrl(mAppContext, entity.getUrl(), entity.getImpUrl(),
				entity.getJsCode(), entity.getImpFun(), entity.getClickFun(),
				entity.getTtype(), entity.getCtype(), TrackUtils.EVENT_CLICK);
		Runnable runnable = new ClickReportTask(this, entity);
		ThreadManager.getInstance().executeClickShowRunnable(runnable);
	}

	/**
	 * 原生广告点击时调用接口。
	 * 
	 * @param entity
	 *            广告实体数据
	 */
	public void handleNativeAdsClickEvent(NativeCommonAdsEntity entity,
			INativeAdsClickResponse response) {
		// A missing entity or response makes the click a no-op, with no tracking.
		if (entity == null || response == null) {
			return;
		}
		// Tracking runs for every ctype, including unknown ones and ctype 2 without Google Play,
		// where nothing else happens.
		handleNativeAdsClick(entity);
		// 直接跳转
		if (entity.getCtype() == 1) {
			response.toDetailPage(entity);
			// googleplay跳转
		} else if (entity.getCtype() == 2) {
			// 判断是否有googleplay服务
			if (GooglePlayUtil.googlePlayIsInstalled(mAppContext) == true) {
				// 提前清除
				mMainHandler.removeMessages(ID_DELAY_TRACKGOOGLEPLAY);
				// 销毁上次掉用后sdk初始化的webview
				if (mWebView != null) {
					mWebView.stopLoading();
					mWebView = null;
				}
				// WebView must be created and used on the main thread, so this branch relies on
				// being called there.
				mWebView = new WebView(mAppContext);
				// 取消跳转googleplay的接口
				ICancelable cancelable = new GooglePlayCancelable(this, entity);
				// 监听googleplay重定向结果的回调
				GooglePlayRedirectHandler callBack = new GooglePlayRedirectHandler(
						this, entity, response);
				// 打开等待页面
				response.toGooglePlayBefore(entity, cancelable);
				// googleplay超时的延迟消息
				NativeAdsClickHolder holder = new NativeAdsClickHolder();
				// The holder carries the entity and callback into the timeout message that
				// GooglePlayTimeoutHandler handles.
				holder.entity = entity;
				holder.callback = response;
				Message delayTrackMsg = mMainHandler.obtainMessage();
				delayTrackMsg.what = ID_DELAY_TRACKGOOGLEPLAY;
				delayTrackMsg.obj = holder;
				// If no redirect result arrives within 20000 ms, the timeout handler reports
				// failure; both the redirect callback and cancel remove this message first.
				mMainHandler.sendMessageDelayed(delayTrackMsg,
						DELAY_DISMISS_TRACKGOOGLEPLAY);
				// 上报
				GooglePlayUtil.trackAdsUrl(mAppContext, mWebView,
						entity.getUrl(), callBack);
			}
			// 内部webview
		} else if (entity.getCtype() == 3) {
			response.toInnerWebView(entity);
			// 外部浏览器
		} else if (entity.getCtype() == 4) {
			// ctype 4 opens the URL in an external browser; NEW_TASK is required because the
			// activity is started from the application context, not an Activity.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(entity.getUrl());
			intent.setData(content_url);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mAppContext.startActivity(intent);
			// The response is notified only after the start succeeds; if no app can handle the
			// URL, startActivity throws ActivityNotFoundException before this line runs.
			response.toOuterWebView(entity);
		}
	}

	/**
	 * 处理异常信息上报
	 * 
	 * @param entity
	 *            广告实体数据
	 * @param pageName
	 *            所在页面名字
	 * @param msg
	 *            异常信息
	 */
	public void handleNativeAdsClickError(NativeCommonAdsEntity entity,
			String pageName, String msg) {
		// Requires a non-null entity, since its ids are read directly.
		AbnormalManager.getInstance().reportAdsClickAbnormal(
				entity.getClickId(), entity.getCid(), pageName, msg);
	}

	/**
	 * 原生广告展示时调用接口。
	 * 
	 * @param entity
	 *            广告实体数据
	 */
	public void handleNativeAdsShow(NativeCommonAdsEntity entity) {
		if (entity == null) {
			return;
		}
		if (!NetWorkUtil.isOnline(mAppContext)) {
			return;
		}
		// Each click id is reported as shown at most once until appRestarted clears the set; a
		// null click id is stored and deduplicated like any other.
		if (mAdsShowClickId.contains(entity.getClickId())) {
			return;
		}
		mAdsShowClickId.add(entity.getClickId());
		TrackUtils.trackUrl(mAppContext, entity.getUrl(), entity.getImpUrl(),
				entity.getJsCode(), entity.getImpFun(), entity.getClickFun(),
				entity.getTtype(), entity.getCtype(), TrackUtils.EVENT_SHOW);

		Runnable runnable = new NativeAdsShowTask(this, entity);
		ThreadManager.getInstance().executeClickShowRunnable(runnable);
	}

	/**
	 * 初始化Cyads环境并刷新环境。
	 * 
	 * @param appContext
	 *            应用域的Context
	 * @param moboUUID
	 *            用户标识
	 * @param channelID
	 *            渠道号
	 * @param asup
	 *            外部广告开关
	 */
	public void initCyAds(Context appContext, String moboUUID,
			String channelID, boolean asup) {
		// Repeat calls and a null context are ignored, so channel, UUID and switch are set once;
		// later switch changes go through appRestarted.
		if (mHasInit || appContext == null) {
			return;
		}

		GlobalField.channelID = channelID;
		mMoboUUID = moboUUID;
		mHasInit = true;
		// Stores the application context, so any Activity passed in is not retained.
		mAppContext = appContext.getApplicationContext();
		AbnormalManager.getInstance().init(mAppContext);
		// 启动时刷新插屏广告
		mOutAdsSwitch = asup;
		Config.getInstance().init(mAppContext, channelID, mOutAdsSwitch);
		// 启动时刷新广告
		mStartUpAds = StartupAdsLoader.getInstance(mAppContext, mMoboUUID);
		// 没有Google Play服务时不预请求广告参数
		final int gpVersion = CommonUtils.hasGPService(appContext);
		// Only a hasGPService result of 1 counts as Google Play being present; any other value
		// skips preloading but leaves init complete.
		if (gpVersion != 1) {
			return;
		}

		// Being offline at init also skips preloading, and nothing in this class retries it.
		if (NetWorkUtil.isOnline(mAppContext) == false) {
			return;
		}

		// 初始化时预请求广告参数
		Runnable task = new AdsParamsPreloadTask(this);
		// Preloading runs on the general executor, not the click/show one.
		ThreadManager.getInstance().exexuteRunnable(task);
	}

	/**
	 * 切换页面时调用，显示插屏广告。
	 * 
	 * @param activity
	 *            用来展示广告的Activity。
	 */
	public void showInterstitialAdsIfNeed(Activity activity) {
		// Config decides whether interstitials are allowed at all.
		if (Config.getInstance().isInterstitialValid() == false) {
			return;
		}
		// 如果插屏广告已经显示过，则不需要再次显示
		if (mInterstitialAdsLoader != null
				&& mInterstitialAdsLoader.isShown() == true) {
			return;
		}
		// 释放上次的插屏广告加载器
		if (mInterstitialAdsLoader != null) {
			mInterstitialAdsLoader.destory();
			mInterstitialAdsLoader = null;
		}
		// Builds a new loader on each pass; its isShown state is what blocks later calls.
		mInterstitialAdsLoader = new CyInterstitialAdsLoader(mAppContext);
		mInterstitialAdsLoader.load(activity);
	}

	/**
	 * Message ids for mMainHandler; GooglePlayTimeoutHandler accepts ID_DELAY_DESTORYNATIVE and
	 * does nothing with it.
	 */
	static final int ID_DELAY_DESTORYNATIVE = 3;
	static final int ID_DELAY_TRACKGOOGLEPLAY = 2;
	/**
	 * Shared with GooglePlayCancelable and GooglePlayRedirectHandler, which stop it and set it to
	 * null.
	 */
	WebView mWebView;
	Handler mMainHandler;
	/**
	 * Google Play redirect timeout in milliseconds, that is 20 seconds.
	 */
	private static final int DELAY_DISMISS_TRACKGOOGLEPLAY = 20000;

}
