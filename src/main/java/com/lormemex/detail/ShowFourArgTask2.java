/*
 * Runnable forwarding title, text, image URL and link to browser.shareTextWithImage; keep this
 * order, since ShowFourArgTask places its link second.
 */
package com.lormemex.detail;

class ShowFourArgTask2 implements Runnable {
	private final String title;
	private final String text;
	private final String imageUrl;
	private final String link;

	final Liulanqi.JavaScriptObject jsObject;

	ShowFourArgTask2(Liulanqi.JavaScriptObject jsObject, String title, String text,
			String imageUrl, String link) {
		this.jsObject = jsObject;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.link = link;
	}

	@Override
	public void run() {

		jsObject.browser.shareTextWithImage(title, text, imageUrl, link);
	}
}
