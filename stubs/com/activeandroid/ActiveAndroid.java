/*
 * Small working replacement for ActiveAndroid, which no registry reached here serves. It opens the
 * SQLite database named by the manifest's AA_DB_NAME and AA_DB_VERSION meta-data; each model's
 * table is created from its annotations the first time the model is used.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    public static void initialize(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, metaData.getString("AA_DB_NAME"), null,
                metaData.getInt("AA_DB_VERSION")) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        createdTables.clear();
        database = helper.getWritableDatabase();
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /** The model's table name, creating the table on its first use. */
    public static String tableOf(Class<? extends Model> type) {
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.tableName(type))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (java.lang.reflect.Field field : Model.columns(type)) {
                sql.append(", \"").append(Model.columnName(field)).append("\" ").append(Model.sqlType(field.getType()));
            }
            database.execSQL(sql.append(")").toString());
        }
        return Model.tableName(type);
    }
}
