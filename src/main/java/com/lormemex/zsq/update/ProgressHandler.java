/*
 * Receives messages from the Downloader's callbacks. Only what 1 is acted on, by logging arg1, and
 * every message then goes on to the base Handler.
 */
package com.lormemex.zsq.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProgressHandler extends Handler {


    final Downloader owner;

    ProgressHandler(Downloader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                int percent = (int) msg.arg1;
                Log.e("jindu", percent + "");
                break;
            }

        }

        super.handleMessage(msg);
    }
}
