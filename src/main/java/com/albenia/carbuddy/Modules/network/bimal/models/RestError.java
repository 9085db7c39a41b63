package com.albenia.carbuddy.Modules.network.bimal.models;

/**
 * Why a request failed: the HTTP status, or 0 when no reply came, and its message.
 */
public class RestError {

    public final int code;
    public final String message;

    public RestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
