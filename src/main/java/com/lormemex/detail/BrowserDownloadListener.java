package com.lormemex.detail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.common.util.AppUtil;

/**
 * A page's download (a file or an installer) is handed to the system, which downloads it.
 */
class BrowserDownloadListener implements DownloadListener {
    final Liulanqi browser;

    BrowserDownloadListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast("无法下载该文件");
        }
    }
}
