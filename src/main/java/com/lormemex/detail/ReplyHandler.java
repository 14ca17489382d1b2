/*
 * Forwards each dispatched message to the Wode activity's UI thread, where ReplyRunnable unpacks
 * it for onReply.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class ReplyHandler extends Handler{
    final Wode handler;

ReplyHandler(Wode Wode) {
    super();
    this.handler = Wode;
}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		handler.runOnUiThread(new ReplyRunnable(this,msg));
	}
}
