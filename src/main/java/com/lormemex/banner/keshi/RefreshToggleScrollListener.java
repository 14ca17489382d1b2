/*
 * Turns pull-to-refresh on the owner on or off while its list scrolls. Refresh is enabled only
 * while the first attached child carries the tag 0, and disabled for any other numeric tag. An
 * empty layout, an untagged child, or a manager that is not a LinearLayoutManager leaves the
 * current setting unchanged.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RefreshToggleScrollListener extends RecyclerView.OnScrollListener {
	  final 包邮9块9主页 owner;
	RefreshToggleScrollListener(包邮9块9主页 owner) {
		   this.owner = owner;
	   }
	   @Override
	   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		   // 判断当前recyclerView的view是否已经到达最顶端
		   	  RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		   	  if (manager instanceof LinearLayoutManager) {
		   	  LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
			  if (layoutManager.getChildCount()>0) {
			    // 获取第一个子view
			    View firstVisibleItem = layoutManager.getChildAt(0);
			    // Children without a tag are skipped, so refresh keeps its last state while such a
			    // view is at the top.
			    if (firstVisibleItem.getTag() != null) {
			     // The tag's string form must parse as an int. Any other text makes parseInt throw
			     // NumberFormatException out of onScrolled.
			     int firstVisisbleItemPosition = Integer.parseInt(firstVisibleItem.getTag().toString());
			      // 判断是否是0
			        if (firstVisisbleItemPosition == 0) {
			         // 启动刷新
			         owner.refreshLayout.setEnabled(true);
			        } else {
			         // 反之禁止刷新
			          owner.refreshLayout.setEnabled(false);
			        }
			     }
			  }
		   	  }
	   }
	   @Override
	   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	    super.onScrollStateChanged(recyclerView, newState);
	   }
	}
