/*
 * Stores the selected tab index on the 新包邮9块9主页 owner and refreshes the page at that index, index
 * 0 included. Unselect events are ignored.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class TabSelectListener2 implements TabSelectListener {
		final 新包邮9块9主页 owner;
		TabSelectListener2(新包邮9块9主页 owner) {
	       this.owner = owner;
	   }
	    @Override
	   public void onTabUnselected(int oldIdx) {
	   }
	    @Override
	   public void onTabSelected(int newIdx) {
	        owner.selectedIndex = newIdx;
	       owner.pages.get(newIdx).refresh();
	   }
	}
