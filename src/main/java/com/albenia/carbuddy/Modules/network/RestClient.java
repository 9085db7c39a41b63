package com.albenia.carbuddy.Modules.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit services against baseUrl, the dealer server's address, with replies
 * delivered on the main thread.
 */
public class RestClient {

    public static String baseUrl = "http://127.0.0.1:8090/";

    public static Retrofit getRetrofit() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }

    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }
}
