/*
 * Names the keys of the AppConfig settings. Each constant holds its literal key, and toString
 * returns that key in place of the constant name, so APP_CONFIG_TYPE_DEFAULT_CAR_ID yields
 * DEF_CAR_ID.
 */
package com.albenia.carbuddy.Modules.Common;

/**
 * The keys of the AppConfig settings; toString() gives the key as stored.
 */
public enum AppConfigType {
    APP_CONFIG_TYPE_APP_VERSION("APP_VERSION"),
    APP_CONFIG_TYPE_DB_VERSION("DB_VERSION"),
    APP_CONFIG_TYPE_SHARE_APP_TEXT("SHARE_APP_TEXT"),
    APP_CONFIG_TYPE_FIRST_LAUNCH("FIRST_LAUNCH"),
    APP_CONFIG_TYPE_GPS_LNG("GPS_LNG"),
    APP_CONFIG_TYPE_GPS_LAT("GPS_LAT"),
    APP_CONFIG_TYPE_CITY("CITY"),
    APP_CONFIG_TYPE_PINCODE("PINCODE"),
    APP_CONFIG_TYPE_DEFAULT_CAR_ID("DEF_CAR_ID"),
    APP_CONFIG_TYPE_EXPENSE_TYPE("EXPENSE_TYPE");

    private final String key;

    AppConfigType(String key) {
        this.key = key;
    }

    /**
     * Because this overrides Enum.toString, string concatenation gives the stored key, while
     * name() still gives the Java constant name.
     */
    @Override
    public String toString() {
        return key;
    }
}
