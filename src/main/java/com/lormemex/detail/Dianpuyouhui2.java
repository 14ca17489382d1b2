package com.lormemex.detail;

import android.view.View;

/**
 * 店铺优惠 (shop deals) opened from a shop page: the same list of one shop's discounted goods as
 * Dianpuyouhui (extras "biaoti" the shop's name, "id" its seller id), with its own back arrow.
 */
public class Dianpuyouhui2 extends Dianpuyouhui {

    @Override
    View.OnClickListener backListener() {
        return new ShopDetailFinishListener(this);
    }
}
