/*
 * Click handler that passes a click on to the Leitab listener's onTabFour, along with the tab
 * bar's tabType.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;

class TabClickListenerA implements View.OnClickListener {
    final Leitab leitab;

    TabClickListenerA(Leitab leitab) {
        this.leitab = leitab;
    }

    public void onClick(View view) {
        this.leitab.listener.onTabFour(this.leitab.tabType);
    }
}
