// Stand-in for the Alibaba trade SDK's AlibcTradeResult: here only the URL that was handed over
// (the stand-in never learns of a cart change or a payment).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public final String url;

    public AlibcTradeResult(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AlibcTradeResult{url=" + url + "}";
    }
}
