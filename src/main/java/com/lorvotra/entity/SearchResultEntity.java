package com.lorvotra.entity;

/**
 * A reply of the search server as the search screen shows it: a page of apps and ringtones
 * (SearchResult) or of wallpapers (WallpaperPage), with the id the server gave the search.
 */
public abstract class SearchResultEntity {
	protected String resultId;

	public String getResultId() {
		return resultId;
	}
}
