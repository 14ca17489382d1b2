/*
 * Checks a remote update service for newer versions and reports the results through an
 * UpdateListener. Each request carries a unique id that onResult branches on. 206 and 207 are the
 * first checks, from checkUpdate and checkSoft; an empty reply falls back to 306 or 307, using the
 * mark saved in currentMark or storeMark. 208 falls back to 308 the same way, and 901 parses an
 * app-store page fetched by checkStore. The two header arrays are shared and refilled before each
 * check. showUpdate records the last offered url and force flag in static fields before notifying
 * the listener.
 */
package com.lormemex.zsq.update;

import android.content.Context;
import android.text.Html;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker implements HttpCallback {

    /**
     * Two-slot header arrays reused by every request; the check methods overwrite both slots
     * before sending, and checkStore sends whatever they last held.
     */
    String[] headerNames = new String[2];
    String[] headerValues = new String[2];
    String baseUrl = "";
    /**
     * Mark from the latest checkUpdate, reused by the 306 fallback when the 206 reply is empty.
     */
    String currentMark = "";
    /**
     * Mark used to build the 308 fallback after an empty 208 reply.
     */
    String pendingMark = "";
    Context context;
    /**
     * Mark from the latest checkSoft, reused by the 307 fallback.
     */
    String storeMark = "";
    UpdateListener listener;
    /**
     * Url and force flag from the most recent showUpdate call, kept static so they can be read
     * without this instance.
     */
    public static String lastUrl = "";
    public static boolean forceUpdate = false;

    //构造
    public UpdateChecker(Context context, UpdateListener listener) {
        initBaseUrl();
        this.context = context;
        this.listener = listener;
    }

    public void initBaseUrl() {
        baseUrl = ImageUrls.decrypt("");
    }

    /**
     * Starts the primary check as id 206 and passes mark as the remote mark, so onResult can
     * compare it with R.string.app_biaoshi.
     */
    public void checkUpdate(String mark) {
        currentMark = mark;
        headerNames[0] = "Connection";
        headerValues[0] = "keep-alive";
        headerNames[1] = "Content-Type";
        headerValues[1] = "application/x-www-form-urlencoded";

        // replaceAll treats the mark as a replacement pattern, so a '$' or '\' in it is
        // interpreted rather than copied into the path.
        String address = "http://updates.example/soft/s/xxoo.html".replaceAll("xxoo", mark);
        String rawPostData = "mark=" + mark;
        requestWithMark(206, address, rawPostData.getBytes(), headerNames, headerValues, "", 5000, "GET", true, mark);
    }

    /**
     * Sends a request whose reply reaches onResult with the given unique id; requestWithMark below
     * differs only in the extra remotMark argument handed to HttpRequest.
     */
    public void request(int uniqueId, String address, byte[] rawPostData, String[] customHeaderNames, String[] customHeaderValues, String encoding, int retryTimes, String method, boolean useCache) {

        new HttpRequest(uniqueId, address, rawPostData, customHeaderNames, customHeaderValues, encoding, retryTimes, this, method, useCache);
    }

    public void requestWithMark(int uniqueId, String address, byte[] rawPostData, String[] customHeaderNames, String[] customHeaderValues, String encoding, int retryTimes, String method, boolean useCache, String remotMark) {
        new HttpRequest(uniqueId, address, rawPostData, customHeaderNames, customHeaderValues, encoding, retryTimes, this, method, useCache, remotMark);
    }

    //回调，和requ对应
    @Override
    public void onResult(String result, String remotMark, int unique) {
        // The unique ids differ, so at most one block runs per call. In the version blocks a
        // remote version is newer when its element 1 is higher, or when element 1 is at least
        // equal and element 2 is higher. For example, local 1.5/3 against remote 1.5/4 is newer,
        // but against remote 1.4/9 it is not.
        if (unique == 901) {
            // The 901 reply is a page; its JSON is the text between window.AppInfoData= and the
            // next semicolon, and appDetail holds newFeature, versionName and apkUrl.
            String versionString = StringUtils.extract(result, "window.AppInfoData=", ";");
            // The local version elements 1 and 2 come from AppUtils.getVersionNames; unlike the
            // other version blocks, no floor of 1.00 is applied here.
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            float localVersion2 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[2]);
            try {
                JSONObject jo = new JSONObject(versionString);
                JSONObject jo2 = jo.getJSONObject("appDetail");
                String log = jo2.optString("newFeature");
                String version = jo2.optString("versionName");
                String url = jo2.optString("apkUrl");
                float remoteVersion1 = Float.parseFloat(AppUtils.splitVersion(version)[1]);
                float remoteVersion2 = Float.parseFloat(AppUtils.splitVersion(version)[2]);
                // A newer store version is only offered as an optional update, with mustUpdate
                // false.
                if (remoteVersion1 > localVersion1 || (remoteVersion1 >= localVersion1 && remoteVersion2 > localVersion2)) {
                    showUpdate(false, version, log, url);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Reply to the primary check. An empty body triggers the fallback below; otherwise data
        // holds version, url, log, a required mark, and an HTML-escaped JSON remark.
        if (unique == 206) {
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            float localVersion2 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[2]);
            // Flooring element 1 at 1.00 means a local 0.9 with element 2 at 0 compares as 1.0/0.
            // The default remote 1.0, with element 2 left at 0 without an override, is then not
            // newer, since 1.0 > 1.0 and 0 > 0 are both false.
            if (localVersion1 < 1.00f) {
                localVersion1 = 1.00f;
            }
            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    float remoteVersion1 = Float.parseFloat(jo2.optString("version", "1.0"));
                    float remoteVersion2 = 0;
                    String url = jo2.optString("url");
                    String log = jo2.optString("log");
                    // The remark is HTML-unescaped and its single quotes become double quotes so
                    // it parses as JSON; a parse failure jumps to the catch and skips the notice
                    // and onInstall.
                    String remark = StringUtils.replace(Html.fromHtml(jo2.optString("remark", "")).toString(), "'", "\"");
                    JSONObject jo3 = new JSONObject(remark);
                    String dmark = jo2.getString("mark");
                    // Saving happens before the version comparison, so the remark is stored
                    // whether or not an update is offered.
                    ApiUrls.save(dmark, remark);

                    String checkremark = jo3.optString("xbanbengx");
                    // A non-empty xbanbengx in the remark overrides both remote elements and
                    // replaces data.version, so the dialog shows that overriding version string.
                    if (checkremark.length() > 0) {
                        remoteVersion1 = Float.parseFloat(AppUtils.splitVersion(checkremark)[1]);
                        remoteVersion2 = Float.parseFloat(AppUtils.splitVersion(checkremark)[2]);
                        jo2.put("version", checkremark);
                    }

                    if (!(remoteVersion1 > localVersion1 || (remoteVersion1 >= localVersion1 && remoteVersion2 > localVersion2))) {
                        // When the reply offers nothing newer and the remote element 1 is exactly
                        // 1.0, the app-store page is checked, but only if the request's mark
                        // equals R.string.app_biaoshi.
                        if (remoteVersion1 == 1.0 && remotMark.equals(AppContext.getContext().getString(R.string.app_biaoshi))) {
                            checkStore();
                        }

                    } else {
                        //隐性的发现新版本
                        if (Integer.parseInt(jo3.optString("gengxin", "0")) == 1) {
                            // gengxin of 1 makes this a mandatory update; any other number takes
                            // the optional branch below.
                            showUpdate(true, jo2.optString("version", "1.0"), log, url);
                        } else {
                            showUpdate(false, jo2.optString("version", "1.0"), log, url);
                        }
                    }
                    String gonggao = jo3.optString("gonggao");
                    // A non-empty gonggao goes to the listener through showNotice, whatever the
                    // version outcome.
                    if (gonggao.length() > 0) {
                        showNotice(gonggao);
                    }
                    // onInstall receives the server's mark and runs only when the whole reply
                    // parsed.
                    listener.onInstall(dmark);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply for the app's own mark also falls back to the app-store
                    // check.
                    if (remotMark.equals(AppContext.getContext().getString(R.string.app_biaoshi))) {
                        checkStore();
                    }
                }
            } else {
                // On an empty reply, the app's own mark goes straight to the app-store check, and
                // any other mark is retried once as id 306 using currentMark.
                if (remotMark.equals(AppContext.getContext().getString(R.string.app_biaoshi))) {
                    checkStore();
                } else {
                    headerNames[0] = "Connection";
                    headerValues[0] = "keep-alive";
                    headerNames[1] = "Content-Type";
                    headerValues[1] = "application/x-www-form-urlencoded";
                    String address = "http://updates.example/soft/s/xxoo.html".replaceAll("xxoo", currentMark);
                    String rawPostData = "mark=" + currentMark;
                    request(306, address, rawPostData.getBytes(), headerNames, headerValues, "", 5000, "GET", true);
                }

            }


        }
        // The fallback reply is handled like 206, except that an empty body or a parse failure
        // ends the check without a retry or a store check.
        if (unique == 306) {
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            float localVersion2 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[2]);
            if (localVersion1 < 1.00f) {
                localVersion1 = 1.00f;
            }
            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    float remoteVersion1 = Float.parseFloat(jo2.optString("version", "1.0"));
                    float remoteVersion2 = 0;
                    String url = jo2.optString("url");
                    String log = jo2.optString("log");
                    String remark = StringUtils.replace(Html.fromHtml(jo2.optString("remark", "")).toString(), "'", "\"");
                    JSONObject jo3 = new JSONObject(remark);
                    String dmark = jo2.getString("mark");
                    ApiUrls.save(dmark, remark);

                    String checkremark = jo3.optString("xbanbengx");
                    if (checkremark.length() > 0) {
                        remoteVersion1 = Float.parseFloat(AppUtils.splitVersion(checkremark)[1]);
                        remoteVersion2 = Float.parseFloat(AppUtils.splitVersion(checkremark)[2]);
                        jo2.put("version", checkremark);
                    }

                    if (!(remoteVersion1 > localVersion1 || (remoteVersion1 >= localVersion1 && remoteVersion2 > localVersion2))) {
                        if (remoteVersion1 == 1.0 && remotMark.equals(AppContext.getContext().getString(R.string.app_biaoshi))) {
                            checkStore();
                        }

                    } else {
                        //隐性的发现新版本
                        if (Integer.parseInt(jo3.optString("gengxin", "0")) == 1) {
                            showUpdate(true, jo2.optString("version", "1.0"), log, url);
                        } else {
                            showUpdate(false, jo2.optString("version", "1.0"), log, url);
                        }
                    }
                    String gonggao = jo3.optString("gonggao");
                    if (gonggao.length() > 0) {
                        showNotice(gonggao);
                    }
                    listener.onInstall(dmark);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //检查软件
        if (unique == 207) {
            // Reply to checkSoft, parsed like 206. When nothing newer is offered, the listener's
            // onUpdateConfirm is called, and gonggao and onInstall are not handled here.
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            float localVersion2 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[2]);
            if (localVersion1 < 1.00f) {
                localVersion1 = 1.00f;
            }
            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    float remoteVersion1 = Float.parseFloat(jo2.optString("version", "1.0"));
                    float remoteVersion2 = 0;
                    String url = jo2.optString("url");
                    String log = jo2.optString("log");
                    String remark = StringUtils.replace(Html.fromHtml(jo2.optString("remark", "")).toString(), "'", "\"");
                    JSONObject jo3 = new JSONObject(remark);
                    String dmark = jo2.getString("mark");
                    ApiUrls.save(dmark, remark);

                    String checkremark = jo3.optString("xbanbengx");
                    if (checkremark.length() > 0) {
                        remoteVersion1 = Float.parseFloat(AppUtils.splitVersion(checkremark)[1]);
                        remoteVersion2 = Float.parseFloat(AppUtils.splitVersion(checkremark)[2]);
                        jo2.put("version", checkremark);
                    }

                    if (!(remoteVersion1 > localVersion1 || (remoteVersion1 >= localVersion1 && remoteVersion2 > localVersion2))) {

                        listener.onUpdateConfirm();

                    } else {
                        //隐性的发现新版本
                        if (Integer.parseInt(jo3.optString("gengxin", "0")) == 1) {
                            showUpdate(true, jo2.optString("version", "1.0"), log, url);
                        } else {
                            showUpdate(false, jo2.optString("version", "1.0"), log, url);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty reply is retried once as id 307 with storeMark; 307 handles its reply
                // the same way but stops on an empty body.
                headerNames[0] = "Connection";
                headerValues[0] = "keep-alive";
                headerNames[1] = "Content-Type";
                headerValues[1] = "application/x-www-form-urlencoded";
                String address = "http://updates.example/soft/s/xxoo.html".replaceAll("xxoo", storeMark);
                String rawPostData = "mark=" + storeMark;
                request(307, address, rawPostData.getBytes(), headerNames, headerValues, "", 5000, "GET", true);

            }
        }
        if (unique == 307) {
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            float localVersion2 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[2]);
            if (localVersion1 < 1.00f) {
                localVersion1 = 1.00f;
            }
            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    float remoteVersion1 = Float.parseFloat(jo2.optString("version", "1.0"));
                    float remoteVersion2 = 0;
                    String url = jo2.optString("url");
                    String log = jo2.optString("log");
                    String remark = StringUtils.replace(Html.fromHtml(jo2.optString("remark", "")).toString(), "'", "\"");
                    JSONObject jo3 = new JSONObject(remark);
                    String dmark = jo2.getString("mark");
                    ApiUrls.save(dmark, remark);

                    String checkremark = jo3.optString("xbanbengx");
                    if (checkremark.length() > 0) {
                        remoteVersion1 = Float.parseFloat(AppUtils.splitVersion(checkremark)[1]);
                        remoteVersion2 = Float.parseFloat(AppUtils.splitVersion(checkremark)[2]);
                        jo2.put("version", checkremark);
                    }

                    if (!(remoteVersion1 > localVersion1 || (remoteVersion1 >= localVersion1 && remoteVersion2 > localVersion2))) {

                        listener.onUpdateConfirm();

                    } else {
                        //隐性的发现新版本
                        if (Integer.parseInt(jo3.optString("gengxin", "0")) == 1) {
                            showUpdate(true, jo2.optString("version", "1.0"), log, url);
                        } else {
                            showUpdate(false, jo2.optString("version", "1.0"), log, url);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The reply needs only data.url, which is passed to onUpdateAvailable with the request's
        // mark; a missing url throws JSONException and nothing is reported.
        if (unique == 208) {
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            if (localVersion1 < 1.30f) {
            }
            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    String url = jo2.get("url").toString();
                    listener.onUpdateAvailable(remotMark, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //备份验证
                String xmark = pendingMark;
                headerNames[0] = "Connection";
                headerValues[0] = "keep-alive";
                headerNames[1] = "Content-Type";
                headerValues[1] = "application/x-www-form-urlencoded";
                String address = "http://updates.example/soft/i/xxoo.html".replaceAll("xxoo", xmark);

                // Unlike the other requests, the body is the bare mark with no "mark=" prefix, and
                // the original remotMark rather than xmark is passed to requestWithMark.
                String rawPostData = "" + xmark;
                requestWithMark(308, address, rawPostData.getBytes(), headerNames, headerValues, "", 5000, "GET", true, remotMark);

            }

        }
        // Fallback for 208, with no further retry on an empty body.
        if (unique == 308) {
            float localVersion1 = Float.parseFloat(AppUtils.getVersionNames(context, context.getPackageName())[1]);
            if (localVersion1 < 1.30f) {
            }

            if (result.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jo2 = jo.getJSONObject("data");
                    String url = jo2.get("url").toString();
                    listener.onUpdateAvailable(remotMark, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //二进制操作
    @Override
    public void onBytes(byte[] result, String remotMark, int unique) {

    }

    /**
     * Announcements reach the listener through onUrlOpen.
     */
    public void showNotice(String gonggao) {
        listener.onUrlOpen(gonggao);
    }

    /**
     * The static fields are set before the listener is called, so they already match when
     * onUpdateDialog runs.
     */
    public void showUpdate(boolean mustUpdate, String version, String log, String url) {
        lastUrl = url;
        forceUpdate = mustUpdate;
        listener.onUpdateDialog(mustUpdate, version, log, url);
    }

    /**
     * Software check as id 207; qz is kept in storeMark for the 307 fallback.
     */
    public void checkSoft(String qz) {
        this.storeMark = qz;
        headerNames[0] = "Connection";
        headerValues[0] = "keep-alive";
        headerNames[1] = "Content-Type";
        headerValues[1] = "application/x-www-form-urlencoded";

        String address = "http://updates.example/soft/s/xxoo.html".replaceAll("xxoo", qz);

        String rawPostData = "mark=" + qz;
        request(207, address, rawPostData.getBytes(), headerNames, headerValues, "", 5000, "GET", true);
    }

    /**
     * Requests the public app-store page for this package as id 901 with an empty body, reusing
     * the header arrays as they were last filled.
     */
    public void checkStore() {
        String addresss = "https://a.app.qq.com/o/simple.jsp?pkgname=" + AppContext.getContext().getPackageName();
        request(901, addresss, new byte[0], headerNames, headerValues, "UTF-8", 5000, "GET", true);
    }
}
