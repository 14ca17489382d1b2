/*
 * Click handler that, like the reset handler, only calls refresh on its Wode activity.
 */
package com.lormemex.detail;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final Wode activity;

SaveClickListener(Wode Wode) {
    this.activity = Wode;
}

@Override
public void onClick(View paramView) {
    activity.refresh();
}
}
