/*
 * Turns download progress events into messages on the owning Downloader's handler. It sends what
 * 11 at start and what 12 at finish. On each update it first sends what 13, carrying a two-element
 * String array of the formatted read and total sizes, then what 14, carrying the integer percent.
 * Every update is also logged.
 */
package com.lormemex.zsq.update;

import android.os.Message;
import android.util.Log;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

class UiProgressListener extends UIProgressListener {

    final Downloader owner;

    UiProgressListener(Downloader owner) {
        this.owner = owner;
    }

    //如果你需要跟新UI ,实现此方法即可
    @Override
    public void onUIProgress(long bytesRead, long contentLength, boolean done) {
        Log.e("TAG", "bytesRead:" + bytesRead);
        Log.e("TAG", "contentLength:" + contentLength);
        Log.e("TAG", "done:" + done);
        if (contentLength != -1) {
            //长度未知的情况下回返回-1
            Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
        }
        Log.e("TAG", "================================");

        {
            Message msgMessage = owner.handler.obtainMessage();
            msgMessage.what = 13;
            // The array holds bare numbers from formatSize with no unit, so 512 read of 2048 gives
            // "512.0" and "2.0".
            String readl = owner.formatSize(bytesRead);
            String contentl = owner.formatSize(contentLength);
            String[] contents = new String[2];
            contents[0] = readl;
            contents[1] = contentl;
            msgMessage.obj = contents;
            owner.handler.sendMessage(msgMessage);
        }
        {
            Message msgMessage = owner.handler.obtainMessage();
            msgMessage.what = 14;
            // The multiplication happens in long before the division, so 512 of 2048 bytes gives
            // 51200 / 2048 = 25, and the cast then yields an int.
            int percent = (int) ((100 * bytesRead) / contentLength);
            msgMessage.obj = percent;
            owner.handler.sendMessage(msgMessage);
        }
    }

    //如果你需要监听开始下载与结束下载,实现此两方法即可
    @Override
    public void onUIStart(long bytesRead, long contentLength, boolean done) {
        super.onUIStart(bytesRead, contentLength, done);
        Message msgMessage = owner.handler.obtainMessage();
        msgMessage.what = 11;//开始下载
        msgMessage.obj = "";
        owner.handler.sendMessage(msgMessage);
    }

    @Override
    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
        super.onUIFinish(bytesRead, contentLength, done);
        Message msgMessage = owner.handler.obtainMessage();
        msgMessage.what = 12;
        msgMessage.obj = "";
        owner.handler.sendMessage(msgMessage);
    }
}
