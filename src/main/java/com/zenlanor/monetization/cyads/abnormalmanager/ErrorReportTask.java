/*
 * A Runnable that recreates the four error groups from their cache files and publishes them on the
 * manager, so the reporter runnables can record into them. It then uploads whatever was stored.
 * When the device is online, each non-empty group is sent as a Base64 "data" parameter and then
 * cleared, in the order delay, request error, show, click.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import com.zenlanor.monetization.cyads.http.AdsHttpRequest;
import com.zenlanor.monetization.cyads.utils.LogUtils;
import com.zenlanor.monetization.cyads.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class ErrorReportTask implements Runnable {
	final AbnormalManager manager;

	ErrorReportTask(AbnormalManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// Each run replaces the groups with fresh ones reloaded from disk. Entries from earlier
		// group objects carry over only through their cache files.
		manager.mRequestDelayGroup = new RequestDelayGroup(manager.mAppContext);
		manager.mRequestErrorGroup = new RequestErrorGroup(manager.mAppContext);
		manager.mAdsShowErrorGroup = new ShowErrorGroup(manager.mAppContext);
		manager.mAdsClickErrorGroup = new ClickErrorGroup(manager.mAppContext);

		manager.mErrorGroups.clear();
		manager.mErrorGroups.add(manager.mRequestDelayGroup);
		manager.mErrorGroups.add(manager.mRequestErrorGroup);
		manager.mErrorGroups.add(manager.mAdsShowErrorGroup);
		manager.mErrorGroups.add(manager.mAdsClickErrorGroup);

		// When offline, nothing is sent and the cached entries wait for the next run.
		if (NetWorkUtil.isOnline(manager.mAppContext)) {
			for (BaseErrorGroup group : manager.mErrorGroups) {
				if (group.getSize() > 0) {
					LogUtils.LogV("AbnormalManager",
							group.getClass().getSimpleName() + " " + "reportSize : " + group.getSize());
					String report = group.toEncodedReport();
					List<BasicNameValuePair> rawParameters = new ArrayList<BasicNameValuePair>();
					rawParameters.add(new BasicNameValuePair("data", report));
					// The request's run is called directly on this task's thread. clearEntities
					// follows without looking at the result, so the stored entries are removed
					// once the call returns.
					new AdsHttpRequest(manager.mAppContext, group.getDomain(), group.getUrl(),
							rawParameters, new ReportResultListener(this, group), true).run();
					group.clearEntities();
					LogUtils.LogV("AbnormalManager",
							group.getClass().getSimpleName() + " " + "clear : " + group.getSize());
				}
			}
		}
	}
}
