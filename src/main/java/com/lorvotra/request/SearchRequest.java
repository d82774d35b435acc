package com.lorvotra.request;

import android.content.Context;
import android.os.Handler;

import com.lorvotra.http.HttpRequest;
import com.lorvotra.http.RequestQueue;
import com.lorvotra.util.AdsUtils;
import com.lorvotra.util.StorageUtils;

import java.util.HashMap;

/**
 * One keyword search: the reply's first page goes to the handler as a message with the response
 * code as what, the parsed page as obj and the keyword under "key" in its data.
 */
public final class SearchRequest {
	public static final int TYPE_APP = 1;
	public static final int TYPE_RINGTONE = 2;
	public static final int TYPE_WALLPAPER = 3;

	final Context context;
	final String key;
	final int type;

	public SearchRequest(Context context, String key, int type) {
		super();

		this.context = context.getApplicationContext();
		this.key = key;
		this.type = type;
	}

	/** Wallpapers come as a WallpaperPage, apps and ringtones as a SearchResult. */
	public final void send(Handler handler) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", key);
		params.put("type", String.valueOf(type));
		HttpRequest request = new HttpRequest(context, StorageUtils.getApiHost(context),
				"/json/search", AdsUtils.buildParams(params, null),
				type == TYPE_WALLPAPER ? new SearchResultHandler(this, context, handler)
						: new SearchBeanHandler(this, context, handler), false);
		RequestQueue.enqueue(request, true);
	}
}
