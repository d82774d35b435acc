/*
 * Click-failure group that keeps at most 10 entries in click_error.json and uploads them to the
 * click-error URL and domain from UrlUtils.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.UrlUtils;

final class ClickErrorGroup extends BaseErrorGroup {
	public ClickErrorGroup(Context context) {
		super(context);
	}

	@Override
	public final int getCapacity() {
		return 10;
	}

	@Override
	public final String getCacheFileName() {
		return "click_error.json";
	}

	@Override
	public final void recordError(String... args) {
		// Expects exactly clickId, cId, errorCode and errorData, in that order. Any other argument
		// count, or a full group, is ignored.
		if (args != null && args.length == 4 && this.hasCapacity()) {
			addEntity(new ClickErrorEntity(args[0], args[1], args[2], args[3]));
		}
	}

	@Override
	public final BaseErrorEntity createEntity() {
		return new ClickErrorEntity();
	}

	@Override
	public final String getUrl() {
		return UrlUtils.ADS_CLICKERROR_URL;
	}

	@Override
	public final String getDomain() {
		return UrlUtils.ADS_CLICKERROR_DOMAIN;
	}

}
