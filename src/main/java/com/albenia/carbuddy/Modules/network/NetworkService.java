/*
 * Runs one fetch for each intent it is started with: the "msg" extra picks the server call, and a
 * successful reply with a body is written into AppConfig, where the rest of the app reads it.
 * Calls run synchronously with execute(), because onHandleIntent already runs on the service's
 * worker thread. An error status, an empty body or an IOException leaves the stored value
 * unchanged.
 */
package com.albenia.carbuddy.Modules.network;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Common.ShareAppResponse;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.network.bimal.BimalRestClient;
import com.albenia.carbuddy.R;
import com.google.gson.JsonArray;

import java.io.IOException;

import retrofit2.Response;

/**
 * Fetches what the msg extra names from the dealer's server on its worker thread and stores it in
 * AppConfig: "SHARE_APP" the share text, "ExpenseType" the expense types as a JSON list.
 */
public class NetworkService extends IntentService {

    public NetworkService() {
        // The name labels the worker thread that IntentService creates.
        super("NetworkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A msg value that matches no case makes the intent do nothing.
            switch (intent.getStringExtra("msg")) {
                case "SHARE_APP":
                    Response<ShareAppResponse> share = BimalRestClient.getBimalApiService()
                            .getShareMessageAPI(getString(R.string.website_id_number)).execute();
                    if (share.isSuccessful() && share.body() != null) {
                        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_SHARE_APP_TEXT, share.body().getMessage());
                    }
                    break;
                case "ExpenseType":
                    Response<JsonArray> types = RestClient.getApiService().getExpenseTypes().execute();
                    if (types.isSuccessful() && types.body() != null) {
                        // The array is stored as its JSON text, which
                        // AppConfig.getExpenseTypeFromServer later reads back.
                        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_EXPENSE_TYPE, types.body().toString());
                    }
                    break;
            }
        } catch (IOException e) {
            // A network error only logs and ends this intent; nothing retries it.
            Log.e("NetworkService", "fetch failed", e);
        }
    }
}
