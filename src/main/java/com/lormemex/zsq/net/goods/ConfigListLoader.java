/*
 * Requests a configuration list as a signed GET with the session token. It passes the reply's data
 * array to a ConfigListCallback, or an empty array when the reply cannot be parsed.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigListLoader implements HttpCallback {
	ConfigListCallback callback;
	public interface ConfigListCallback {
		public void onLoaded(JSONArray dataArray);
	}
	
	String url = "";
	public ConfigListLoader(ConfigListCallback listCallback){
		callback=listCallback;
		// The request goes to the base URL itself; loadList appends only the timestamp and
		// signature.
		url=ImageUrls.baseUrl("");
	}
	
	public void loadList(){ 
		String[] headerName = new String[1];
		headerName[0] = "token";
			
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
		{
			
			String currentUrl = url+"?timestamp="+TimeUtil.timestamp(2); 
			{
				// onResult handles only code 2, so this code must match it for the callback to
				// fire.
				int CONFIG_LIST = 2; 
				currentUrl+=ImageUrls.sign(currentUrl);
				execute(CONFIG_LIST, currentUrl, null, headerName, headerValue,  
			        "utf-8", 10000, "GET", true,"");
			}
		}
	}
	
	public void execute(int requestCode, String url, byte[] content,  
	        String[] headerName, String[] headerValue, String charsetName, 
	        int timeOutSeconds, String method, boolean isNew,String parserType){
		new HttpRequest(requestCode, url, content, headerName, headerValue, charsetName, timeOutSeconds, 
                            this, method, isNew, parserType);
	}

	@Override
	public void onResult(String result, String parserType, int loadId) {
		if(loadId==2){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONArray dataArray=jsonObject.getJSONArray("data");
				callback.onLoaded(dataArray);
			}catch(JSONException e){
				e.printStackTrace();
				// Each reply tagged 2 produces exactly one onLoaded call, with an empty array when
				// parsing fails.
				callback.onLoaded(new JSONArray());
			}
		}
	}
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {}

}
