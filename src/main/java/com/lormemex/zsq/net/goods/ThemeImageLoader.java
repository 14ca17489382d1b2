/*
 * Makes sure the configured background image is in the cache, then refreshes ThemeHelper.
 * Construction triggers fetchThemeImage. If the file is already cached, the theme reloads
 * immediately; otherwise the image URL is downloaded with request id 0. onBytes writes the
 * downloaded bytes to the cache path and hands them to FileSaver, whose ThemeImageCallback
 * performs the reload. The context argument is not used.
 */
package com.lormemex.zsq.net.goods;

import android.content.Context;

import com.lormemex.detail.application;
import com.lormemex.zsq.net.DownloadRequest;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsqdlb.util.FileSaver;
import com.lormemex.zsqdlb.util.FileUtil;

/**
 *  下载服务端配置的 img750 背景图到本地缓存，完成后刷新 ThemeHelper 状态。
 */
public class ThemeImageLoader implements HttpCallback {

    public ThemeImageLoader(Context context) {
        fetchThemeImage();
    }

    /**
     *  本地缓存不存在时下载 img750 背景图，已存在时直接刷新主题
     *  仅当主题开关开启且 ThemeHelper 有有效缓存路径时才执行
     */
    private void fetchThemeImage() {
        // With the switch off or no img750 URL, nothing runs, including runAllTasks.
        if (!ThemeHelper.isThemeEnabled() || ThemeHelper.getImg750CachePath().length() <= 0) {
            return;
        }
        if (!FileUtil.exists(ThemeHelper.getImg750CachePath())) {
            // DownloadRequest delivers the payload through onBytes; onResult stays empty.
            sendRequest(0, ThemeHelper.getImg750Url(), null, new String[]{}, new String[]{}, "utf-8", 10000, "GET", true, "");
        } else {
            ThemeHelper.reloadTheme();
            application.runAllTasks();
        }
    }

    @Override
    public void onResult(String result, String extra, int id) {
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int id) {
        // A null payload, or a config whose URL was cleared meanwhile, skips both the write and
        // the reload.
        if (bytes != null && ThemeHelper.getImg750CachePath().length() > 0) {
            FileUtil.write(ThemeHelper.getImg750CachePath(), bytes);
            new FileSaver(ThemeHelper.getImg750CachePath(), bytes, 0, new ThemeImageCallback(this));
        }
    }

    /**
     *  发送下载背景图的 HTTP 请求
     */
    public void sendRequest(int id, String url, byte[] data, String[] names, String[] values, String encoding, int timeout, String method, boolean isBackground, String tag) {
        new DownloadRequest(id, url, data, names, values, encoding, timeout, this, method, isBackground, tag);
    }
}
