package com.albenia.carbuddy.Modules.bimal.verification.rest.response;

/**
 * Reply of BimalApiService.postVerificationDetails: true when the code is the one sent.
 */
public class VerificationResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
