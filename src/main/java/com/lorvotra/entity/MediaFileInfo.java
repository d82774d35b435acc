/*
 * Base record for a media file that can be sent both by Java serialization and by Parcel.
 * writeToParcel writes a fixed subset of fields, and MediaFileInfoCreator reads them back in the
 * same order.
 */
package com.lorvotra.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaFileInfo implements Parcelable, Serializable {

	private static final long serialVersionUID = 401314654472890540L;
	public String parentPath = "";
	public String path = "";
	public String fileName = "";
	public long size;
	public int id;
	public boolean selected;
	public long lastModified;
	public boolean favorite;
	public long dateAdded;
	public boolean hidden;
	public boolean checked;
	public MediaType mediaType;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order must match createFromParcel: path, fileName, size, id, lastModified,
		// dateAdded, then the MediaType ordinal. parentPath, selected, favorite, hidden and
		// checked are not written and come back with their defaults.
		out.writeString(path);
		out.writeString(fileName);
		out.writeLong(size);
		out.writeInt(id);
		out.writeLong(lastModified);
		out.writeLong(dateAdded);
		// A null mediaType throws NullPointerException here.
		out.writeInt(mediaType.ordinal());
	}

	/**
	 * CREATOR always builds a plain MediaFileInfo, so a subclass such as LocalApkEntity comes back
	 * without its own fields.
	 */
	public static final Parcelable.Creator<MediaFileInfo> CREATOR = new MediaFileInfoCreator();

}
