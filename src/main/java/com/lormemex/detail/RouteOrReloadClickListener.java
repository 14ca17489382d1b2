/*
 * In launchMode 1 the tap calls 弹出线路菜单 with the tapped view. In any other mode it clears
 * launchingMain and reloads the current page.
 */
package com.lormemex.detail;

import android.view.View;

class RouteOrReloadClickListener implements View.OnClickListener {
    final MkyyLiulanqi activity;

    RouteOrReloadClickListener(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.launchMode == 1) {
            activity.弹出线路菜单(view);
            return;
        }
        activity.launchingMain = false;
        activity.webView.reload();
    }
}
