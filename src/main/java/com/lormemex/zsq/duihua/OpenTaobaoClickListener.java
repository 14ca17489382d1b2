/*
 * Handles the close button of a ShareHintDialog: it opens a fixed link through UrlRouter with
 * UserSession's pid appended as the pid parameter, then dismisses the dialog. The cast needs the
 * dialog's context to be an Activity.
 */
package com.lormemex.zsq.duihua;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.nav.UrlRouter;

// 打开淘宝关闭对话框
class OpenTaobaoClickListener implements View.OnClickListener {
	final ShareHintDialog owner;

	OpenTaobaoClickListener(ShareHintDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UrlRouter.openUrlWithAlibc((Activity)owner.context, "https://s.click.taobao.com/t?e=m%3D2%26s%3DqKdZ2F9rGBIcQipKwQzePCperVdZeJviEViQ0P1Vf2kguMN8XjClAh5w36UFNEUCnYIcU1f1mVNAFEHVckI7bwJ15mV%2F6I7leEV%2BM%2BWE6men25NGaver4GfZtqEP54ovALOvC7LQ70yUB7RP8CFvRsZ62EHkJNZybtoUVg4ZhLR8yBgraVrxVBECw7j3%2BpHc25ApH0wsxzM%3D&pid="+UserSession.getPid());
		owner.dialog.dismiss();
	}
}
