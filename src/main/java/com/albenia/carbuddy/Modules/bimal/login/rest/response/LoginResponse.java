package com.albenia.carbuddy.Modules.bimal.login.rest.response;

/**
 * Reply of BimalApiService.postLoginDetails: true once the server has sent the code.
 */
public class LoginResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
