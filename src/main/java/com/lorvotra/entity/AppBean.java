/*
 * Builds an app from one JSON object of a server list, or from an app-wall ad through
 * initFromAdsEntity. It fills the inherited download fields too, so the same bean can be handed to
 * MulitDownloadManager. Related apps are parsed into AppBeans by AppBeanListResult from the nested
 * array. Several getters return a field already exposed under another name.
 */
package com.lorvotra.entity;

import android.content.Context;

import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.util.AdsUtils;
import com.zenlanor.monetization.cyads.entity.NativeAppWallAdsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One app of the store, as the server's app lists give it.
 */
public class AppBean extends MulitDownloadBean {

	private String id;
	private int mtypeCode;
	private int typeCode;
	private String category;
	private int packageType;
	private String mappedPackageName;
	private boolean fuzzyMatch;
	private boolean ads;
	private int status;
	private List<AppBean> relatedApps;
	/** The apps shown with this one in its ad bar. */
	public List<AppBean> adsApps;
	/** The ad this app comes from, when it is an ad app. */
	public NativeAppWallAdsEntity adsEntity;

	public AppBean() {
	}

	public AppBean(Context context, JSONObject json) {
		id = json.optString("id");
		title = json.optString("name");
		// Null when the key is missing, so MulitDownloadManager.resolveUrl falls back to
		// /download/ plus the file name.
		downloadUrl = json.optString("downloadUrl", null);
		pkgName = json.optString("packageName");
		versionCode = json.optInt("versionCode");
		mtypeCode = json.optInt("mtypecode");
		typeCode = json.optInt("typecode");
		category = json.optString("category");
		packageType = json.optInt("packageType");
		// Null when missing; PackageNameTable.save skips such apps even when their package type is
		// 1.
		mappedPackageName = json.optString("mappedPackageName", null);
		fuzzyMatch = json.optBoolean("fuzzyMatch");
		ads = json.optBoolean("isAds");
		// -1 when missing, the same not-installed value that initFromAdsEntity uses; 0 means
		// installed.
		status = json.optInt("status", -1);
		// The .apk name makes MulitDownloadManager treat the download as an APK and match tasks by
		// package, so two beans of one package share a task and a file.
		fileName = pkgName + ".apk";
		JSONArray related = json.optJSONArray("relatedApps");
		if (related != null) {
			relatedApps = new AppBeanListResult(context, related, true).beans;
		}
	}

	public String getId() {
		return id;
	}

	public String getAppId() {
		return getId();
	}

	public String getPackageName() {
		return pkgName;
	}

	public int getMtypeCode() {
		return mtypeCode;
	}

	public void setMtypeCode(int mtypeCode) {
		this.mtypeCode = mtypeCode;
	}

	public int getAppType() {
		return getMtypeCode();
	}

	public int getTypeCode() {
		return typeCode;
	}

	public int getCode() {
		return getTypeCode();
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/** 1 when the app is looked up under its mapped package name. */
	public int getPackageType() {
		return packageType;
	}

	public int getMappingType() {
		return getPackageType();
	}

	public String getMappedPackageName() {
		return mappedPackageName;
	}

	public boolean isFuzzyMatch() {
		return fuzzyMatch;
	}

	public int getStatus() {
		return status;
	}

	/** 0 = installed. */
	public void setStatus(int status) {
		this.status = status;
	}

	public List<AppBean> getRelatedApps() {
		return relatedApps;
	}

	public boolean isAds() {
		return ads;
	}

	public boolean isAdsApp() {
		return isAds();
	}

	/** Makes this bean the app of an app-wall ad. */
	public void initFromAdsEntity(Context context, NativeAppWallAdsEntity entity) {
		adsEntity = entity;
		ads = true;
		pkgName = entity.getPackageName();
		title = entity.getName();
		// Rebuilt because pkgName changed; it decides the download file and task, as in the JSON
		// constructor.
		fileName = pkgName + ".apk";
		status = AdsUtils.isAppInstalled(context, pkgName) ? 0 : -1;
	}

	public List<AppBean> getAdsInfo() {
		return adsApps;
	}
}
