package com.lormemex.zsq.duihua;

import android.content.Context;

/** The item detail page's share sheet: a ShareDialog titled for sharing the goods link. */
public class ShareDialog2 extends ShareDialog {

    public ShareDialog2(Context context) {
        super(context);
        titleView.setText("分享商品");
    }
}
