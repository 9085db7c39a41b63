/*
 * Keeps small app flags, counters and profile values under fixed string keys, and each getter
 * supplies a default for an absent key. A getter and its setter meet only through the same key
 * literal, so renaming one side makes the other read its default. Every setter here writes with
 * commit.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static accessors over SharedPreferences. All read and write the default preferences file.
 */
public class TLPreference {

    /**
     * Defaults to false until setIsUpdate stores a value.
     */
    public static boolean getIsUpdate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("isUpdate", false);
    }

    /**
     * Writes the same "isUpdate" key that getIsUpdate reads.
     */
    public static void setIsUpdate(Context context, boolean isUpdate) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUpdate", isUpdate);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Defaults to true, so with no stored value every launch counts as the first.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("first_launch", true);
    }

    /**
     * An absent string key yields "" rather than null, as it does in the car getters below.
     */
    public static String getUserName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("user_name", "");
    }

    public static String getCarBrand(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("car_brand", "");
    }

    public static String getCarModel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("car_model", "");
    }

    public static String getCarModelMonth(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("car_model_month", "");
    }

    public static String getCarModelYear(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("car_model_year", "");
    }

    /**
     * An absent integer key yields 0, here and in getCarId.
     */
    public static int getUserId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("user_id", 0);
    }

    public static int getCarId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("car_id", 0);
    }

    public static String getCarModelFuelType(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("car_model_fuel_type", "");
    }

    /**
     * Returns 0 when setOutletTimeStamp has never run.
     */
    public static long getOutletTimeStamp(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getLong("outlet_timestamp", 0);
    }

    @SuppressLint("CommitPrefEdits")
    public static void setNotificationCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Read-then-write increment: a stored 4 becomes 5, and an absent key counts as 0, so the
        // first call stores 1.
        editor.putInt("NOTIFICATION_COUNT", getNotificationCount(context) + 1);
        editor.commit();
    }

    public static int getNotificationCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("NOTIFICATION_COUNT", 0);
    }

    @SuppressLint("CommitPrefEdits")
    public static void clearNotificationCount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // After this, getNotificationCount returns 0 and the next setNotificationCount stores 1.
        editor.putInt("NOTIFICATION_COUNT", 0);
        editor.commit();
    }


    public static void setUserExist(Context context, Boolean isUser) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pres.edit();
        // Stored under "registration_complete", the key that getUserExist reads.
        editor.putBoolean("registration_complete", isUser);
        editor.commit();
    }

    public static void setOutletTimeStamp(Context context, long timeStamp) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pres.edit();
        // Overwrites any earlier timestamp; getOutletTimeStamp returns the new one.
        editor.putLong("outlet_timestamp", timeStamp);
        editor.commit();
    }

    public static Boolean getUserExist(Context context) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields false.
        return pres.getBoolean("registration_complete", false);
    }

    public static void setAppReferCode(Context context, String appReferCode) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pres.edit();
        // Replaces any earlier code. Per SharedPreferences, putString with null removes the key,
        // after which getAppReferCode returns null.
        editor.putString("ReferCode", appReferCode);
        editor.commit();
    }

    public static String getAppReferCode(Context context) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the other string getters, this defaults to null, so callers must handle a missing
        // refer code.
        return pres.getString("ReferCode", null);
    }


    public static void setDriveScoreServiceRunning(Context context, Boolean isServiceRunning) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pres.edit();
        // The flag holds only the last value written; nothing here checks whether any service is
        // running.
        editor.putBoolean("driving_Service_started", isServiceRunning);
        editor.commit();
    }

    public static Boolean getDriveScoreServiceRunning(Context context) {
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when never set.
        return pres.getBoolean("driving_Service_started", false);
    }
}
