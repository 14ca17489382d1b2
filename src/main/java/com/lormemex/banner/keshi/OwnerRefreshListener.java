/*
 * Forwards a swipe-to-refresh gesture to the owner's reloadCurrent, so pulling down reloads
 * whatever page the owner treats as current.
 */
package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class OwnerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	   final 包邮9块9主页 owner;
	   OwnerRefreshListener(包邮9块9主页 owner) {
       this.owner = owner;
   }
   @Override
   public void onRefresh() {
       owner.reloadCurrent();
   }
}
