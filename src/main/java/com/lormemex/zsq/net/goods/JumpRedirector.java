/*
 * Asks the API to convert a link into a jump target, then opens it. The constructor builds and
 * fires a signed GET at once and shows a loading dialog until the reply arrives. onResult
 * dismisses the dialog and acts on the reply's code and jump_type. It may reset the session, start
 * a TaobaoAuthorizer, show a message, or route the jump URL through UrlRouter. The routing calls
 * cast the context to Activity.
 */
package com.lormemex.zsq.net.goods;

import android.app.Activity;
import android.content.Context;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpRedirector implements HttpCallback   {
    String url="";
	public JumpRedirector(Context context,final int linkType,final String linkAddress){
	    this.context=context;
	
		String JUMP_CONVERT_ADDRESS = "/v1/app/Redirects/convertActivity";
		url = AppContext.get().getString(R.string.app_api);
		url+=JUMP_CONVERT_ADDRESS;
		loadingDialog=new LoadingDialog(context);
		{
			String[] headerName = new String[1];
			headerName[0] = "token";

			String[] headerValue = new String[1];
			headerValue[0] = UserSession.getToken();

			String post = "";
			// The link is URL-encoded as UTF-8 so its own query characters stay inside the
			// jump_url value.
			post += "jump_url=" + UrlEncoder.encode(linkAddress, "utf-8");
			post += "&jump_type=" + linkType;
			
			//UrlBuilder
			String currentUrl = url+"?"+post+"&timestamp="+TimeUtil.timestamp(2);
			{
				int REDIR_LINK = 1;
				currentUrl+=ImageUrls.sign(currentUrl);
				// The dialog is shown before the request is sent and is closed only by a code 1
				// reply in onResult.
				loadingDialog.show();
				
				execute(REDIR_LINK, currentUrl, null, headerName, headerValue,
				        "utf-8", 10000, "GET",true);
			}
		}
		
	}
	
	Context context;
	LoadingDialog loadingDialog;
	
	public void execute(int requestCode, String url, byte[] content,  
	        String[] headerName, String[] headerValue, String charsetName, 
	        int timeOutSeconds, String method, boolean isNew){
		// Uses the HttpRequest constructor without a parser type, unlike the other loaders in this
		// package.
		new HttpRequest(requestCode, url, content, headerName, headerValue, charsetName, timeOutSeconds, 
                            this, method, isNew);
	}
	
	@Override
	public void onResult(String result, String parserType, int loadId) {
		if (loadId == 1) {
		    // The dialog is dismissed before parsing, so it closes even when the reply is
		    // malformed.
		    loadingDialog.dismiss();
		    try{
				JSONObject jsonObject=new JSONObject(result);
				JSONObject infoObject=jsonObject.getJSONObject("info");
				if(!infoObject.getBoolean("")){
					// Code 116 resets the session, 122 starts a TaobaoAuthorizer with the stored
					// context, 114 shows only the numeric code, and any other code shows the
					// server message.
					if(jsonObject.optInt("code")==116){
			    		UserSession.resetSession("");
			    	}
					else if((jsonObject.optInt("code")==122)){
						new TaobaoAuthorizer(context);
					}
					else if(jsonObject.optInt("code")==114){
						AppUtil.showMessage(""+jsonObject.optInt("code"));
					}
					else{
						AppUtil.showMessage(infoObject.getString("message"));
					}
				}else{
					// Code 116 resets the session even on success, and the jump below still runs.
					if(jsonObject.optInt("code")==116){
						UserSession.resetSession("");
			    	}
					// A missing data object throws here, and the outer catch ends handling without
					// a jump.
					String jumpUrl=jsonObject.getJSONObject("data").optString("jump_url");
					int jumpType=jsonObject.getJSONObject("data").optInt("jump_type");
					
					// Types 6, 9 and 12 map to openUrl, openLink and openPage. If the cast of
					// context to Activity fails, the exception is caught and printed. Any other
					// type calls showMessage with an empty string.
					if(jumpType==6){
						try{
				    		UrlRouter.openUrl((Activity) context, jumpUrl);
				    	}catch (Exception e) {e.printStackTrace();}
					}
					else if (jumpType==9) {
						try{
				    		UrlRouter.openLink((Activity) context, jumpUrl);
				    	}catch (Exception e) {e.printStackTrace();}
					}else if (jumpType==12) {
						 try{
							 UrlRouter.openPage((Activity) context, jumpUrl, jumpUrl);
				    	}catch (Exception e) {e.printStackTrace();}
					}else {
					   AppUtil.showMessage("");
					}
				}
			}catch (JSONException e) {e.printStackTrace();}
		}
	}
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {}

}
