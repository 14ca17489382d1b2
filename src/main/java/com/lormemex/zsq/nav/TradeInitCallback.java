/*
 * Records the trade SDK's init result through PrefsUtil ("baichuan", "chushihua") as 1 or 0. A
 * failure also toasts the code and message joined with no separator, so 7 and "err" show "7err".
 */
package com.lormemex.zsq.nav;

import android.widget.Toast;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.app.AppContext;
import com.lormemex.zsqdlb.util.PrefsUtil;

class TradeInitCallback implements AlibcTradeInitCallback {

    @Override
    public void onSuccess() {
        PrefsUtil.put("baichuan", "chushihua", 1);
    }

    @Override
    public void onFailure(int i, String s) {
        PrefsUtil.put("baichuan", "chushihua", 0);
        Toast.makeText(AppContext.getContext(), i + "" + s,
                Toast.LENGTH_SHORT).show();

    }
}
