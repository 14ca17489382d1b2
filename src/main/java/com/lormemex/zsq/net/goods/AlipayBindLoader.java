/*
 * Runs a two-step account binding against the app API, each step sent as a signed request with the
 * session token in a header. requestSign fetches a parameter string, and requestBind posts an auth
 * code. Both replies come back through onResult, which tells them apart by request code (1 for
 * sign, 2 for bind) and passes the outcome to the single AlipayCallback given to the constructor.
 * A successful bind also refreshes the session user. When the reply carries a long enough user id,
 * it saves the reply data as the user.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayBindLoader implements HttpCallback {
	AlipayCallback callback;
	/**
	 * Results arrive on the callback passed to the constructor. When a reply cannot be parsed,
	 * onSign gets an empty string and onBind gets an empty message with false.
	 */
	public interface AlipayCallback {
		public void onSign(String param);
		public void onBind(String result,boolean isSuccess);
	}
	String zfbSignUrl = "";
	String bindZfbUrl="";
	
	public AlipayBindLoader(AlipayCallback listCallback){
		initUrls();
		callback=listCallback;
	}
	
	/**
	 * Called from the constructor. Both URLs are built from the app_api string resource plus a
	 * fixed path.
	 */
	public void initUrls(){
		zfbSignUrl  = AppContext.get().getString(R.string.app_api)+"/v1/user/zfbSign";
		bindZfbUrl =AppContext.get().getString(R.string.app_api)+"/v1/user/bindZfb";
	}
	
	public void requestSign(){
		{
			String[] headerName = new String[1];
			headerName[0] = "token";
				
			String[] headerValue = new String[1];
			headerValue[0] = UserSession.getToken();
			{
				String currentUrl = zfbSignUrl+"?timestamp="+TimeUtil.timestamp(2); 
				{
					// The session user refresh is started before the sign request is sent.
					UserSession.refreshUser(AppContext.get().getString(R.string.app_api)+"");
				}
				int SEND_PAGE_MORE = 1; 
				// The signature is computed from the URL built so far, timestamp included, so it
				// is appended last.
				currentUrl+=ImageUrls.sign(currentUrl);
				execute(SEND_PAGE_MORE, currentUrl, null, headerName, headerValue,
						"utf-8", 10000, "GET", true,"");
			}
		}
	}
	
	public void requestBind(String aliPayCode){
		{
		String[] headerName = new String[1];
		headerName[0] = "token";
		
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
		
		String currentUrl = bindZfbUrl+"?timestamp="+TimeUtil.timestamp(2);
		{
			String bindPost = "";
			// The body is the single form field authCode followed by the code exactly as passed
			// in.
			bindPost += "authCode="+aliPayCode;
			int BIND_ALIPPAY=2;
			currentUrl+=ImageUrls.sign(currentUrl);
			execute(BIND_ALIPPAY, currentUrl, bindPost.getBytes(), headerName, headerValue,
					"utf-8", 10000, "POST", true,"");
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
		if(loadId==1){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONObject dataObject=jsonObject.getJSONObject("data");
				String signParam=dataObject.getString("paramStr");
				callback.onSign(signParam);
			}catch(JSONException e){
				e.printStackTrace();
				callback.onSign("");
			}
		}
		if(loadId==2){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONObject infoObject=jsonObject.getJSONObject("info");
				// Only a true flag in info counts as success. A missing info object or missing
				// message throws, and the catch reports failure with an empty message.
				if(infoObject.getBoolean("")){
					UserSession.refreshUser(AppContext.get().getString(R.string.app_api)
							                     +"/v1/user/getUser?&timestamp=1572682851&sign=f3c0a097ca6866c50b624d62abff3f2c");
					// The caller hears of success before the reply data is saved as the user.
					callback.onBind(infoObject.getString("message"),true);
					if(jsonObject.has("data")){
						try{
							// optString gives an empty string when alipay_userid is absent, so
							// data is saved only for ids of six or more characters. For example,
							// an id of 5 characters is skipped.
							if((jsonObject.getJSONObject("data").optString("alipay_userid")).length()>5){
								UserSession.saveUser(jsonObject.getJSONObject("data").toString());
							} 
						}catch (Exception e) {e.printStackTrace();}
					}
				}else{
					callback.onBind(infoObject.getString("message"),false);
				}
			}catch(JSONException e){
				e.printStackTrace();
				callback.onBind("",false);
			}
		}
	}
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {}

}
