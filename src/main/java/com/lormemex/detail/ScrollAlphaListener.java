/*
 * Works only when transparentTitle is set: it maps the vertical scroll offset to an alpha for the
 * title text and toolbar, reaching full colour at toolbarHeight.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.view.View;

import com.lormemex.zsqdlb.util.ColorUtils;

/**
 * 随页面滚动调整标题栏和标题文字的透明度
 */
class ScrollAlphaListener implements View.OnScrollChangeListener {

	final Liulanqi browser;

	ScrollAlphaListener(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
			int oldScrollY) {
		if (browser.transparentTitle) {
			int alpha2 = 255;
			if (scrollY <= 0) {
				alpha2 = 255; // 完全透明
			} else if (scrollY >= browser.toolbarHeight) {
				alpha2 = 0; // 完全不透明
			} else { // 中间过渡状态
				// Linear ramp with integer division: toolbarHeight 200 and scrollY 100 give 255 -
				// 25500/200 = 128, so the alpha applied, 255 - alpha2, is 127.
				alpha2 = 255 - scrollY * 255 / browser.toolbarHeight;
			}

			ColorUtils.toHex(alpha2);
			String hex2 = ColorUtils.toHex(255 - alpha2);

			browser.titleView.setTextColor(Color
					.parseColor("#" + hex2 + browser.titleTextColor));
			// A six-character colour gets hex2 prefixed as the alpha of #AARRGGBB; any other value
			// keeps the toolbar background and sets its alpha directly.
			if (browser.titleBgColor.length() == 6)

				browser.toolbar.setBackgroundColor(Color
						.parseColor("#" + hex2 + browser.titleBgColor));
			else
				browser.toolbar.getBackground().setAlpha(255 - alpha2);
		}
	}
}
