/*
 * Rebuilds a MediaFileInfo from a Parcel, reading the fields in the order writeToParcel wrote
 * them. It then maps the stored MediaType ordinal back to an enum value.
 */
package com.lorvotra.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaFileInfoCreator implements Parcelable.Creator {

	MediaFileInfoCreator() {
	}

	@Override
	public final MediaFileInfo[] newArray(int size) {
		return new MediaFileInfo[size];
	}

	@Override
	public final MediaFileInfo createFromParcel(Parcel parcel) {
		MediaFileInfo info = new MediaFileInfo();
		info.path = parcel.readString();
		info.fileName = parcel.readString();
		info.size = parcel.readLong();
		info.id = parcel.readInt();
		info.lastModified = parcel.readLong();
		info.dateAdded = parcel.readLong();
		int ordinal = parcel.readInt();
		// Album and picture ordinals both restore as Picture; the other types as themselves.
		if(ordinal==MediaType.Albums.ordinal() || ordinal == MediaType.Picture.ordinal()){
			info.mediaType = MediaType.Picture;
		} else {
			// An ordinal outside values() throws ArrayIndexOutOfBoundsException. The mapping
			// relies on MediaType keeping the same declaration order when writing and reading.
			info.mediaType = MediaType.values()[ordinal];
		}
		return info;
	}
}
