/*
 * Runnable that keeps seven values describing a product, with coupon and original prices as
 * doubles, until run() passes them to browser.openProductDetail. The constructor takes them in the
 * order the call uses, so a new value has to be added in both places.
 */
package com.lormemex.detail;

class ShowPriceTask implements Runnable {
	private final String title;
	private final String imageUrl;
	private final String shopName;
	private final String originalUrl;
	private final double couponPrice;
	private final double originalPrice;
	private final String itemId;

	final Liulanqi.JavaScriptObject jsObject;

	ShowPriceTask(Liulanqi.JavaScriptObject jsObject, String title, String imageUrl,
			String shopName, String originalUrl, double couponPrice,
			double originalPrice, String itemId) {
		this.jsObject = jsObject;
		this.title = title;
		this.imageUrl = imageUrl;
		this.shopName = shopName;
		this.originalUrl = originalUrl;
		this.couponPrice = couponPrice;
		this.originalPrice = originalPrice;
		this.itemId = itemId;
	}

	@Override
	public void run() {

		jsObject.browser.openProductDetail(title, imageUrl, shopName,
				originalUrl, couponPrice, originalPrice, itemId);
	}
}
