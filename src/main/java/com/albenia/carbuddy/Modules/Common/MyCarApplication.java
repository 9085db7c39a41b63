/*
 * Android creates this object once per process. onCreate clears the cached car and user, starts
 * ActiveAndroid, and checks AppConfig.getAppConfigValue; when that returns null, it seeds defaults
 * before exporting the preferences. getCar and getUser_2 load lazily from the database and fall
 * back to a new unsaved object, so they never return null. The static fields are shared across
 * screens: MyCarBaseActivity writes currentScreenName on each resume, and TLUtility.getGCMId reads
 * gcmId.
 */
package com.albenia.carbuddy.Modules.Common;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.albenia.carbuddy.BuildConfig;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.Database.DBModel.Car;
import com.albenia.carbuddy.Modules.Database.DBModel.RecentSearches;
import com.albenia.carbuddy.Modules.Database.DBModel.User;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Opens the database at start and, while the settings table is empty, seeds its defaults and
 * exports the old preferences. Keeps the current car and user, one object each.
 */
public class MyCarApplication extends Application {

    public static String gcmId = "";
    public static RecentSearches recentSearches = new RecentSearches();
    public static Tracker tracker;
    /**
     * Package-private so that MyCarBaseActivity, in the same package, can assign it directly in
     * onResume.
     */
    static String currentScreenName;
    private static boolean ownerManualSearchOnly;
    /**
     * getCarBrandModelFlavorMap returns this same instance, so every caller reads and changes one
     * shared map.
     */
    private static final HashMap<String, String> carBrandModelFlavorMap = new HashMap<>();
    private static Car car;
    private static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        car = null;
        user = null;
        tracker = new Tracker();
        // ActiveAndroid must be initialized before the AppConfig query below and before any Select
        // in getCar or getUser_2.
        ActiveAndroid.initialize(this);
        if (AppConfig.getAppConfigValue() == null) {
            // Defaults are written first and the preferences are exported after them. A later
            // launch, where getAppConfigValue returns non-null, skips both steps.
            AppConfig.setDefaultAppConfigOnFirstLaunch();
            AppConfig.exportTLPreferencesToDB(this);
        }
    }

    /**
     * Loads the first Car row once and caches it. With no row, it caches a new, unsaved Car whose
     * omFileName is null. While the cache is non-null, later calls return it without querying
     * again.
     */
    public static Car getCar() {
        if (car == null) {
            car = new Select().from(Car.class).executeSingle();
        }
        if (car == null) {
            car = new Car();
        }
        return car;
    }

    /**
     * Works like getCar for User. A fresh fallback User carries gcmId "", and it reaches the
     * database only once save() is called, as VerificationActivity does.
     */
    public static User getUser_2() {
        if (user == null) {
            user = new Select().from(User.class).executeSingle();
        }
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static HashMap<String, String> getCarBrandModelFlavorMap() {
        return carBrandModelFlavorMap;
    }

    public static String getCurrentScreenName() {
        return currentScreenName;
    }

    public static void setOwnerManualSearchOnly(boolean searchOnly) {
        ownerManualSearchOnly = searchOnly;
    }

    /**
     * Does nothing while tracker is null. Otherwise it sets the screen name first and then sends
     * one event hit with category, action, label and an extra eventName field.
     */
    public static void setGAEventTracker(String category, String action, String screenName, String label, String eventName) {
        if (tracker != null) {
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                    .setLabel(label).set("eventName", eventName).build());
        }
    }
}
