package com.lorvotra.statistic;

/**
 * Share records: where the shared item came from, the channel and whether it was published.
 */
public final class ShareStatistics {

	static final String EVENT_SHARE = "1000104";
	static final String[] KEYS = { "page", "module", "action", "sourcepage", "sourcemodule",
			"targetvalue", "channel", "result" };

	public static void log(String page, String module, String action, String sourcePage,
			String sourceModule, String targetValue, String channel, String result) {
		StatRequest.log(null, EVENT_SHARE, KEYS, page, module, action, sourcePage, sourceModule,
				targetValue, channel, result);
	}
}
