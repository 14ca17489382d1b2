/*
 * Drives a once-per-second countdown on a ProductListAdapter.TextHolder. Each dispatched message
 * renders the holder's remaining seconds as red minutes and seconds, decrements the count, and
 * queues the next tick one second later on the holder's refreshTimer.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.os.Message;
import android.text.Html;

import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsqdlb.util.StringUtils;

class CountdownHandler extends ActivityHandler {
	final ProductListAdapter.TextHolder holder;

	CountdownHandler(ProductListAdapter.TextHolder paramTextHolder,
			Activity paramActivity) {
		super(paramActivity);
		this.holder = paramTextHolder;
	}

	@Override
	public void dispatchMessage(Message paramMessage) {

		super.dispatchMessage(paramMessage);

		// Once the handler's activity field is null, nothing is drawn or rescheduled, so the tick
		// chain ends there.
		if (this.activity != null) {
			// Negative counts are clamped, so after reaching zero the text keeps showing zero.
			if (this.holder.countValue < 0) {
				this.holder.countValue = 0;
			}
			// countValue is in seconds. For 125, the minutes part is 125/60 = 2 and the seconds
			// part is 125%60 = 5; each is prefixed with "00" and passed to padNumber with width 2.
			String str = "距离下次排名更新还有<font color=\"#F65055\"><a >"
					+ StringUtils.padNumber("00" + this.holder.countValue / 60, 2)
					+ "</a></font>分"
					+ "<font color=\"#F65055\"><a >"
					+ StringUtils.padNumber("00" + this.holder.countValue % 60, 2)
					+ "</a></font>秒";

			this.holder.textView.setText(Html.fromHtml(str));
			this.holder.countValue -= 1;
			// Removing any pending message 0 first keeps a single tick queued, even if dispatch
			// runs more than once.
			this.holder.refreshTimer.removeMessages(0);
			this.holder.refreshTimer.sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
