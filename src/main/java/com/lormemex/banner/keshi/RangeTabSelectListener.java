/*
 * Stores the newly selected tab index on the 新包邮9块9类别 owner and refreshes that tab's page. Index 0
 * is only recorded and is not refreshed; unselect events are ignored.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class RangeTabSelectListener implements TabSelectListener {
		final 新包邮9块9类别 owner;
		RangeTabSelectListener(新包邮9块9类别 owner) {
	       this.owner = owner;
	   }
	    @Override
	   public void onTabUnselected(int oldIdx) {
	   }
	    @Override
	   public void onTabSelected(int newIdx) {
	        owner.selectedIndex = newIdx;
	       // Pages above index 0 are refreshed on every selection, including reselection of the
	       // same index.
	       if(newIdx>0){
	       owner.pages.get(newIdx).refresh();
	       }
	   }
	}
