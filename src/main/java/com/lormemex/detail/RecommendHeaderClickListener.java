package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * The recommended goods' picture and "去看看": opens the goods' full detail page (JD, PDD or
 * Taobao by the page's kind) built at once from the same goods JSON.
 */
class RecommendHeaderClickListener implements View.OnClickListener {
    final okxiangqingtj owner;

    RecommendHeaderClickListener(okxiangqingtj owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.detailJson == null) {
            return;
        }
        Class<?> page;
        switch (owner.type) {
            case 1:
                page = okxiangqingjd.class;
                break;
            case 2:
                page = okxiangqingpdd.class;
                break;
            default:
                page = okxiangqing.class;
                break;
        }
        Intent intent = new Intent(owner, page);
        intent.putExtra("leixing", 0);
        intent.putExtra("json2", owner.detailJson.toString());
        owner.startActivity(intent);
    }
}
