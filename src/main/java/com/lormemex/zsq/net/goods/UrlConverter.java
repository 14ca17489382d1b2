package com.lormemex.zsq.net.goods;

/**
 * The share-link conversion (/v1/app/MiddleUrl/getOne, then /v1/api/middle/create) under the name
 * the Caotao and browser share callbacks use: ShareLinkRequest does the work and hands the
 * converted link to UrlCallback.onUrlReady.
 */
public class UrlConverter extends ShareLinkRequest {

	public UrlConverter(String url, String rawUrl, String goodsId, String goodsTitle,
			String goodsImage, UrlCallback callback) {
		super(url, rawUrl, goodsId, goodsTitle, goodsImage, callback);
	}
}
