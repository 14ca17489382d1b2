/*
 * Runs after the background image has been saved: it reloads ThemeHelper from the cache file and
 * then calls application.runAllTasks, so those tasks run against the reloaded theme.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.detail.application;
import com.lormemex.zsqdlb.util.FileSaver;

/**
 *  背景图写入完成后的回调，负责刷新主题
 */
class ThemeImageCallback implements FileSaver.FileSaveListener {
    final ThemeImageLoader owner;

    ThemeImageCallback(ThemeImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result, int code) {
        ThemeHelper.reloadTheme();
        application.runAllTasks();
    }
}
