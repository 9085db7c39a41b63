package com.albenia.carbuddy.Modules.network.bimal.callbacks;

import com.albenia.carbuddy.Modules.network.bimal.models.RestError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * success() gets the body of a successful reply; failure() an error status or a call that failed.
 */
public abstract class AbstractRestCallback<T> implements Callback<T> {

    public abstract void success(T response);

    public abstract void failure(RestError error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            failure(new RestError(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        failure(new RestError(0, t.getMessage()));
    }
}
