package com.lormemex.detail;

import android.os.Message;

/**
 * UI-thread step that unpacks a Message's String[] obj and passes both strings and the what code
 * to Kefushezhi.handleUploadResponse.
 */
class CustomerServiceResultRunnable implements Runnable {
    final CustomerServiceHandler handler;
    private final Message message;

    CustomerServiceResultRunnable(CustomerServiceHandler h, Message msg) {
        this.handler = h;
        this.message = msg;
    }

    @Override
    public void run() {
        try {
            String[] arrays = (String[]) message.obj;
            handler.owner.handleUploadResponse(arrays[0], arrays[1], message.what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
