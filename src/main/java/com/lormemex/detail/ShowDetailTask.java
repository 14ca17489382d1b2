/*
 * Runnable that keeps a title, text, image URL and image path type until run() forwards them, in
 * that order, to browser.shareImage.
 */
package com.lormemex.detail;

class ShowDetailTask implements Runnable {
	private final String title;
	private final String text;
	private final String imageUrl;
	private final int imagePathType;

	final Liulanqi.JavaScriptObject jsObject;

	ShowDetailTask(Liulanqi.JavaScriptObject jsObject, String title, String text,
			String imageUrl, int imagePathType) {
		this.jsObject = jsObject;
		this.title = title;
		this.text = text;
		this.imageUrl = imageUrl;
		this.imagePathType = imagePathType;
	}

	@Override
	public void run() {

		jsObject.browser.shareImage(title, text, imageUrl, imagePathType);
	}
}
