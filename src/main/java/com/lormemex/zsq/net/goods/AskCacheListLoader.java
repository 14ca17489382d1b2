/*
 * Fetches a cached list from the cacheAsk endpoint using signed GET requests that carry the
 * session token and a query prefix supplied by the caller. loadLatest tags its request 1 and
 * loadPage tags it 2. onResult uses that tag to send the reply's data array to onRefresh or
 * onPage. When the reply cannot be parsed, it sends an empty array instead.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskCacheListLoader implements HttpCallback {
	String apiUrl = "";
	String suffix="";
	ListCallback callback;
	
	public interface ListCallback {
		public void onRefresh(JSONArray dataArray);
		public void onPage(JSONArray moreArray);
	}
	
	String query;
	/**
	 * The query string is pasted directly in front of the paging parameters, so it must be empty
	 * or end with an ampersand.
	 */
	public AskCacheListLoader(String query,ListCallback listCallback){
		callback=listCallback;
		this.query=query;
		apiUrl=AppContext.get().getString(R.string.app_api)+"/v1/app/cacheAsk/getList";
	}
	
	public void loadLatest(){
		{
			String[] headerName = new String[1];
			headerName[0] = "token";
			
			String[] headerValue = new String[1];
			headerValue[0] = UserSession.getToken();
			
			String post = "";
			// Example: a query of cat=3& gives cat=3&offset=1&limit=20. Without the trailing
			// ampersand, the last value would run into offset.
			post += query;
			post += "offset=1&limit=20";
			
			//UrlBuilder
			String currentUrl = apiUrl+"?"+post+"&timestamp="+TimeUtil.timestamp(2);
			{
				int SEND_PAGE_USER = 1; 
				// The signature is computed over the finished URL, so it is appended after the
				// timestamp.
				currentUrl+=ImageUrls.sign(currentUrl);
				execute(SEND_PAGE_USER, currentUrl, "".getBytes(), headerName, headerValue, 
				        "utf-8", 10000, "GET", true,"");
			}
		}
		
	}
	
	public void loadPage(int page){
		{
			String[] headerName = new String[1];
			headerName[0] = "token";
			
			String[] headerValue = new String[1];
			headerValue[0] = UserSession.getToken();
			
			String post = "";
			post += query;
			post += "offset=1&limit=20";
			
			
			//UrlBuilder
			String currentUrl = apiUrl+"?"+post+"&timestamp="+TimeUtil.timestamp(2);
			{
			    // Code 2 routes the reply to onPage rather than onRefresh.
			    int SEND_MORE = 2; 
			    currentUrl+=ImageUrls.sign(currentUrl);
				execute(SEND_MORE, currentUrl, "".getBytes(), headerName, headerValue, 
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
		if(loadId==1){
			try{
				JSONObject jsonObject=new JSONObject(result);
				// A reply without a data array, or one that is not JSON, lands in the catch, and
				// the caller still gets a callback with an empty array.
				JSONArray dataArray=jsonObject.getJSONArray("data");
				callback.onRefresh(dataArray);
			}catch(JSONException e){
				e.printStackTrace();
				callback.onRefresh(new JSONArray());
			}
		}
		
		if(loadId==2){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONArray dataArray=jsonObject.getJSONArray("data");
				callback.onPage(dataArray);
			}catch(JSONException e){
				e.printStackTrace();
				callback.onPage(new JSONArray());
			}
		}
		
	}

	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {
		
	}

}
