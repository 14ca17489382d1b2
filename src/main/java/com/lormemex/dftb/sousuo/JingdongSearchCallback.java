/*
 * Moves the owner from its loading state to results when the widget reports back. The loading view
 * is hidden and the widget shown, the empty view appears only when isSearching is false, and
 * setListTransparent gets the opposite of isSearching.
 */
package com.lormemex.dftb.sousuo;

import android.view.View;

import com.lormemex.zsq.Jingdong.LeitabHost;

class JingdongSearchCallback implements LeitabHost.SearchCallback {
    final JingdongSearchView owner;

    JingdongSearchCallback(JingdongSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchStateChanged(boolean isSearching) {
        owner.loadingView.setVisibility(View.INVISIBLE);
        owner.searchWidget.setVisibility(View.VISIBLE);
        if (isSearching) {
            owner.emptyView.setVisibility(View.GONE);
        } else {
            owner.emptyView.setVisibility(View.VISIBLE);
        }
        owner.searchWidget.setListTransparent(!isSearching);
    }
}
