package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;

/**
 * One GET of a page of the app's backend (a full address, or a path that starts with "/"), sent
 * with the user's token; the answer text goes to the callback on the main thread ("" when the
 * call fails).
 */
public class RequestTask implements HttpCallback {

    public interface ResultCallback {
        void onResult(String result);
    }

    final ResultCallback callback;

    public RequestTask(ResultCallback callback) {
        this.callback = callback;
    }

    public void execute(String url) {
        new HttpRequest(1, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        callback.onResult(result == null ? "" : result);
    }
}
