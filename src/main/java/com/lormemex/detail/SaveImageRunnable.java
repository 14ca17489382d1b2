/*
 * Runnable posted to the UI thread that passes the saved image path to the Liulanqi2 browser's
 * onImageSaved.
 */
package com.lormemex.detail;

class SaveImageRunnable implements Runnable {
	private final String path;

	final SaveImageHandler handler;

	SaveImageRunnable(SaveImageHandler handler, String path) {
		this.handler = handler;
		this.path = path;
	}

	@Override
	public void run() {

		handler.browser.onImageSaved(path);
	}
}
