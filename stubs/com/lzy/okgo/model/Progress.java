// Stand-in for OkGo's Progress: the state of one download (sizes, speed, status, extras), saved
// as a row by DownloadManager.
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Iterator;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last moments of the transfer. */
    public transient long speed;
    public int status = NONE;
    public int priority;
    public long date = System.currentTimeMillis();
    public transient GetRequest<?> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public transient Throwable exception;

    private transient long lastSpeedTime;
    private transient long lastSpeedSize;

    /** Adds bytes just written, updating fraction and speed. */
    public void addBytes(long count) {
        currentSize += count;
        if (totalSize > 0) {
            fraction = currentSize * 1f / totalSize;
        }
        long now = System.currentTimeMillis();
        if (lastSpeedTime == 0) {
            lastSpeedTime = now;
            lastSpeedSize = currentSize - count;
        }
        long elapsed = now - lastSpeedTime;
        if (elapsed >= 500) {
            speed = (currentSize - lastSpeedSize) * 1000 / elapsed;
            lastSpeedTime = now;
            lastSpeedSize = currentSize;
        }
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("tag", tag);
            o.put("url", url);
            o.put("folder", folder);
            o.put("filePath", filePath);
            o.put("fileName", fileName);
            o.put("fraction", (double) fraction);
            o.put("totalSize", totalSize);
            o.put("currentSize", currentSize);
            o.put("status", status);
            o.put("priority", priority);
            o.put("date", date);
            // Extras are saved through toString(), and fromJson always returns them as String, so
            // an extra of any other type comes back changed. OkGo instead serializes the object
            // and restores its original type.
            o.put("extra1", extra1 == null ? null : extra1.toString());
            o.put("extra2", extra2 == null ? null : extra2.toString());
            o.put("extra3", extra3 == null ? null : extra3.toString());
            if (exception != null) {
                o.put("exception", String.valueOf(exception.getMessage()));
            }
            if (request != null) {
                // Only the request's headers are saved, and fromJson builds a plain GetRequest
                // from the url and those headers. OkGo serializes the whole request.
                o.put("headers", new JSONObject(request.getHeaders()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    public static Progress fromJson(JSONObject o) {
        Progress p = new Progress();
        p.tag = o.optString("tag", null);
        p.url = o.optString("url", null);
        p.folder = o.optString("folder", null);
        p.filePath = o.optString("filePath", null);
        p.fileName = o.optString("fileName", null);
        p.fraction = (float) o.optDouble("fraction", 0);
        p.totalSize = o.optLong("totalSize", -1);
        p.currentSize = o.optLong("currentSize", 0);
        p.status = o.optInt("status", NONE);
        p.priority = o.optInt("priority", 0);
        p.date = o.optLong("date", System.currentTimeMillis());
        p.extra1 = o.isNull("extra1") ? null : o.optString("extra1");
        p.extra2 = o.isNull("extra2") ? null : o.optString("extra2");
        p.extra3 = o.isNull("extra3") ? null : o.optString("extra3");
        if (o.has("exception")) {
            p.exception = new Exception(o.optString("exception"));
        }
        if (p.url != null) {
            GetRequest<Object> request = new GetRequest<Object>(p.url);
            JSONObject headers = o.optJSONObject("headers");
            if (headers != null) {
                for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                    String key = it.next();
                    request.headers(key, headers.optString(key));
                }
            }
            p.request = request;
        }
        return p;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Progress)) return false;
        Progress other = (Progress) o;
        return tag != null ? tag.equals(other.tag) : other.tag == null;
    }

    @Override
    public int hashCode() {
        return tag != null ? tag.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", " + currentSize + "/" + totalSize
                + ", filePath=" + filePath + "}";
    }
}
