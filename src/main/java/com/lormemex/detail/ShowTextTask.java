/*
 * Runnable that applies a title text colour, passing an empty string to setTitleColor when the
 * colour is null.
 */
package com.lormemex.detail;

class ShowTextTask implements Runnable {
	private final String color;

	final Liulanqi.JavaScriptObject jsObject;

	ShowTextTask(Liulanqi.JavaScriptObject jsObject, String color) {
		this.jsObject = jsObject;
		this.color = color;
	}

	@Override
	public void run() {
		jsObject.browser.setTitleColor(color == null ? "" : color);
	}
}
