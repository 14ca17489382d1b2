/*
 * Click handler that selects tab 3, redraws the Leitab's tabs, and then notifies its listener
 * through onTabSync with the tabType.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class TabClickListenerE implements View.OnClickListener {
    final Leitab leitab;

    TabClickListenerE(Leitab leitab) {
        this.leitab = leitab;
    }

    public void onClick(View view) {
        this.leitab.selectTab(3);
        this.leitab.refreshTabs();
        this.leitab.listener.onTabSync(this.leitab.tabType);
    }
}
