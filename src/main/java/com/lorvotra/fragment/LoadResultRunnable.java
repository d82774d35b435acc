/*
 * Posts the outcome of a next-page wallpaper request into the fragment held by LoadMoreHandler,
 * and is built with the response code and parsed result. On success the wallpapers are appended to
 * the shared list unless the fragment is paused, and an empty or null page marks the end of the
 * list. On failure the list stops loading and the fragment decides whether to show its error
 * views.
 */
package com.lorvotra.fragment;

import com.lorvotra.entity.WallpaperEntity;
import com.lorvotra.http.HttpRequest;

import java.util.List;

final class LoadResultRunnable implements Runnable {
	
	final LoadMoreHandler owner;

	final int resultCode;

	final Object result;

	LoadResultRunnable(LoadMoreHandler owner, int resultCode, Object result) {
		super();
		
		this.owner = owner;
		this.resultCode = resultCode;
		this.result = result;
	}

	@Override
	public final void run() {
		// Cleared before anything else, so even a result that is dropped lets the next page
		// request start.
		owner.fragment.loading = false;
		
		if (HttpRequest.isSuccess(resultCode)) {
			// A page that arrives while the fragment is paused is discarded, not queued; the list
			// stays as it was.
			if (!owner.fragment.paused) {
				List<WallpaperEntity> details = (List<WallpaperEntity>) result;
				if (details != null && details.size() > 0) {
					owner.fragment.entities.addAll(details);
					owner.fragment.adapter.notifyDataSetChanged();
					owner.fragment.listView.finishLoading();
				}
				else {
					owner.fragment.listView.showNoMore();
				}
			}
		} else {
			owner.fragment.listView.finishLoading();
			// onLoadError shows error views only when the list is empty, so a failed next page
			// keeps the rows already shown.
			owner.fragment.onLoadError(resultCode);
		}
	}
	
}
