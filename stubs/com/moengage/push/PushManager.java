/*
 * Stand-in for the push SDK's PushManager, an outside service not served here: it keeps the
 * token it is given.
 */
package com.moengage.push;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String token;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void refreshToken(Context context, String token) {
        this.token = token;
    }
}
