/*
 * Holds the details of a video download and, once this listener's download completes, asks the
 * owning fragment to download the video with those details. A failure does nothing.
 */
package com.lorvotra.fragment;

import com.lorvotra.youtube.YoutubeLibDownloadUtils;

final class YoutubeDownloadListener implements
		YoutubeLibDownloadUtils.YoutubeLibDownloadListener {

	final YoutubeFragment owner;
	final String packageName;
	final String downloadUrl;
	final String filePath;
	final int versionCode;
	final int fileSize;
	final int fileType;
	final String title;
	final String iconUrl;
	final String description;
	final String category;
	final String author;
	final String videoId;
	final String videoTitle;

	/**
	 * Every value is stored in a final field at construction, so downloadComplete passes along
	 * exactly what was given here.
	 */
	YoutubeDownloadListener(YoutubeFragment owner, String packageName,
			String downloadUrl, String filePath, int versionCode, int fileSize,
			int fileType, String title, String iconUrl, String description,
			String category, String author, String videoId, String videoTitle) {
		this.owner = owner;
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
		this.filePath = filePath;
		this.versionCode = versionCode;
		this.fileSize = fileSize;
		this.fileType = fileType;
		this.title = title;
		this.iconUrl = iconUrl;
		this.description = description;
		this.category = category;
		this.author = author;
		this.videoId = videoId;
		this.videoTitle = videoTitle;
	}

	@Override
	public void downloadFailed() {
	}

	@Override
	public void downloadComplete() {
		// Forwards the stored package, URL, version, size, display fields and video id and title
		// to the owning fragment.
		owner.downloadVideo(packageName, downloadUrl, versionCode, fileSize,
				title, iconUrl, description, category,
				videoId, videoTitle);
	}
}
