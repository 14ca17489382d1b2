package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * The "问大家" block of a detail page (Taobao or PDD goods): opens the buyers' questions about the
 * goods on the platform's mobile site in the in-app browser (the PDD goods page, which holds them).
 */
class WenClickListener implements View.OnClickListener {
    static final String TAOBAO_ASK = "https://h5.m.taobao.com/wendajia/question2017.html?refId=";
    static final String PDD_GOODS = "https://mobile.yangkeduo.com/goods.html?goods_id=";

    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    WenClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    WenClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        okActivity activity = owner != null ? owner : pddOwner;
        Intent intent = new Intent(activity, Liulanqi.class);
        intent.putExtra("biaoti", "问大家");
        intent.putExtra("url", owner != null ? TAOBAO_ASK + owner.itemId : PDD_GOODS + pddOwner.goodId);
        activity.startActivity(intent);
    }
}
