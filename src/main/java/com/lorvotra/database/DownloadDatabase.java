/*
 * Creates both tables from their column name lists on first open and writes rows with
 * replace-on-conflict, so saving a name that already has a row swaps that row for the new one
 * instead of adding a second. Every save opens the database through getWritableDatabase.
 */
package com.lorvotra.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's records of what it downloaded: table "apps" (AppColumn) for APKs, table "media" (MediaColumn)
 * for every other file. The column at index 1 (appName, fileUid) names the record, one row each.
 */
public final class DownloadDatabase extends SQLiteOpenHelper {

    public static final String TABLE_APPS = "apps";
    public static final String TABLE_MEDIA = "media";

    public DownloadDatabase(Context context) {
        super(context, "lorvotra.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql(TABLE_APPS, AppColumn.getColumnNames()));
        db.execSQL(createSql(TABLE_MEDIA, MediaColumn.getColumnNames()));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Needs at least two names: index 0 becomes the autoincrement key, index 1 the unique text
     * column, and the rest plain text; e.g. {id, name, size} for apps gives "CREATE TABLE apps (id
     * INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, size TEXT)".
     */
    private static String createSql(String table, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (")
                .append(columns[0]).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(columns[1]).append(" TEXT UNIQUE");
        for (int i = 2; i < columns.length; i++) {
            sql.append(", ").append(columns[i]).append(" TEXT");
        }
        return sql.append(')').toString();
    }

    public void saveApp(String appName, int appVersion) {
        ContentValues values = new ContentValues();
        values.put(AppColumn.APPNAME.columnName, appName);
        values.put(AppColumn.APPVERSION.columnName, appVersion);
        // CONFLICT_REPLACE deletes the old row with the same app name before inserting, so the app
        // gets a new id and only the latest version is kept.
        getWritableDatabase().insertWithOnConflict(TABLE_APPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveMedia(ContentValues values) {
        getWritableDatabase().insertWithOnConflict(TABLE_MEDIA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
