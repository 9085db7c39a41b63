/*
 * Runs GCM registration on an IntentService worker thread and reports the result to the app's
 * backend. onHandleIntent routes the "GcmRegId" request to fetchGCM. fetchGCM registers with the
 * sender ID, publishes the ID to MyCarApplication.gcmId and the MoEngage PushManager, then builds
 * a UserDetails from the current user and sends it through ApiService.editUserDetails. The regid
 * field carries the ID into the user-detail builder and into the asynchronous success callback,
 * which saves it on the user only when the server reports a non-zero status.
 */
package com.albenia.carbuddy.Modules.Utility;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.albenia.carbuddy.Modules.CarProfile.ApiResponse.UserUpdateResponse;
import com.albenia.carbuddy.Modules.CarProfile.Pojo.UserDetails;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.network.ApiService;
import com.albenia.carbuddy.Modules.network.RestClient;
import com.albenia.carbuddy.Modules.network.bimal.callbacks.AbstractRestCallback;
import com.albenia.carbuddy.Modules.network.bimal.models.RestError;
import com.albenia.carbuddy.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.moengage.push.PushManager;

import java.io.IOException;

import retrofit2.Call;

public class GcmRegistrationBackgroundService extends IntentService {

    /**
     * Intent extra key that holds the request name; GcmRegistration sets it to "GcmRegId".
     */
    public static String GCM_MSG = "gcm_msg";
    private static final String SENDER_ID = "GCM_SENDER_ID_PLACEHOLDER";
    private GoogleCloudMessaging gcm;
    /**
     * Set by fetchGCM and read later by getObjectForUserDetail and by the network callback, so it
     * must be assigned before either of them runs.
     */
    private String regid;
     ApiService apiService;

    public GcmRegistrationBackgroundService(String name) {
        super(name);

    }

    /**
     * Android creates IntentService instances through this no-argument constructor; the name only
     * labels the worker thread.
     */
    public GcmRegistrationBackgroundService() {
        super("GcmRegistrationBackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String msg = intent.getStringExtra(GCM_MSG);

            // Only "GcmRegId" triggers work; any other value is ignored.
            switch (msg) {
                case "GcmRegId":
                    fetchGCM(getApplicationContext());
                    break;
            }
        }

    }



    /**
     * Runs on the worker thread, since register blocks on the network. An IOException from any
     * register call ends the attempt with a printed stack trace and no retry, and nothing is
     * published or sent in that case.
     */
    public void fetchGCM(Context context) {
        try {

            apiService = RestClient.getApiService();

            gcm = GoogleCloudMessaging.getInstance(context);
            regid = gcm.register(SENDER_ID);
            // Retries at once, with no delay or limit, for as long as register returns null, so
            // the null check below always passes.
            while(regid == null) {
                regid = gcm.register(SENDER_ID);
            }
            // If result contains the registration ID, send it to your server/persist it.
            if (regid != null) {

                MyCarApplication.gcmId = regid;
                PushManager.getInstance().refreshToken(context.getApplicationContext(), regid);
                Log.e("MoEngage", "SENDER_ID : "+SENDER_ID);
                Log.e("MoEngage", "GCM Registered in Background with : " + regid);

                UserDetails userDetails = getObjectForUserDetail();
                // On every branch, the dealer website ID from string resources is set after
                // construction.
                userDetails.setDealerWebsiteId(context.getString(R.string.website_id_number));
                sendUserDetails(RestClient.getApiService(), userDetails);


            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the constructor arguments by app type. DEALER, CARBUDDY_DEMO and BIKE_DEALER builds
     * take the app version, GCM ID and device data from TLConstants and TLUtility and pass "" as
     * the sixth argument. Other builds take those values from the stored user and pass regid.
     */
    private UserDetails getObjectForUserDetail(){

        UserDetails uDetails;

        if(TLUtility.getAppType().equals(TLConstants.APP_NAME.DEALER) || TLUtility.getAppType().equals(TLConstants.APP_NAME.CARBUDDY_DEMO) || TLUtility.getAppType().equals(TLConstants.APP_NAME.BIKE_DEALER)) {

            uDetails = new UserDetails(String.valueOf(MyCarApplication.getUser_2().getUserId()), MyCarApplication.getUser_2().getName(), MyCarApplication.getUser_2().getEmail(),
                    TLConstants.appVersion, MyCarApplication.getUser_2().getDeviceId(), "", MyCarApplication.getUser_2().getSecEmail(),
                    MyCarApplication.getUser_2().getGpsLocation(),TLUtility.getGCMId(),TLUtility.getDeviceOs(),"Android",""+MyCarApplication.getUser_2().getMobNumber(),MyCarApplication.getUser_2().getCity(),TLUtility.getDeviceModel(),
                    TLUtility.getDeviceManufacturer());


        }else {

            // The sixth argument is "CBD_" plus the upper-cased "carModel" entry when the map is
            // non-empty and the model is not "All" in any case; for example, "swift" gives
            // "CBD_SWIFT". An empty map or "All" gives "CBD".
            if(MyCarApplication.getCarBrandModelFlavorMap().size() > 0 && !(MyCarApplication.getCarBrandModelFlavorMap().get("carModel").equalsIgnoreCase("All"))) {

                uDetails = new UserDetails(String.valueOf(MyCarApplication.getUser_2().getUserId()), MyCarApplication.getUser_2().getName(), MyCarApplication.getUser_2().getEmail()
                        , MyCarApplication.getUser_2().getAppVersion(), MyCarApplication.getUser_2().getDeviceId(),
                       "CBD_" +MyCarApplication.getCarBrandModelFlavorMap().get("carModel").toUpperCase() , MyCarApplication.getUser_2().getSecEmail(), MyCarApplication.getUser_2().getGpsLocation(), regid, MyCarApplication.getUser_2().getDeviceOs(),
                        MyCarApplication.getUser_2().getPlatform(), MyCarApplication.getUser_2().getMobNumber(), MyCarApplication.getUser_2().getCity(), MyCarApplication.getUser_2().getDeviceModel(), MyCarApplication.getUser_2().getDeviceManufacturer());

            } else {

                uDetails = new UserDetails(String.valueOf(MyCarApplication.getUser_2().getUserId()), MyCarApplication.getUser_2().getName(), MyCarApplication.getUser_2().getEmail()
                        , MyCarApplication.getUser_2().getAppVersion(), MyCarApplication.getUser_2().getDeviceId(),
                      "CBD", MyCarApplication.getUser_2().getSecEmail(), MyCarApplication.getUser_2().getGpsLocation(), regid, MyCarApplication.getUser_2().getDeviceOs(),
                        MyCarApplication.getUser_2().getPlatform(), MyCarApplication.getUser_2().getMobNumber(), MyCarApplication.getUser_2().getCity(), MyCarApplication.getUser_2().getDeviceModel(), MyCarApplication.getUser_2().getDeviceManufacturer());

            }

        }

        return uDetails;

    }


    /**
     * The call is queued, so this returns before the server answers and the callback runs later.
     */
    private void sendUserDetails(ApiService apiService, UserDetails userDetails) {

        try {
            Call<UserUpdateResponse> call = apiService.editUserDetails(userDetails);
            call.enqueue(new AbstractRestCallback<UserUpdateResponse>() {
                @Override
                public void success(UserUpdateResponse userUpdateResponse) {
                    Log.e("MoEngage", "User Detail Edited with status : " + (userUpdateResponse != null ? userUpdateResponse.getStatus() : null));
                    // A null response or status 0 leaves the user's stored GCM ID unchanged;
                    // otherwise regid is set on the user and saved.
                    if (userUpdateResponse != null && userUpdateResponse.getStatus() != 0) {
                        MyCarApplication.getUser_2().setGcmId(regid);
                        MyCarApplication.getUser_2().save();
                    }
                }

                @Override
                public void failure(RestError error) {
                    Log.e("MoEngage", "User Detail Edit failed");
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
