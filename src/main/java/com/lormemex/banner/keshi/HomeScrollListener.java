/*
 * Drives the home header from the list's scroll position. The top child's tag, which must hold
 * integer text, gives the position that sets the header offset, pull-to-refresh, the marquee and
 * banner autoplay.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {
	final HomeFragmentView host;

	HomeScrollListener(HomeFragmentView view) {
		this.host = view;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx,
				dy);
		RecyclerView.LayoutManager layoutManager = recyclerView
				.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			if (llm.getChildCount() > 0) {
				View topChild = llm.getChildAt(0);
				// A null tag returns before anything changes.
				if (topChild.getTag() == null) {
					return;
				}
				int position = Integer.parseInt(topChild.getTag()
						.toString());
				// At position 0 a top of -120 gives an offset of 120, and refresh is only enabled
				// there.
				if (position == 0) {
					int top = Math.abs(topChild.getTop());
					host.applyScrollOffset(top);
					host.refreshLayout.setEnabled(true);
				} else {
					host.applyScrollOffset(host.headerScrollDistance);
					host.refreshLayout.setEnabled(false);
				}
				int size = host.pinlei1xiangxi.primaryItems.size();
				int lastVisible = position + 3;
				// Marquee shows once position plus 3 reaches the list size, e.g. position 7 of 10.
				if (lastVisible >= host.pinlei1xiangxi.primaryItems.size()) {
					host.showPaoma();
				} else {
					host.hidePaoma();
				}
				if (position < 3) {
					host.hengxiangbanner_lunbo.setAutoPlay(true);
					// showHeader keeps the background from being reset on every scroll: 0
					// (transparent) below position 3, -1 (white) from 3 on.
					if (!host.showHeader) {
						host.pinlei1xiangxirecyclerView.setBackgroundColor(0);
					}
					host.showHeader = true;
					host.bannerListener.setAutoPlay(true);
				} else {
					host.hengxiangbanner_lunbo.setAutoPlay(false);
					if (host.showHeader) {
						host.pinlei1xiangxirecyclerView.setBackgroundColor(-1);
					}
					host.showHeader = false;
					host.bannerListener.setAutoPlay(false);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		RecyclerView.LayoutManager layoutManager = recyclerView
				.getLayoutManager();
	}
}
