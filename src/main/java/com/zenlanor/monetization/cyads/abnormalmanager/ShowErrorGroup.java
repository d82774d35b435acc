/*
 * Show-failure group that keeps at most 10 entries in show_error.json and uploads them to the
 * show-error URL and domain from UrlUtils.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;

import com.zenlanor.monetization.cyads.utils.UrlUtils;

final class ShowErrorGroup extends BaseErrorGroup {
	public ShowErrorGroup(Context context) {
		super(context);
	}

	@Override
	public final int getCapacity() {
		return 10;
	}

	@Override
	public final String getCacheFileName() {
		return "show_error.json";
	}

	@Override
	public final void recordError(String... args) {
		// Expects exactly clickId, cId, errorCode and errorData, in that order. Any other argument
		// count, or a full group, is ignored.
		if (args != null && args.length == 4 && this.hasCapacity()) {
			addEntity(new ShowErrorEntity(args[0], args[1], args[2], args[3]));
		}
	}

	@Override
	public final BaseErrorEntity createEntity() {
		return new ShowErrorEntity();
	}

	@Override
	public final String getUrl() {
		return UrlUtils.ADS_SHOWERROR_URL;
	}

	@Override
	public final String getDomain() {
		return UrlUtils.ADS_SHOWERROR_DOMAIN;
	}

}
