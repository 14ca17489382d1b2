// Stand-in for OkGo's GetRequest: a GET of one URL with its headers, built into an OkHttp 3 call.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** An OkHttp call for this GET; a range start above 0 asks for the rest of the file. */
    public Call getRawCall(long rangeStart) {
        Request.Builder builder = new Request.Builder().url(url).get();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (rangeStart > 0) {
            builder.header("Range", "bytes=" + rangeStart + "-");
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }
}
