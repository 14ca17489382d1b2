package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;

/**
 * The JD goods list with its sort bar used as search results: setKeyword gives the word,
 * syncKeyword searches it when it differs from the last one searched, and after each search the
 * callback hears whether anything was found.
 */
public class LeitabHost extends ok京东类别 {

    public interface SearchCallback {
        void onSearchStateChanged(boolean isSearching);
    }

    String keyword = "";
    String searchedKeyword = null;
    SearchCallback callback;

    public LeitabHost(Context context, String categoryId) {
        super(context, categoryId);
        init = true;
        build();
    }

    public void setOn搜索(SearchCallback callback) {
        this.callback = callback;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    /** Searches the keyword unless it is the one already shown. */
    public void syncKeyword() {
        if (keyword.equals(searchedKeyword)) {
            if (callback != null) {
                callback.onSearchStateChanged(adapter.extraItems.size() > 0);
            }
            return;
        }
        searchedKeyword = keyword;
        refreshLayout.setRefreshing(true);
        goodsLoader.reload();
    }

    /** A see-through list lets the empty-result picture behind it show. */
    public void setListTransparent(boolean transparent) {
        recyclerView.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.parseColor("#F6F6F6"));
    }

    @Override
    String keyword() {
        return keyword;
    }

    @Override
    void onFirstPage(JSONArray goods) {
        super.onFirstPage(goods);
        if (callback != null) {
            callback.onSearchStateChanged(goods.length() > 0);
        }
    }
}
