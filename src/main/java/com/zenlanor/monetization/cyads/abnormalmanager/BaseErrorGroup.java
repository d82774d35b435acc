/*
 * Holds a bounded in-memory list of error entities and mirrors it to a cache file as a JSON array,
 * so unsent errors survive a restart. The constructor loads that file through CacheManager and a
 * GroupCacheStrategy. Each subclass supplies the capacity, cache file name, entity type and upload
 * target. ErrorReportTask sends the Base64 payload built by toEncodedReport and then calls
 * clearEntities.
 */
package com.zenlanor.monetization.cyads.abnormalmanager;

import android.content.Context;
import android.text.TextUtils;

import com.zenlanor.monetization.cyads.cache.CacheManager;
import com.zenlanor.monetization.cyads.cache.ICacheStrategy;
import com.zenlanor.monetization.cyads.utils.Base64Util;
import com.zenlanor.monetization.cyads.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class BaseErrorGroup {
	private List<BaseErrorEntity> entities;
	private ICacheStrategy cacheStrategy;
	private Context context;
	protected final String tag;

	public BaseErrorGroup(Context context) {
		this.entities = new LinkedList<BaseErrorEntity>();
		this.cacheStrategy = new GroupCacheStrategy(this);
		this.tag = this.getClass().getSimpleName();
		this.context = context;
		// The cache is loaded inside this constructor, so the subclass's createEntity runs before
		// the subclass constructor body. It must therefore not depend on subclass fields.
		String json = CacheManager.getInstance(this.context).getCache(cacheStrategy);
		if (!TextUtils.isEmpty(json)) {
			this.parseCache(json);
		}
	}

	private void parseCache(String json) {
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONArray array = new JSONArray(json);
				// A malformed element throws out of the loop, so entities parsed before it are
				// kept and the rest are skipped.
				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = array.getJSONObject(i);
					BaseErrorEntity entity = createEntity();
					if (entity != null) {
						entity.fromJsonObj(temp);
						this.entities.add(entity);
					}
				}
			}
		} catch (JSONException e) {
			LogUtils.LogE(tag, e.toString());
		}
	}

	private String serializeEntities() {
		// An empty list yields the empty string rather than "[]". This matches what clearEntities
		// writes and what the constructor treats as no cache.
		String jsonString = "";
		if (this.entities.size() != 0) {
			JSONArray array = new JSONArray();

			for (BaseErrorEntity entity : entities) {
				array.put(entity.toJsonObj());
			}
			jsonString = array.toString();
		}
		return jsonString;
	}

	protected final void addEntity(BaseErrorEntity entity) {
		// Entries beyond capacity are dropped without notice. Each accepted entry rewrites the
		// whole cache file with the full list.
		if (this.getSize() < this.getCapacity()) {
			this.entities.add(entity);
			String jsonString = this.serializeEntities();
			CacheManager.getInstance(context).addCache(this.cacheStrategy, jsonString);
		}
	}

	public final int getSize() {
		return this.entities.size();
	}

	public final void clearEntities() {
		// The cache is written only when something was removed, so clearing an empty group touches
		// no file.
		boolean changed = this.entities.size() > 0;
		this.entities.clear();
		if (changed) {
			CacheManager.getInstance(this.context).addCache(this.cacheStrategy, "");
		}
	}

	public abstract int getCapacity();

	public abstract void recordError(String... args);

	public abstract BaseErrorEntity createEntity();

	public abstract String getCacheFileName();

	public abstract String getUrl();

	public abstract String getDomain();
	
	public final boolean hasCapacity() {
		return this.getSize() < this.getCapacity();
	}

	/**
	 * Wraps all entities as {"data": [...]} and Base64-encodes the JSON text. An empty group still
	 * yields data as an empty array.
	 */
	public final String toEncodedReport() {
		JSONArray array = new JSONArray();
		for (BaseErrorEntity entity : entities) {
			array.put(entity.toJsonObj());
		}
		JSONObject object = new JSONObject();
		try {
			object.put("data", array);
		} catch (JSONException e) {
			LogUtils.LogE(tag, "" + e);
		}
		return Base64Util.encode(object.toString());
	}
}
