/*
 * OkHttp callback that turns an upload response into a Message whose obj is a two-string array. A
 * readable body becomes the first string, while a failure or unreadable body leaves it empty; the
 * second string is always empty. Both paths use what 0 and call the handler's dispatchMessage
 * directly on the calling thread.
 */
package com.lormemex.detail;

import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CustomerServiceResponseCallback implements Callback {
    final Kefushezhi owner;
    /**
     * Name of the charset used to decode the response body.
     */
    private final String charset;

    CustomerServiceResponseCallback(Kefushezhi activity, String cs) {
        this.owner = activity;
        this.charset = cs;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Message message = new Message();
        message.what = 0;
        message.obj = new String[]{"", ""};
        owner.handler.dispatchMessage(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = "";
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = response.body().byteStream();
            InputStreamReader isr = new InputStreamReader(is, charset);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            // readLine drops line terminators, so a multi-line body is joined without separators.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            // Assigned only after the whole body is read, so an exception leaves result empty.
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releases the response even when reading fails.
            response.close();
        }
        Message message = new Message();
        message.what = 0;
        result = new StringBuilder(String.valueOf(result)).toString();
        message.obj = new String[]{result, ""};
        owner.handler.dispatchMessage(message);
    }
}
