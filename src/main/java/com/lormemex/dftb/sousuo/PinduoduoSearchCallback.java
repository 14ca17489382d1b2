/*
 * Restores the owner's search UI when GoodsListView reports back. Loading is hidden and the search
 * bar shown, the placeholder appears only when hasResults is false, and the bar's list is made
 * transparent in that same case.
 */
package com.lormemex.dftb.sousuo;

import android.view.View;

import com.lormemex.zsq.pinduoduo.GoodsListView;

class PinduoduoSearchCallback implements GoodsListView.SearchListener {
    final CategorySearchView owner;

    PinduoduoSearchCallback(CategorySearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchToggled(boolean hasResults) {
        owner.loadingView.setVisibility(View.INVISIBLE);
        owner.searchBar.setVisibility(View.VISIBLE);
        if (hasResults) {
            owner.placeholderView.setVisibility(View.GONE);
        } else {
            owner.placeholderView.setVisibility(View.VISIBLE);
        }
        owner.searchBar.setListTransparent(!hasResults);
    }
}
