package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * The comment block of a detail page (Taobao or PDD goods): opens the goods' full comment list on
 * the platform's mobile site in the in-app browser.
 */
class CommentClickListener implements View.OnClickListener {
    static final String TAOBAO_RATE = "https://h5.m.taobao.com/app/rate/www/rate-list/index.html?itemId=";
    static final String PDD_COMMENTS = "https://mobile.yangkeduo.com/goods_comments.html?goods_id=";

    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    CommentClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    CommentClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        okActivity activity = owner != null ? owner : pddOwner;
        Intent intent = new Intent(activity, Liulanqi.class);
        intent.putExtra("biaoti", "商品评价");
        intent.putExtra("url", owner != null ? TAOBAO_RATE + owner.itemId : PDD_COMMENTS + pddOwner.goodId);
        activity.startActivity(intent);
    }
}
