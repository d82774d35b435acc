package com.lorvotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvotra.entity.AppBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table the app keeps of the package names apps are listed under and the names they install
 * under (the mapped names of apps with package type 1), filled as lists load.
 */
public final class PackageNameTable extends SQLiteOpenHelper {

	static final String TABLE = "package_names";

	PackageNameTable(Context context) {
		super(context, "package_names.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (packageName TEXT PRIMARY KEY, mappedName TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Package name to mapped name, for every app kept. The flag is taken as its callers pass it;
	 * none of them shows a use for it.
	 */
	public static synchronized Map<String, String> query(Context context, boolean flag) {
		Map<String, String> map = new HashMap<String, String>();
		PackageNameTable table = new PackageNameTable(context);
		Cursor cursor = table.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			map.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		table.close();
		return map;
	}

	/** Keeps the mapped names of the apps with package type 1. */
	public static synchronized void save(Context context, List<AppBean> apps) {
		PackageNameTable table = new PackageNameTable(context);
		SQLiteDatabase db = table.getWritableDatabase();
		for (AppBean app : apps) {
			if (1 == app.getPackageType() && app.getMappedPackageName() != null) {
				ContentValues values = new ContentValues();
				values.put("packageName", app.getPackageName());
				values.put("mappedName", app.getMappedPackageName());
				db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
		}
		table.close();
	}
}
