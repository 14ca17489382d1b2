package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * The poster screen's mailbox for the poster preview (Tuwenliulan): "分享" there shares the chosen
 * images here, "保存图片" saves them to the album.
 */
class ShengchengHandler extends Handler {
    final Shengcheng owner;

    ShengchengHandler(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.isFinishing()) {
            return;
        }
        if (msg.what == Tuwenliulan.MSG_SHARE) {
            owner.fenxiang(owner.findViewById(com.df.hzn.R.id.lk_share_fenxiang));
        } else if (msg.what == Tuwenliulan.MSG_SAVE) {
            owner.fenxiang(owner.findViewById(com.df.hzn.R.id.lk_share_baocun));
        }
    }
}
