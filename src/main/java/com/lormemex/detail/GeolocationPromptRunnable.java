/*
 * Posted to the UI thread by BrowserChromeClient's geolocation prompt; asks the browser activity
 * to request permissions and reload.
 */
package com.lormemex.detail;

class GeolocationPromptRunnable implements Runnable {
    final BrowserChromeClient chrome;

    GeolocationPromptRunnable(BrowserChromeClient browserChromeClient) {
        this.chrome = browserChromeClient;
    }

    @Override
    public void run() {
        chrome.activity.requestPermissionsAndReload();
    }
}
