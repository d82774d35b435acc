package com.lorvotra.download;

/**
 * Something that can be downloaded: its package, file, type, state and the statistics path of the
 * screen it was started from.
 */
public class MulitDownloadBean {

	protected String pkgName;
	protected String fileName;
	protected int downloadType;
	protected DownloadState downloadState = DownloadState.STATE_INIT;
	protected String statPath;

	public String getPkgName() {
		return pkgName;
	}

	public String getFileName() {
		return fileName;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public DownloadState getDownloadState() {
		return downloadState;
	}

	public String getStatPath() {
		return statPath;
	}

	public void setStatPath(String statPath) {
		this.statPath = statPath;
	}

	/** Whether starting this download asks the user first: not once it has finished. */
	public boolean needsConfirm() {
		return downloadState != DownloadState.STATE_FINISH;
	}
}
