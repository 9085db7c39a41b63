package com.albenia.carbuddy.Modules.Common;

/**
 * Reply of BimalApiService.getShareMessageAPI: the dealer's text for sharing the app.
 */
public class ShareAppResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
