package com.lormemex.dftb.jd;

import com.lormemex.dftb.link.ProductLinkParser;

/**
 * Reads a JD app link's JSON parameters ({"des": ..., ...}) as {skuId, url} (a payment gives a
 * third element, its pay id); ProductLinkParser.resolveJumpUrls does the reading.
 */
public class JdLinkParser {

	public static String[] parse(String deeplink) {
		return ProductLinkParser.resolveJumpUrls(deeplink);
	}
}
