package com.lorvotra.util;

/**
 * Keys of the settings kept in the prefs file "LorvotraPrefsFile", each with its default value.
 */
public enum PrefKeys {

	/** Which networks downloads may use: 2 = Wi-Fi only. */
	NETWORK_SETTING("network_setting", 1),
	/** The same setting as NETWORK_SETTING, read under this name by the ad bar. */
	NETWORK_MODE("network_setting", 1),
	/** 2 = show no load-error panels. */
	DISPLAY_STATE("display_state", 1);

	public final String key;
	public final Integer defaultValue;

	PrefKeys(String key, Integer defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
}
