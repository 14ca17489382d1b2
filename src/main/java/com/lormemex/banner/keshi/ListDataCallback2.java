/*
 * Loader callback that fills the course list adapter from JSON arrays. onFirstPage appends to the
 * current items, while onPage replaces them, stops the refresh spinner, fires selectCallback and
 * scrolls to the top. Both decide from the array size whether more pages may follow and clear
 * canLoadMore so LinearLoadMoreScrollListener can request again.
 */
package com.lormemex.banner.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.goods.ProductListLoader;

class ListDataCallback2 implements ProductListLoader.ProductListCallback {
    final LessonProductView coursePage;

    ListDataCallback2(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void onFirstPage(JSONArray array) {

        // Entries that are not JSON objects are printed and skipped, so the added count can be
        // smaller than array.length().
        for (int i = 0; i < array.length(); i++) {
            try {
                coursePage.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        coursePage.adapter.setLoadMoreVisible(true);
        // Exactly 20 entries means a full page, so more may exist and firstLoad allows the next
        // load; fewer means the end was reached.
        if (array.length() == 20) {
            coursePage.adapter.setLoadingState(true);
            coursePage.firstLoad = true;
        } else {
            coursePage.adapter.setLoadingState(false);//没有更多数据了
            coursePage.firstLoad = false;
        }

        //通知列表刷新
        coursePage.adapter.notifyDataSetChanged();
        // Clearing the guard last means a new load can only start after the list has been updated.
        coursePage.canLoadMore = false;
    }

    @Override
    public void onPage(JSONArray array) {
        coursePage.refreshLayout.setRefreshing(false);//关闭刷新
        // A fresh list replaces the old one instead of clearing it, so nothing still holding the
        // previous list sees the change.
        coursePage.adapter.items = new ArrayList<>();//清空集合
        if (coursePage.selectCallback != null) {
            coursePage.selectCallback.onSelect();
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                coursePage.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        coursePage.adapter.setLoadMoreVisible(true);
        if (array.length() == 20) {
            coursePage.adapter.setLoadingState(true);
            coursePage.firstLoad = true;
        } else {
            coursePage.adapter.setLoadingState(false);//没有更多数据了
            coursePage.firstLoad = false;
        }
        // Jumps to the first row so the replaced data is shown from the top.
        coursePage.list.scrollToPosition(0);//跳转到头部

        //通知列表刷新
        coursePage.adapter.notifyDataSetChanged();
        coursePage.canLoadMore = false;
    }
}
