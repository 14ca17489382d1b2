/*
 * Opens a Maixc list item in Liulanqi2. The url extra is the text returned by ImageUrls.decrypt
 * followed by the row's good_item_id, and zulian is set to 1. Any failure while building the
 * intent, such as a missing id, is printed and nothing opens.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

class OpenItemInBrowserListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;
    private final int position;

    OpenItemInBrowserListener(Maixc.ItemAdapter itemAdapter, int itemPosition) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(adapter.outer, Liulanqi2.class);
            intent.putExtra("url", com.lormemex.zsq.net.ImageUrls.decrypt("") + adapter.outer.goodsData.goodsList.items.get(position).getString("good_item_id"));
            intent.putExtra("zulian", 1);
            adapter.outer.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
