/*
 * Fetches a video list with a signed GET carrying the token header, stores the returned array in
 * the peizhi preference and passes it to a VideoListener. The two static readers later return that
 * stored array without any request, falling back to an empty array. A failed parse leaves the
 * stored copy unchanged and gives the listener an empty array.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLoader implements HttpCallback {
    public interface VideoListener {
        void onVideosLoaded(JSONArray videos);
    }
    VideoListener listener;
    String videoUrl = "";

    public VideoLoader(VideoListener listener) {
        this.listener = listener;
        this.videoUrl = "http://media.example/api/video.php";
    }

    public void loadVideos() {
        String[] h = {"token"}; String[] hv = {UserSession.getToken()};
        String url = videoUrl + "?timestamp=" + TimeUtil.getTimestamp(2);
        // Sends flag 1, the only flag onResult handles.
        sendRequest(1, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
    }

    /**
     * Parses the stored peizhi text, defaulting to "[]" when nothing is stored; stored text that
     * is not a JSON array gives an empty array.
     */
    public static JSONArray readConfigArray() {
        JSONArray arr;
        try {
            arr = new JSONArray(PrefsUtil.getString("peizhi", "", "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            arr = new JSONArray();
        }
        return arr;
    }

    /**
     * Performs the same read as readConfigArray, with the same defaults and the same fallback to
     * an empty array.
     */
    public static JSONArray getCachedConfig() {
        JSONArray arr;
        try {
            arr = new JSONArray(PrefsUtil.getString("peizhi", "", "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            arr = new JSONArray();
        }
        return arr;
    }

    public void sendRequest(int flag, String url, byte[] data, String[] headers, String[] headValues, String encode, int timeout, String mode, boolean signed, String label) {
        new HttpRequest(flag, url, data, headers, headValues, encode, timeout, this, mode, signed, label, new int[0]);
    }

    @Override
    public void onResult(String respString, String url, int flag) {
        if (flag == 1) {
            try {
                JSONObject json = new JSONObject(respString);
                PrefsUtil.putString("peizhi", "", json.getJSONArray("").toString());
                PrefsUtil.putString("peizhi", "", json.getJSONArray("").toString());
                // The listener gets the same array that was just stored, so a later static read
                // returns what this callback saw.
                this.listener.onVideosLoaded(json.getJSONArray(""));
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onVideosLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] data, String url, int flag) {
    }
}
