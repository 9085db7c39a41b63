/*
 * Checks that Google Play Services is usable and, if so, starts GcmRegistrationBackgroundService
 * with the "GcmRegId" request so registration runs off the caller's thread. Otherwise it logs, and
 * it may show the Play Services error dialog. All of this happens in the constructor, so creating
 * an instance is the whole call.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmRegistration {

    GoogleCloudMessaging gcm;
    String  regid;

    static final String TAG = "GcmRegistration";
    private Context context;

    public GcmRegistration(Context context) {
        super();

        this.context=context;

        if (checkPlayServices()){
            gcm = GoogleCloudMessaging.getInstance(context);

            Intent GcmServiceIntent = new Intent(context, GcmRegistrationBackgroundService.class);
            // This value is the one case the service's switch acts on.
            GcmServiceIntent.putExtra(GcmRegistrationBackgroundService.GCM_MSG, "GcmRegId");
            context.startService(GcmServiceIntent);
        }else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }

    }


    /**
     * Only ConnectionResult.SUCCESS returns true. For a resolvable error it also shows the
     * library's dialog, which casts the context to Activity and uses request code 9000.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog((Activity) context, result,
                        9000).show();
            }
            return false;
        }
        return true;
    }



}
