/*
 * Opens ngmm.db through SQLiteOpenHelper as a process-wide singleton and creates its single kv
 * table the first time the file is created.
 */
package com.dorrotor.base_lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: one key-value table of flags and small records that must outlive the
 * shared preferences' scope.
 */
public class NgmmDatabaseManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "ngmm.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_KV = "kv";
    private static volatile NgmmDatabaseManager instance;

    private NgmmDatabaseManager(Context context) {
        // Holds the application context, so the singleton keeps no Activity alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * Double-checked locking on the volatile field builds the helper once; contexts passed after
     * the first call are ignored.
     */
    public static NgmmDatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NgmmDatabaseManager.class) {
                if (instance == null) {
                    instance = new NgmmDatabaseManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // k is the primary key, so there is one row per key, and DBManager's replace overwrites
        // it.
        db.execSQL("CREATE TABLE " + TABLE_KV + " (k TEXT PRIMARY KEY, v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
