/*
 * Handles the action chosen in HomeFeedAdapter's shareDialog for the item in itemInfo. After
 * closing the dialog it does one of three things: toggle that item's favourite entry, open
 * okxiangqing with headerInfo as json2, or open headerInfo's buy_url. The last two also store
 * itemInfo in FavoriteStore.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.common.util.AppUtil;
import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.duihua.ShareCallback;

import org.json.JSONException;

class DialogActionListener implements ShareCallback {
    final HomeFeedAdapter adapter;

    DialogActionListener(HomeFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(String actionId, String url) {
        this.adapter.shareDialog.dismiss();
        if (actionId.equals("aitaojinshoucang")) {
            // Keys take the form "sd_" plus the id, so an item with id 55 toggles the entry
            // "sd_55"; the toast reports whether it was removed or added.
            String key2 = "sd_" + this.adapter.itemInfo.optString("id");
            if (FavoriteStore.getInstance(this.adapter.context).contains(key2)) {
                FavoriteStore.getInstance(this.adapter.context).remove(key2);
                AppUtil.showToast("取消收藏");
            } else {
                FavoriteStore.getInstance(this.adapter.context).add(key2, this.adapter.itemInfo.toString(), 4);
                AppUtil.showToast("收藏成功");
            }
        } else if (actionId.equals("aitaojin")) {
            Intent intent = new Intent(this.adapter.context, okxiangqing.class);
            intent.putExtra("json2", this.adapter.headerInfo.toString());
            this.adapter.context.startActivity(intent);
            String key3 = "sd_" + this.adapter.itemInfo.optString("id");
            FavoriteStore.getInstance(this.adapter.context).save(key3, this.adapter.itemInfo.toString(), 4);
        } else {
            try {
                String url2 = this.adapter.headerInfo.getJSONObject("data").optString("buy_url");
                // buy_tkl decides the route: the fixed marker value sends buy_url to
                // openTaobaoH5Page, and any other value sends it to openTaobaoUrl.
                if (this.adapter.headerInfo.getJSONObject("data").optString("buy_tkl").equals("无淘口令")) {
                    UrlRouter.openTaobaoH5Page((Activity) this.adapter.context, url2);
                } else {
                    UrlRouter.openTaobaoUrl((Activity) this.adapter.context, url2);
                }
                String key4 = "sd_" + this.adapter.itemInfo.optString("id");
                FavoriteStore.getInstance(this.adapter.context).save(key4, this.adapter.itemInfo.toString(), 4);
            } catch (JSONException e) {
                // A headerInfo without a data object throws before navigation, so nothing opens
                // and the item is not saved.
                e.printStackTrace();
            }
        }
    }
}
