/*
 * Runnable that holds a title, text and link and forwards them, in that order, to
 * browser.shareTextWeb when run.
 */
package com.lormemex.detail;

class ShowThreeArgTask implements Runnable {
	private final String title;
	private final String text;
	private final String link;

	final Liulanqi.JavaScriptObject jsObject;

	ShowThreeArgTask(Liulanqi.JavaScriptObject jsObject, String title, String text,
			String link) {
		this.jsObject = jsObject;
		this.title = title;
		this.text = text;
		this.link = link;
	}

	@Override
	public void run() {

		jsObject.browser.shareTextWeb(title, text, link);
	}
}
