package com.lormemex.zsq.nav;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.common.util.AppUtil;

/**
 * 百川交易回调: the outcome of handing a Taobao page, cart or order list over to the shopping app.
 * Success is only logged; a failure tells the user why nothing opened.
 */
public class TradeCallback implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.i("TradeCallback", "trade opened: " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.w("TradeCallback", "trade failed: " + code + " " + msg);
        AppUtil.showToast("打开失败(" + code + ")" + (msg == null ? "" : msg));
    }
}
