/*
 * Click handler that selects tab 0, redraws the Leitab's tabs, and then notifies its listener
 * through onTabSync with the tabType.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class TabClickListenerB implements View.OnClickListener {
    final Leitab leitab;

    TabClickListenerB(Leitab leitab) {
        this.leitab = leitab;
    }

    public void onClick(View view) {
        this.leitab.selectTab(0);
        this.leitab.refreshTabs();
        this.leitab.listener.onTabSync(this.leitab.tabType);
    }
}
