/*
 * Failed-response group that keeps at most 10 entries in request_error.json and uploads to the
 * request-error URL and domain.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.UrlUtils;

final class RequestErrorGroup extends BaseErrorGroup {
	public RequestErrorGroup(Context context) {
		super(context);
	}

	@Override
	public final int getCapacity() {
		return 10;
	}

	@Override
	public final String getCacheFileName() {
		return "request_error.json";
	}

	@Override
	public final void recordError(String... args) {
		// Expects exactly reqId, errorCode and errorData, in that order. Any other argument count,
		// or a full group, is ignored.
		if (args != null && args.length == 3 && this.hasCapacity()) {
			addEntity(new RequestErrorEntity(args[0], args[1], args[2]));
		}
	}

	@Override
	public final BaseErrorEntity createEntity() {
		return new RequestErrorEntity();
	}

	@Override
	public final String getUrl() {
		return UrlUtils.ADS_REQUESTERROR_URL;
	}

	@Override
	public final String getDomain() {
		return UrlUtils.ADS_REQUESTERROR_DOMAIN;
	}

}
