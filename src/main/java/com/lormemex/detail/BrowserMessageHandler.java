/*
 * Turns browser messages into share tasks run on the Liulanqi UI thread, after the default Handler
 * dispatch. A what of 1 carries an image as an http URL or as base64 data, and a what of 2 carries
 * a link. Other what values get only the default dispatch.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.Base64Helper;
import com.lormemex.zsqdlb.util.StringHelper;

class BrowserMessageHandler extends Handler {
    final Liulanqi owner;

    BrowserMessageHandler(Liulanqi activity) {
        this.owner = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 1) {
            String obj = (String) msg.obj;
            if (obj.startsWith("http")) {
                // Remote images are fetched by ImageLoader, so an empty byte array stands in for
                // the payload.
                owner.runOnUiThread(new BrowserImageRunnable(this, owner, new byte[0], obj));
                return;
            }
            // Keeps the encoded part after the base64, marker. A null result skips sharing
            // entirely.
            obj = StringHelper.substringAfter(obj, "base64,");
            if (obj != null) {
                byte[] imageBytes = Base64Helper.decode(obj);
                //保存图片为文件 再分享
                owner.runOnUiThread(new ShareImageRunnable(this, owner, imageBytes, obj));
            }
        } else if (msg.what == 2) {
            String obj2 = msg.obj.toString();
            //分享链接
            owner.runOnUiThread(new ShareLinkRunnable(this, owner, new byte[0], obj2));
        }
    }
}
