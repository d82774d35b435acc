/*
 * Describes an APK file on storage. The constructor reads the archive's package info through
 * PackageManager to fill the version, package name, installed flag and label. It then fills the
 * file fields inherited from MediaFileInfo. equals and hashCode identify entities by path.
 */
package com.lorvotra.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvotra.util.AdsUtils;

import java.io.File;

public class LocalApkEntity extends MediaFileInfo {

	private static final long serialVersionUID = -568529028524614138L;

	public LocalApkEntity(Context context, File file) {

		// A null file leaves every field at its default value.
		if (file != null) {
			mediaType = MediaType.Apk;
			String mPackageName = "";
			if (context != null) {
				// Any exception while reading the archive is swallowed, and the fields set so far
				// are kept; the label fallback and the file fields below are still filled in.
				try {
					PackageManager pm = context.getPackageManager();
					PackageInfo info = pm.getPackageArchiveInfo(
							file.getAbsolutePath(), PackageManager.GET_META_DATA);
					if (info != null) {

						versionCode = info.versionCode;
						versionName = info.versionName;
						mPackageName = info.packageName;
						packageName = mPackageName;
						installed = AdsUtils.isAppInstalled(context, packageName);
						if (info.applicationInfo != null) {
							// Pointing sourceDir and publicSourceDir at the archive lets
							// getApplicationLabel load the label from this file, not from an
							// installed package.
							info.applicationInfo.sourceDir = file
									.getAbsolutePath();
							info.applicationInfo.publicSourceDir = file
									.getAbsolutePath();
							CharSequence label = pm
									.getApplicationLabel(info.applicationInfo);
							// The label is the first non-empty value of: the app label, the
							// package name, the file name.
							if (!TextUtils.isEmpty(label)) {
								labelName = label.toString();
							} else {
								if (!TextUtils.isEmpty(mPackageName)) {
									labelName = mPackageName;
								}else {
									labelName = file.getName();
								}
							}
						}
					} else {
						// parseFailed is set only when the archive cannot be read as a package; a
						// null context leaves it false.
						parseFailed = true;
						installed = false;
					}
				} catch (Exception e) {
				}
			}
			// Covers a null context, a swallowed exception or a missing applicationInfo, so
			// labelName is non-empty whenever the file name is.
			labelName = TextUtils.isEmpty(labelName) ? file.getName()
					: labelName;

			path = file.getAbsolutePath();
			fileName = file.getName();
			size = file.length();
			sortKey = AdsUtils.getSortKey(file.getName());
			lastModified = file.lastModified();
			// For example, "/sdcard/Download/a.apk" gives "/sdcard/Download/"; a file with no
			// parent gives "/".
			parentPath = TextUtils.isEmpty(file.getParent()) ? "/" : file
					.getParent()
					+ File.separator;
		}
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof LocalApkEntity))
			return false;
		// Two entities are equal when their paths are equal. The hash check rejects most different
		// paths before any strings are compared.
		return object.hashCode() == this.hashCode()
				&& TextUtils.equals(((LocalApkEntity) object).path, path);
	}

	@Override
	public int hashCode() {
		return this.path != null ? this.path.hashCode() : super.hashCode();
	}

	@Override
	public String toString() {
		return "labelName:" + labelName + ",packageName:" + packageName
				+ ",versionCode:" + versionCode + ",versionName:" + versionName;
	}

	public int versionCode;
	public String versionName = "";
	public String packageName;
	/**
	 * The constructor sets neither installState nor updatable, so they keep UNINSTALL and false.
	 */
	public InstallState installState = InstallState.UNINSTALL;
	public String labelName = "";
	public String sortKey = "";
	public boolean installed ;
	public boolean parseFailed ;
	public boolean updatable;
}
