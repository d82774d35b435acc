package com.lorvotra.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MediaFileInfoCreator implements Parcelable.Creator {

	MediaFileInfoCreator() {
	}

	@Override
	public final MediaFileInfo[] newArray(int i) {
		return new MediaFileInfo[i];
	}

	@Override
	public final MediaFileInfo createFromParcel(Parcel parcel) {
		// Reads fields in exactly the order writeToParcel writes them.
		MediaFileInfo f = new MediaFileInfo();
		f.path = parcel.readString();
		f.fileName = parcel.readString();
		f.size = parcel.readLong();
		f.id = parcel.readInt();
		f.lastModified = parcel.readLong();
		f.dateAdded = parcel.readLong();
		int ordinal = parcel.readInt();
		// Album and picture ordinals both restore as Picture; the other types as themselves.
		if(ordinal==MediaType.Albums.ordinal() || ordinal == MediaType.Picture.ordinal()){
			f.mediaType = MediaType.Picture;
		} else {
			f.mediaType = MediaType.values()[ordinal];
		}
		return f;
	}
}
