/*
 * On every global layout pass, gives the owner adapter's page holder a container height equal to
 * the owner's height minus 39 dp converted to pixels.
 */
package com.lormemex.banner.keshi;

import android.view.ViewTreeObserver;

import com.common.util.AppUtil;

class OwnerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	   final 包邮9块9主页 owner;
	   OwnerGlobalLayoutListener(包邮9块9主页 owner) {
       this.owner = owner;
   }
   @Override
   public void onGlobalLayout() {
       int height = owner.getHeight() - AppUtil.dp2px(39);
				  owner.adapter.pageHolder.set容器高度(height);
   }
}
