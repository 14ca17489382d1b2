/*
 * Handler bound to an Activity through ActivityHandler that also keeps a HomeSecondaryView; each
 * message is dispatched by the base class and nothing else happens here.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

class CategoryMessageHandler extends ActivityHandler {
	final HomeSecondaryView host;

	CategoryMessageHandler(HomeSecondaryView host, Activity activity) {
		super(activity);
		this.host = host;
	}

	@Override
	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		if (activity == null) {
		}
	}
}
