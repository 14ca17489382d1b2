/*
 * Scroll listener for the owner's result list. Every scroll event and scroll-state change clears
 * readyRefresh and restarts a 50 ms message on refreshHandler; JingpinSearchHandler sets the flag
 * again when that message arrives, so readyRefresh is true only after 50 ms without scrolling.
 * Scrolling also toggles bzd from the first visible row's position tag. State changes pass the
 * position and counts to loadMoreResults, which requests the next page of 20 near the end of the
 * list. isPending_loadingMore is set before each request and blocks another until it is reset.
 */
package com.lormemex.dftb.sousuo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

class JingpinScrollListener extends RecyclerView.OnScrollListener {
    final ComprehensiveSearchView owner;

    JingpinScrollListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.readyRefresh = false;
        owner.refreshHandler.removeMessages(0);
        owner.refreshHandler.sendEmptyMessageDelayed(0, 50L);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstVisibleChild = linearLayoutManager.getChildAt(0);
                if (firstVisibleChild.getTag() != null) {
                    // Example: a first row tagged 9 shows bzd, a tag of 8 or less hides it, and
                    // untagged rows leave it as it is.
                    if (Integer.parseInt(firstVisibleChild.getTag().toString()) > 8) {
                        owner.bzd.setVisibility(View.VISIBLE);
                    } else {
                        owner.bzd.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        owner.readyRefresh = false;
        owner.refreshHandler.removeMessages(0);
        owner.refreshHandler.sendEmptyMessageDelayed(0, 50L);
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstVisibleChild = linearLayoutManager.getChildAt(0);
                if (firstVisibleChild.getTag() != null) {
                    int firstVisiblePosition = Integer.parseInt(firstVisibleChild.getTag().toString());
                    int childCount = linearLayoutManager.getChildCount();
                    // The total counts only primaryItems, so the end-of-list test in
                    // loadMoreResults compares against loaded results rather than every adapter
                    // row.
                    int totalItemCount = owner.adapter.primaryItems.size();
                    Log.e("jd", firstVisiblePosition + "-" + childCount + "-" + totalItemCount);
                    loadMoreResults(recyclerView, firstVisiblePosition, childCount, totalItemCount);
                }
            }
        }
    }

    public void loadMoreResults(RecyclerView recyclerView, int firstVisiblePosition, int visibleChildCount, int totalItemCount) {
        String postData;
        String requestUrl;
        if (owner.keky.length() <= 0) {
            return;
        }
        int tag = (Integer) recyclerView.getTag();
        // Nothing is requested without an adapter, once it reports no more results, or while an
        // earlier request is still pending.
        if (owner.adapter == null || !owner.adapter.hasMore || owner.isPending_loadingMore) {
            return;
        }
        // Loading starts only once the visible rows reach the last two items. Example: first
        // position 15 with 4 visible rows gives 19. With 20 items the limit is 18, so a request
        // goes out; with 22 items the limit is 20, so nothing happens.
        if (firstVisiblePosition + visibleChildCount <= totalItemCount - 2) {
            return;
        }
        int itemCount = owner.adapter.primaryItems.size();
        owner.isPending_loadingMore = true;
        // Page numbers start at 1 and assume 20 items per page, so 40 loaded items give page 3.
        int page = (itemCount / 20) + 1;
        // The two branches differ in endpoint, in the name of the page parameter (offset or page)
        // and in the request code passed to requestData (2000 or 2001).
        if (owner.使用搜索API) {
            requestUrl = "limit=20&offset=" + page + "&keyword=" + UrlEncoder.encode(owner.keky, "utf-8") + owner.搜索参数;
            String[] headerNames = {"token"};
            String[] headerValues = {UserSession.getToken()};
            // The timestamp is appended first, so it is part of the URL handed to buildSignQuery,
            // whose result is then appended to that URL.
            requestUrl = owner.fenleiurls + "?" + requestUrl + "&timestamp=" + TimeUtil.getTimestamp(2);
            requestUrl = requestUrl + ImageUrls.buildSignQuery(requestUrl);
            owner.requestData(2000, requestUrl, null, headerNames, headerValues, "UTF-8", 5000, "GET", true);
            return;
        }
        postData = "page=" + page + "&keyword=" + UrlEncoder.encode(owner.keky, "utf-8") + owner.搜索参数;
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        requestUrl = owner.urls + "?" + postData + "&timestamp=" + TimeUtil.getTimestamp(2);
        requestUrl = requestUrl + ImageUrls.buildSignQuery(requestUrl);
        owner.requestData(2001, requestUrl, null, headerNames, headerValues, "UTF-8", 5000, "GET", true);
    }
}
