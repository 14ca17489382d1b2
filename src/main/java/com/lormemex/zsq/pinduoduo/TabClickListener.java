/*
 * Forwards a click on a tab view to the owning Leitab's listener as a category change; that
 * listener must be set before any click arrives.
 */
package com.lormemex.zsq.pinduoduo;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final Leitab tab;

    TabClickListener(Leitab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        this.tab.listener.onCategoryChanged();
    }
}
