/*
 * Click handler that selects tab 2, redraws the Leitab's tabs, and then notifies its listener
 * through onTabSync with the tabType.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class TabClickListenerD implements View.OnClickListener {
    final Leitab leitab;

    TabClickListenerD(Leitab leitab) {
        this.leitab = leitab;
    }

    public void onClick(View view) {
        this.leitab.selectTab(2);
        this.leitab.refreshTabs();
        this.leitab.listener.onTabSync(this.leitab.tabType);
    }
}
