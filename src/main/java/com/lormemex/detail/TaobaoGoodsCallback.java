package com.lormemex.detail;

/**
 * The browser's Taobao goods answer: code 122 starts the Taobao authorisation, a found item opens
 * its detail page (OrderResultCallback does both).
 */
class TaobaoGoodsCallback extends OrderResultCallback {
    TaobaoGoodsCallback(Liulanqi browser) {
        super(browser);
    }
}
