/*
 * Handles a jump request whose URL query is a JSON document, and the jump_type in its "data"
 * object chooses the action. Types up to 13 go to UrlRouter.handleJumpJson. Higher types forward
 * jump_url to the browser's urlHandler, open a screen or URL, clear the session or start Taobao
 * authorization; unknown types are ignored. Any parse failure is printed and the message is
 * dropped.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import org.json.JSONObject;

/**
 * 解析页面传来的跳转地址，按 jump_type 执行对应操作
 */
class JumpMessageHandler extends Handler {

	final Liulanqi browser;

	JumpMessageHandler(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		try {
			// Uri.getQuery returns the decoded query, so a URL ending in
			// ?{"data":{"jump_type":103}} yields that JSON text and closes the browser.
			String url22 = Uri.parse((String) msg.obj).getQuery();
			JSONObject json = new JSONObject(url22);
			json = json.getJSONObject("data");
			int jump_type = json.getInt("jump_type");
			// optString does not throw when jump_url is absent, unlike getInt above for jump_type,
			// so types that never read it still work.
			String jump_url = json.optString("jump_url");
			if (jump_type <= 13)
				UrlRouter.handleJumpJson(json, browser);
			else {
				switch (jump_type) {
				case 101:

					Message msg101 = new Message();
					msg101.what = 1;
					msg101.obj = jump_url;
					// dispatchMessage is called directly, so urlHandler handles it on this thread
					// before the switch ends; what 1 (type 101) and what 2 (type 102) let it tell
					// the two cases apart.
					browser.urlHandler.dispatchMessage(msg101);
					break;
				case 102:

					Message msg102 = new Message();
					msg102.what = 2;
					msg102.obj = jump_url;
					browser.urlHandler.dispatchMessage(msg102);
					break;
				case 103:

					browser.finish();
					break;
				case 104:

					Intent intent = new Intent(browser, Denglu.class);

					// Request code 601 is the code the browser's onActivityResult receives when
					// the login screen returns.
					browser.startActivityForResult(intent, 601);
					break;
				case 105:

					UserSession.setSession("");
					
					break;
				case 106:
					AppUtil.openUrl(jump_url);
					
					break;
				case 107:

					AppUtil.openUrlInApp(jump_url);
					
					break;
				case 108:


					// Started from the application context rather than the activity, which Android
					// allows only with the FLAG_ACTIVITY_NEW_TASK flag set below.
					Intent intent_tixian3 = new Intent(AppContext.getContext(),
							Wodetixian.class);
					intent_tixian3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
					AppContext.getContext().startActivity(intent_tixian3);
			
					break;
				case 109:
					Intent intent_tixian4 = new Intent(browser,
							Wode.class);


					browser.startActivityForResult(intent_tixian4,
											602);
					
					break;
				case 110:


					Intent intent_tixian5 = new Intent(browser,
							Wodeyaoqing.class);


					
					browser.startActivity(intent_tixian5);
					
					break;
				case 111:


					Intent intent_tixian6 = new Intent(browser,
							Banben.class);
				
					

					
					browser.startActivity(intent_tixian6);
					
					break;
				case 122:
					new TaobaoAuthorizer(browser);
					
					
					break;
				default:
					break;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
