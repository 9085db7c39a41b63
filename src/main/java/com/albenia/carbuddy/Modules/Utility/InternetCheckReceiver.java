/*
 * On each broadcast, starts a new GCM registration when a current user exists and that user's
 * stored GCM ID is the empty string. Any exception, including one thrown by the check, is printed
 * and swallowed.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albenia.carbuddy.Modules.Common.MyCarApplication;

public class InternetCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (MyCarApplication.getUser_2() != null && MyCarApplication.getUser_2().getGcmId().equals("")) {
                GcmRegistration gcmRegistration = new GcmRegistration(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
