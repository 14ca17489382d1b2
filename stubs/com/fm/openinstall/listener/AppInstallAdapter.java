// Stand-in for the OpenInstall SDK's install-parameter listener (com.fm.openinstall.listener.AppInstallAdapter).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the install parameters (channel and data) that OpenInstall.getInstall delivers.
 */
public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
