/*
 * Runnable forwarding title, link, image URL and description to browser.shareLinkWithImage; the
 * link comes second here, while ShowFourArgTask2 puts it last.
 */
package com.lormemex.detail;

class ShowFourArgTask implements Runnable {
	private final String title;
	private final String link;
	private final String imageUrl;
	private final String description;

	final Liulanqi.JavaScriptObject jsObject;

	ShowFourArgTask(Liulanqi.JavaScriptObject jsObject, String title, String link,
			String imageUrl, String description) {
		this.jsObject = jsObject;
		this.title = title;
		this.link = link;
		this.imageUrl = imageUrl;
		this.description = description;
	}

	@Override
	public void run() {

		jsObject.browser.shareLinkWithImage(title, link, imageUrl,
				description);
	}
}
