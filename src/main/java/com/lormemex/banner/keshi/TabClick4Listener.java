package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.detail.Caotao;

/**
 * Tab 4 click: forwards to the tab listener, or opens Caotao when none is set.
 */
class TabClick4Listener implements View.OnClickListener {
    private final Ok喵喵抢tab tabHost;

    TabClick4Listener(Ok喵喵抢tab host) { this.tabHost = host; }

    @Override
    public void onClick(View v) {
        if (tabHost.tabListener == null) {
            Caotao.openByCategory(tabHost.getContext(), "MMQ");
            return;
        }
        tabHost.tabListener.onTabClick(4);
    }
}
