/*
 * Chrome-side callbacks for the MkyyLiulanqi browser's WebView. They silence JavaScript alert,
 * confirm and prompt dialogs and ask the user before a page gets geolocation. They also pass
 * fullscreen video views to the activity, copy the page title into the title bar when no title was
 * given, and send file-upload requests to the activity's share dialog. The state they use lives in
 * the activity: title, titleView, and uploadMessageArray, which holds the pending file-chooser
 * callback until the dialog's choice or cancellation answers it.
 */
package com.lormemex.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class BrowserChromeClient extends WebChromeClient {
    final MkyyLiulanqi activity;

    BrowserChromeClient(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    /**
     * Calling cancel and returning true consumes the alert, so no dialog appears and the script
     * carries on as if it had been dismissed.
     */
    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        jsResult.cancel();
        return true;
    }

    /**
     * A cancelled confirm reports false to the page script, and no dialog is shown.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        jsResult.cancel();
        return true;
    }

    /**
     * The prompt is cancelled, so the script gets no typed value.
     */
    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        jsPromptResult.cancel();
        return true;
    }

    /**
     * Two things start together here. On the UI thread the activity requests permissions and
     * reloads, through GeolocationPromptRunnable. A dialog also shows the origin: OK grants it
     * without retaining the grant, while Cancel or dismissing the dialog denies it.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissions.Callback callback) {
        activity.runOnUiThread(new GeolocationPromptRunnable(this));
        new AlertDialog.Builder(activity)
                .setMessage(str)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(str, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(str, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(str, false, false);
                    }
                })
                .show();
    }

    /**
     * A blank frame is shown while a video loads; -1 is MATCH_PARENT for both width and height.
     */
    @Override
    public View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        activity.showCustomView(view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        activity.hideCustomView();
    }

    /**
     * The page's title replaces the bar text only when the activity's own title is empty, so a
     * title passed in by the caller stays.
     */
    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        if (activity.title.length() == 0) {
            activity.titleView.setText(str);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    /**
     * Returning true tells WebView the callback will be answered later.
     * FileChooserCallback.onCancel answers it with null when the dialog is dismissed.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        activity.uploadMessageArray = valueCallback;
        activity.showShareDialog();
        return true;
    }
}
