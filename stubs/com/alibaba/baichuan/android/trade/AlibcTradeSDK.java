// Stand-in for the Alibaba trade SDK's AlibcTradeSDK: start-up always reports success (there is no
// SDK server to check the app key against) and there is nothing to release.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void destory() {
    }
}
