package com.lorvotra.data;

import android.content.Context;

import com.lorvotra.database.PackageNameTable;

import java.util.Map;

/**
 * The package names map under the name its scanners ask it by: PackageNameTable's.
 */
public final class PackageMapStore {

	public static Map<String, String> getMap(Context context, boolean flag) {
		return PackageNameTable.query(context, flag);
	}
}
