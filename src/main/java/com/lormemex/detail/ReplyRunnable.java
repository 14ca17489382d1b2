/*
 * On Wode's UI thread, passes a message's two strings and its what code to onReply.
 */
package com.lormemex.detail;

import android.os.Message;

class ReplyRunnable implements Runnable {
    final ReplyHandler handler;

ReplyRunnable(ReplyHandler replyHandler, Message msg) {
    this.handler = replyHandler;
    this.message = msg;
}

	@Override
	public void run() {
		try {
			// obj must be a String array with at least two items; a wrong type or short array is
			// caught and only logged.
			String[] rii=(String[]) message.obj;
			handler.handler.onReply(rii[0],rii[1], message.what);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final Message message;
}
