/*
 * Done button handler that forwards the click to the owning Leitab's controller.confirm().
 */
package com.lormemex.banner.keshi;

import android.view.View;

class LeitabDoneClickListener implements View.OnClickListener {
    final Leitab owner;

    LeitabDoneClickListener(final Leitab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.controller.confirm();
    }
}
