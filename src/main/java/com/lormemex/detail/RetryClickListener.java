/*
 * Retries from a detail page's failure view. An okxiangqingjd owner is sent to onBuyClicked. A PDD
 * owner hides its error view, shows the loading dialog, and requests the detail again by goods and
 * search id.
 */
package com.lormemex.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    final okxiangqingpdd pddOwner;

    RetryClickListener(okxiangqingjd owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    /** The PDD detail page's failure view: asks the detail again. */
    RetryClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View view) {
        if (pddOwner != null) {
            pddOwner.errorView.setVisibility(View.INVISIBLE);
            pddOwner.loadingDialog.show();
            // primaryLoader is used first, and detailLoader only when primaryLoader is null. With
            // neither set, only the dialog appears.
            if (pddOwner.primaryLoader != null) {
                pddOwner.primaryLoader.loadDetail(pddOwner.goodId, pddOwner.searchId);
            } else if (pddOwner.detailLoader != null) {
                pddOwner.detailLoader.loadDetail(pddOwner.goodId, pddOwner.searchId);
            }
            return;
        }
        owner.onBuyClicked();
    }
}
