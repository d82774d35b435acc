package com.lorvotra.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ringtones downloaded together; loading while their files are being fetched.
 */
public class RingtoneGroup {
	public List<RingtoneEntity> items = new ArrayList<RingtoneEntity>();
	private volatile boolean loading;

	public List<RingtoneEntity> getRingtones() {
		return items;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
