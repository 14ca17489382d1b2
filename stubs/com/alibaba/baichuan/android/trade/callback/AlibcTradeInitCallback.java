// Stand-in for the Alibaba trade SDK's AlibcTradeInitCallback: the outcome of the SDK's start-up.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
