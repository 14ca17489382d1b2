package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class RangeTabSelectListener implements TabSelectListener {
		final u65b0u5305u90ae9u57579u7c7bu522b owner;
		RangeTabSelectListener(u65b0u5305u90ae9u57579u7c7bu522b owner) {
	       this.owner = owner;
	   }
	    @Override
	   public void onTabUnselected(int oldIdx) {
	   }
	    @Override
	   public void onTabSelected(int newIdx) {
	        owner.selectedIndex = newIdx;
	       // Tab 0 only records the selection. Its page is never refreshed from here; only higher
	       // tabs are.
	       if(newIdx>0){
	       owner.pages.get(newIdx).refresh();
	       }
	   }
	}
