package com.im;

import android.util.Log;

/**
 * Stand-in for the chat (IM) service's client, which is not rebuilt here. The app only logs out
 * of it when its own session is cleared (UserSession.setSession("")); no chat session is ever
 * opened, so logging out only records the call.
 */
public final class ImClient {
    private ImClient() {
    }

    public static void logout() {
        Log.i("ImClient", "logout");
    }
}
