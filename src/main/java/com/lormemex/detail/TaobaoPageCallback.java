package com.lormemex.detail;

/**
 * The browser's Taobao page answer (a taoke link's goods): code 122 starts the Taobao
 * authorisation, a found item opens its detail page (OrderResultCallback does both).
 */
class TaobaoPageCallback extends OrderResultCallback {
    TaobaoPageCallback(Liulanqi browser) {
        super(browser);
    }
}
