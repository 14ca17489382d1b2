package com.lormemex.product.shipei;

import com.lormemex.zsq.net.goods.RequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of one page a feed page loader asked for: its rows (data, or data.list) are added
 * to the loader's items, the page count goes up and the cursor for the next page is kept (the
 * answer's data.cursor, or the page number). An answer that is not JSON leaves the loader as it
 * was.
 */
class PageLoaderCallback implements RequestTask.ResultCallback {
    final HomeFeedAdapter.PageLoader loader;

    PageLoaderCallback(HomeFeedAdapter.PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            JSONArray rows = answer.optJSONArray("data");
            JSONObject data = answer.optJSONObject("data");
            if (rows == null && data != null) {
                rows = data.optJSONArray("list");
            }
            if (rows == null) {
                rows = new JSONArray();
            }
            for (int i = 0; i < rows.length(); i++) {
                loader.items.put(rows.get(i));
            }
            loader.page++;
            String cursor = data == null ? "" : data.optString("cursor");
            loader.cursor = cursor.length() > 0 ? cursor : String.valueOf(loader.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
