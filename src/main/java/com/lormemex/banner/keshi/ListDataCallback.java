/*
 * Receives goods pages for ok发现类别 from CopyGoodLoader and fills its adapter. onCopiesLoaded
 * replaces the list with the first page, notifies owner.callback and scrolls to the top, while
 * onMoreCopies appends a later page. When the owner's type is "2", both split a single-entry image
 * list into separate URLs. Both then set from the page size whether more pages exist, refresh the
 * adapter, and clear the loading flag that ListLoadScrollListener sets before it requests a page.
 */
package com.lormemex.banner.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.goods.CopyGoodLoader;
import com.lormemex.zsqdlb.util.StringUtils;

class ListDataCallback implements CopyGoodLoader.CopyGoodListener {
    final ok发现类别 owner;

    ListDataCallback(ok发现类别 owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCopiesLoaded(JSONArray moreGoods) {
        // The spinner stops and goods is replaced by a new list first, so the old rows are gone
        // before the new page is added.
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.goods = new ArrayList<>();
        if (owner.callback != null) {
            owner.callback.onRefreshed();
        }
        for (int i = 0; i < moreGoods.length(); i++) {
            try {
                if (owner.type.equals("2")) {
                    JSONObject good = moreGoods.getJSONObject(i);
                    JSONArray imglist = good.getJSONArray("images");
                    // Only a one-element images array is rewritten; arrays with zero or several
                    // entries pass through unchanged.
                    if (imglist.length() == 1) {
                        // A single entry may hold several joined image URLs; split them apart
                        String[] imgs = StringUtils.split(imglist.getString(0), ",http");
                        JSONArray array3 = new JSONArray();
                        for (int j = 0; j < imgs.length; j++) {
                            String img = imgs[j];
                            // Splitting on ",http" strips that prefix from every piece after the
                            // first, so it is put back here: "httpA,httpB" splits into "httpA" and
                            // "B", and the second becomes "httpB".
                            if (!img.startsWith("http")) {
                                img = "http" + img;
                            }
                            array3.put(img);
                        }
                        // The good keeps all its other fields; only its "images" value is
                        // replaced.
                        good.put("images", array3);
                        owner.adapter.goods.add(good);
                    } else {
                        owner.adapter.goods.add(moreGoods.getJSONObject(i));
                    }
                } else {
                    owner.adapter.goods.add(moreGoods.getJSONObject(i));
                }
            } catch (JSONException e) {
                // A malformed entry is skipped, and the rest of the page still loads.
                e.printStackTrace();
            }
        }
        owner.adapter.setShowFooter(true);
        // A full page of 20 means more may follow; any shorter page, including an empty one,
        // clears hasMore and turns off load-more in the adapter.
        if (moreGoods.length() == 20) {
            owner.adapter.setLoadMore(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadMore(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refresh();
        // loading is cleared last, once the adapter holds the new rows, so the scroll listener may
        // then request the next page.
        owner.loading = false;
    }

    @Override
    public void onMoreCopies(JSONArray moreGoods) {
        // Adds to the current goods list without clearing it or scrolling, so the rows already
        // shown stay in place.
        for (int i = 0; i < moreGoods.length(); i++) {
            try {
                if (owner.type.equals("2")) {
                    JSONObject good = moreGoods.getJSONObject(i);
                    JSONArray imglist = good.getJSONArray("images");
                    if (imglist.length() == 1) {
                        // A single entry may hold several joined image URLs; split them apart
                        String[] imgs = StringUtils.split(imglist.getString(0), ",http");
                        JSONArray array3 = new JSONArray();
                        for (int j = 0; j < imgs.length; j++) {
                            String img = imgs[j];
                            if (!img.startsWith("http")) {
                                img = "http" + img;
                            }
                            array3.put(img);
                        }
                        good.put("images", array3);
                        owner.adapter.goods.add(good);
                    } else {
                        owner.adapter.goods.add(moreGoods.getJSONObject(i));
                    }
                } else {
                    owner.adapter.goods.add(moreGoods.getJSONObject(i));
                }
            } catch (JSONException e) {
                // As with the first page, a malformed entry is dropped and the loop continues.
                e.printStackTrace();
            }
        }
        owner.adapter.setShowFooter(true);
        if (moreGoods.length() == 20) {
            owner.adapter.setLoadMore(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadMore(false);
            owner.hasMore = false;
        }
        owner.adapter.refresh();
        owner.loading = false;
    }
}
