package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListPagingScrollListener extends RecyclerView.OnScrollListener {
	final CategoryListView host;

	ListPagingScrollListener(CategoryListView host) {
		this.host = host;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx,
				dy);
		// Each scroll resets the 50 ms timer, so autoLoad turns true only 50 ms after the last
		// scroll event.
		host.autoLoad = false;
		host.uiHandler.removeMessages(0);
		host.uiHandler.sendEmptyMessageDelayed(0, 50);
		RecyclerView.LayoutManager layoutManager = recyclerView
				.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			if (llm.getChildCount() > 0) {
				View topChild = llm.getChildAt(0);
				if (topChild.getTag() == null) {
					return;
				}
				// The back-to-top button shows once the top row's position is above 8.
				if (Integer
						.parseInt(topChild.getTag().toString()) > 8) {
					host.zhiding.setVisibility(View.VISIBLE);
				} else {
					host.zhiding.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		RecyclerView.LayoutManager layoutManager = recyclerView
				.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
			if (llm.getChildCount() > 0) {
				View topChild = llm.getChildAt(0);
				if (topChild.getTag() == null) {
					return;
				}
				int position = Integer.parseInt(topChild.getTag()
						.toString());
				// The paging check runs only on scroll state changes, not on every scrolled pixel.
				int visibleCount = llm.getChildCount();
				int totalCount = host.adapter.getItemCount();
				maybeLoadMore(recyclerView, position,
						visibleCount, totalCount);
			}
		}
	}

	public void maybeLoadMore(RecyclerView recyclerView, int firstVisible,
			int visibleCount, int totalCount) {
		// A load starts only while kq (more may follow) is set and kq2 (a page is on its way) is clear.
		if (!host.kq) {
			return;
		}
		if (host.kq2) {
			return;
		}
		int currentEnd = firstVisible + visibleCount;
		// Fires within 3 rows of the end. For example, first 14 with 6 visible gives 20, and 20 >
		// 22 - 3.
		if (currentEnd > totalCount - 3) {
			// kq2 is set before the request, so further scrolls don't repeat it. With 45 items
			// the next page is 45/20+1 = 3.
			host.kq2 = true;
			// pages hold 20 items; request the next one
			int currentPage = host.adapter.secondaryItems.size()
					/ 20 + 1;
			host.categoryLoader.loadPage(currentPage);
		}
	}
}
