package com.albenia.carbuddy.Modules.Common;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: shows getLayoutResource() unless it is 0, and tells MyCarApplication
 * which screen is current.
 */
public abstract class MyCarBaseActivity extends FragmentActivity {

    protected abstract int getLayoutResource();

    protected abstract String getCurrentScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyCarApplication.currentScreenName = getCurrentScreenName();
    }
}
