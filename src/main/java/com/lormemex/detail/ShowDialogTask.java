/*
 * Runnable that holds a title, text and link and, when run, forwards them in that order to
 * browser.shareLinkWeb.
 */
package com.lormemex.detail;

class ShowDialogTask implements Runnable {
	private final String title;
	private final String text;
	private final String link;

	final Liulanqi.JavaScriptObject jsObject;

	ShowDialogTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link) {
		this.jsObject = jsObject;
		this.title = title;
		this.text = text;
		this.link = link;
	}

	@Override
	public void run() {
		jsObject.browser.shareLinkWeb(title, text, link);
	}
}
