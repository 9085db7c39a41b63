package com.albenia.carbuddy.Modules.Utility;

import com.albenia.carbuddy.BuildConfig;

public class TLConstants {

    /** The kinds of build; BuildConfig.APP_TYPE names this one. */
    public enum APP_NAME {
        CARBUDDY, DEALER, CARBUDDY_DEMO, BIKE_DEALER
    }

    public static final String appVersion = BuildConfig.VERSION_NAME;
}
