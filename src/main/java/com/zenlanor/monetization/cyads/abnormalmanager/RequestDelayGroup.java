/*
 * Slow-response group that keeps up to 100 entries in delay_error.json, against 10 for each other
 * group, and uploads to the request-delay URL and domain.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.UrlUtils;

final class RequestDelayGroup extends BaseErrorGroup {
	public RequestDelayGroup(Context context) {
		super(context);
	}

	@Override
	public final int getCapacity() {
		return 100;
	}

	@Override
	public final String getCacheFileName() {
		return "delay_error.json";
	}

	@Override
	public final void recordError(String... args) {
		// Takes exactly the request id and the delay. Any other argument count, or a full group,
		// is ignored.
		if (args != null && args.length == 2 && this.hasCapacity()) {
			addEntity(new RequestDelayEntity(args[0], args[1]));
		}
	}

	@Override
	public final BaseErrorEntity createEntity() {
		return new RequestDelayEntity();
	}

	@Override
	public final String getUrl() {
		return UrlUtils.ADS_REQUESTDELAY_URL;
	}

	@Override
	public final String getDomain() {
		return UrlUtils.ADS_REQUESTDELAY_DOMAIN;
	}

}
