/*
 * Creates BimalApiService on the Retrofit that RestClient builds, so it shares baseUrl and the
 * main-thread callback executor.
 */
package com.albenia.carbuddy.Modules.network.bimal;

import com.albenia.carbuddy.Modules.network.RestClient;

public class BimalRestClient {

    public static BimalApiService getBimalApiService() {
        return RestClient.getRetrofit().create(BimalApiService.class);
    }
}
