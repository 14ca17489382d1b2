package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class OwnerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	   final u5305u90ae9u57579u4e3bu9875 owner;
	   OwnerRefreshListener(u5305u90ae9u57579u4e3bu9875 owner) {
       this.owner = owner;
   }
   @Override
   public void onRefresh() {
       // A pull-to-refresh gesture reloads the owner's current content.
       owner.reloadCurrent();
   }
}
