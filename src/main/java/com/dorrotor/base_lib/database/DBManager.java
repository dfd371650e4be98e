package com.dorrotor.base_lib.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * Flags and numbers kept in the app database's key-value table (see {@link NgmmDatabaseManager}).
 */
public class DBManager {
    private static final DBManager INSTANCE = new DBManager();

    public static DBManager getInstance() {
        return INSTANCE;
    }

    private NgmmDatabaseManager db() {
        return NgmmDatabaseManager.getInstance(BaseApplication.appContext);
    }

    /** Stores the value's text under the key, replacing an older one; false if the write failed. */
    public boolean save(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", String.valueOf(value));
        return db().getWritableDatabase().replace(NgmmDatabaseManager.TABLE_KV, null, values) != -1;
    }

    private String get(String key) {
        try (Cursor cursor = db().getReadableDatabase().query(NgmmDatabaseManager.TABLE_KV, new String[]{"v"},
                "k = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }

    /** 0 when the key is missing or holds no number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
