/*
 * Runnable that stores five share arguments and, when run, passes them unchanged and in the same
 * order to browser.shareImageWithPath. It differs from ShowDetailTask only by the extra string.
 */
package com.lormemex.detail;

class ShowDetailExtraTask implements Runnable {
	private final String title;
	private final String text;
	private final String imageUrl;
	private final String extra;
	private final int imagePathType;

	final Liulanqi.JavaScriptObject jsObject;

	ShowDetailExtraTask(Liulanqi.JavaScriptObject jsObject, String title, String text,
			String imageUrl, String extra, int imagePathType) {
		this.jsObject = jsObject;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.extra = extra;
		this.imagePathType = imagePathType;
	}

	@Override
	public void run() {

		jsObject.browser.shareImageWithPath(title, text, imageUrl, extra,
				imagePathType);
	}
}
