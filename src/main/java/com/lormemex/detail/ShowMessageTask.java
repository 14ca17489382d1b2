/*
 * Runnable that sets the browser's header colour, turning a null colour into an empty string
 * before setHeaderColor sees it.
 */
package com.lormemex.detail;

class ShowMessageTask implements Runnable {
	private final String color;

	final Liulanqi.JavaScriptObject jsObject;

	ShowMessageTask(Liulanqi.JavaScriptObject jsObject, String color) {
		this.jsObject = jsObject;
		this.color = color;
	}

	@Override
	public void run() {
		jsObject.browser.setHeaderColor(color == null ? "" : color);
	}
}
