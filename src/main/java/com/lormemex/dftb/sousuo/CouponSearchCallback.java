/*
 * Updates the owner's views when a search reports back. The loading view becomes INVISIBLE, so it
 * keeps its layout space, and the search bar is shown. With no results the placeholder appears,
 * and setListTransparent always gets the inverse of hasResults.
 */
package com.lormemex.dftb.sousuo;

import android.view.View;

import com.lormemex.banner.keshi.CategoryProductView2;

class CouponSearchCallback implements CategoryProductView2.SearchCallback {
    final FirstOrderSearchView owner;

    CouponSearchCallback(FirstOrderSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchStateChanged(boolean hasResults) {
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
