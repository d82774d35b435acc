/*
 * Collects ad and request failures into four error groups that are kept on disk, and uploads them
 * over HTTP. Callers run init with a context first, then appRestarted. appRestarted queues an
 * ErrorReportTask, which rebuilds the groups from their cache files, sends any stored entries and
 * clears them. Each report method wraps its arguments in a small Runnable and hands it to the same
 * ThreadManager error-report executor. That runnable records the entry only if its group already
 * exists, so a report whose runnable runs before the first ErrorReportTask is discarded.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;

import com.zenlanor.monetization.cyads.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * AbnormalManager负责管理客户端的异常。
 * 
 * 
 */
public class AbnormalManager {
	private static final String TAG = "AbnormalManager";

	private static AbnormalManager sInstance;

	/**
	 * Creates the single instance lazily under a lock on the class, so concurrent first calls get
	 * the same object.
	 */
	public static AbnormalManager getInstance() {
		synchronized (AbnormalManager.class) {
			if (sInstance == null) {
				sInstance = new AbnormalManager();
			}
		}

		return sInstance;
	}

	/**
	 * Set by init. ErrorReportTask passes it to every group and HTTP request, so init must be
	 * called before appRestarted.
	 */
	Context mAppContext;
	/**
	 * Filled by ErrorReportTask in upload order: delay, request error, show, click.
	 */
	List<BaseErrorGroup> mErrorGroups = new ArrayList<BaseErrorGroup>(4);
	/**
	 * These four group references stay null until ErrorReportTask has run. The reporter runnables
	 * check for null before recording.
	 */
	BaseErrorGroup mRequestDelayGroup;
	BaseErrorGroup mRequestErrorGroup;
	BaseErrorGroup mAdsShowErrorGroup;
	BaseErrorGroup mAdsClickErrorGroup;

	private AbnormalManager() {
	}

	private void reportErrorToServer() {
		ErrorReportTask errorReportTask = new ErrorReportTask(this);
		ThreadManager.getInstance().executeErrorReportRunnable(errorReportTask);
	};

	/**
	 * APP重启后需要立HTTP上报之前未上报的异常。
	 */
	public void appRestarted() {
		reportErrorToServer();
	}

	public void init(Context context) {
		mAppContext = context;
	}

	/**
	 * 上报广告点击异常
	 * 
	 * @param cId
	 * @param errorCode
	 * @param errorData
	 */
	public void reportAdsClickAbnormal(final String clickId, final String cId,
			final String errorCode, final String errorData) {
		AdsClickReporter adsClickReporter = new AdsClickReporter(this, clickId, cId,
				errorCode, errorData);
		ThreadManager.getInstance().executeErrorReportRunnable(adsClickReporter);
	}

	/**
	 * 上报广告展现异常
	 * 
	 * @param cId
	 * @param errorCode
	 * @param errorData
	 */
	public void reportAdsShowAbnormal(final String clickId, final String cId,
			final String errorCode, String errorData) {
		AdsShowReporter adsShowReporter = new AdsShowReporter(this, clickId, cId, errorCode,
				errorData);
		ThreadManager.getInstance().executeErrorReportRunnable(adsShowReporter);
	}

	/**
	 * 上报请求响应耗时长
	 * 
	 * @param requestId
	 * @param delayTime
	 */
	public void reportRequestDelayAbnormal(final String requestId, String delayTime) {
		RequestDelayReporter requestDelayReporter = new RequestDelayReporter(this, requestId,
				delayTime);
		ThreadManager.getInstance().executeErrorReportRunnable(requestDelayReporter);
	}

	/**
	 * 上报请求响应值错误
	 * 
	 * @param requestId
	 * @param errorCode
	 * @param errorData
	 */
	public void reportRequestErrorAbnormal(final String requestId, final String errorCode,
			final String errorData) {
		RequestErrorReporter requestErrorReporter = new RequestErrorReporter(this, requestId,
				errorCode, errorData);
		ThreadManager.getInstance().executeErrorReportRunnable(requestErrorReporter);
	}
}
