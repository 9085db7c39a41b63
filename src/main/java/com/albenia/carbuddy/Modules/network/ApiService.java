/*
 * Retrofit interface for two calls made through RestClient's service: posting user details to the
 * path constant that BimalApiService holds, and fetching the expense types as a raw JSON array.
 */
package com.albenia.carbuddy.Modules.network;

import com.albenia.carbuddy.Modules.CarProfile.ApiResponse.UserUpdateResponse;
import com.albenia.carbuddy.Modules.CarProfile.Pojo.UserDetails;
import com.albenia.carbuddy.Modules.network.bimal.BimalApiService;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Relative path, resolved against RestClient.baseUrl each time a service is built.
     */
    String EXPENSE_TYPE_API = "expense/getexpensetypes.json";

    @POST(BimalApiService.USER_DETAIL_API)
    Call<UserUpdateResponse> editUserDetails(@Body UserDetails userDetails);

    @GET(EXPENSE_TYPE_API)
    Call<JsonArray> getExpenseTypes();
}
