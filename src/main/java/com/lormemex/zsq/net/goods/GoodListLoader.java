/*
 * Loads goods for one category from the nine-goods API, caches the category list in preferences,
 * and reports goods pages to a GoodListCallback. loadCategories returns the cached category JSON
 * at once and fires a request. Its reply (code 1) replaces the cache only when the data array is
 * not empty. loadGoods starts at page 1. Category 2 first fetches one-hour goods (code 5), stores
 * their list in goodList and then chains loadFirstPage (code 2); other categories request page 1
 * directly. Both paths end in onGoodsMore. loadNextPage advances the page and reports through
 * onGoodsList (code 3).
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodListLoader implements HttpCallback {
	GoodListCallback callback;
	public interface GoodListCallback {
		public void onGoodsList(JSONArray hotGoods,String from);
		public void onGoodsMore(JSONArray goodsPage,JSONArray goodsList,String from);
	}
	
	String currentUrl = "";
	String categoryId = "";
	/**
	 * Holds the one-hour goods list from the last code 5 reply. It is sent with every onGoodsMore
	 * and stays empty until a code 5 reply has arrived.
	 */
	JSONArray goodList=new JSONArray();
	/**
	 * Page counter shared by the load methods. The first-page methods reset it to 1, and
	 * loadNextPage increments it before building its URL.
	 */
	int page=1;
	
	/**
	 * categoryCode must not be null, since loadGoods compares it with equals.
	 */
	public GoodListLoader(String categoryCode,GoodListCallback listCallback){
		callback=listCallback;
		categoryId = categoryCode;
		initBaseUrl();
	}
	
	public void initBaseUrl() {
		currentUrl = ImageUrls.baseUrl(""); 
	}
	
	public String loadCategories(){
		{
			String[] headerName = new String[1];
			headerName[0] = "token";
			
			String[] headerValue = new String[1];
			headerValue[0] = UserSession.getToken();
			{
				// The token goes both in the header and as a URL parameter.
				currentUrl = ImageUrls.baseUrl("")+"/v1/api/good/dtk/nineCateList"
						+"?appid="+AppContext.get().getString(R.string.app_appid)
						+"&uid="+UserSession.getUid()+"&token="+UserSession.getToken();
				String requestUrl = currentUrl + "&timestamp="+TimeUtil.timestamp(2);


				{
					int SEND_CATEGORIES = 1;
					requestUrl+=ImageUrls.sign(requestUrl);
					execute(SEND_CATEGORIES, requestUrl, null, headerName, headerValue,
							"utf-8", 10000, "GET", true,"");
				}
			}
			// The value read from preferences is returned before the reply arrives, so a reply
			// written to the cache shows up only on a later call.
			String localJson=PrefsUtil.getString("moren_json", "", 
					       AppContext.get().getString(R.string.json_xjkjby));
			return localJson;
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
		try{
		if(loadId==1){
			JSONObject jsonObject=new JSONObject(result);
			JSONArray hotArray=jsonObject.getJSONArray("data");
			// An empty data array leaves the previous cache untouched, so a blank reply does not
			// wipe the stored categories.
			if(hotArray.length()>0){
				PrefsUtil.putString("moren_json", "", result);
			}
		}
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		if(loadId==2){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONArray goodsArray=jsonObject.getJSONObject("data").getJSONArray("list");
				// goodList is passed alongside this page; for category 2 it holds the one-hour
				// goods fetched just before.
				callback.onGoodsMore(goodsArray,goodList, "");
			}catch(JSONException e){
				e.printStackTrace();
				callback.onGoodsMore(new JSONArray(),new JSONArray(),"");
			}
		}
		
		if(loadId==3){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONArray goodsArray=jsonObject.getJSONObject("data").getJSONArray("list");
				callback.onGoodsList(goodsArray,"");
			}catch(JSONException e){
				e.printStackTrace();
				callback.onGoodsList(new JSONArray(),"");
			}
		}
		
		if(loadId==5){
			try{
				JSONObject jsonObject=new JSONObject(result);
				// Whether parsing succeeds or not, the category's first page is requested next.
				// goodList is emptied on failure.
				goodList=jsonObject.getJSONObject("data").getJSONArray("list");
			}catch(JSONException e){
				e.printStackTrace();
				goodList=new JSONArray();
			}
			loadFirstPage();
		}
	}
	
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {
	}
	
	public void loadGoods(){
		String[] headerName = new String[1];
		headerName[0] = "token";
		
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
		
		page=1;
		{
			// Category 2 takes the two-request path through loadOneHourGoods; page was already set
			// to 1 above.
			if (categoryId.equals("2")) {
				loadOneHourGoods();
			}
			else{
				currentUrl = ImageUrls.baseUrl("")+"/v1/api/good/dtk/nineGoodList"
						     +"?appid="+AppContext.get().getString(R.string.app_appid)
						     +"&uid="+UserSession.getUid()+"&token="+UserSession.getToken();
				
				{
					String post ="";
					post += "&page="+page;
					post += "&pageSize=20";
					post += "&cid="+categoryId;

					String requestUrl = currentUrl + post;
					requestUrl += "&timestamp="+TimeUtil.timestamp(2);
					{
						int SEND_PAGE_HOT = 2;
						requestUrl+=ImageUrls.sign(requestUrl);
						execute(SEND_PAGE_HOT, requestUrl, null, headerName, headerValue,
								"utf-8", 10000, "GET", true,"");
					}
				}
			}
		}
	}
	
	public void loadOneHourGoods() {

		String[] headerName = new String[1];
		headerName[0] = "token";
		
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
		
		page=1;
		{
				currentUrl = ImageUrls.baseUrl("")+"/v1/api/good/dtk/nineOneHourGoods"
						     +"?appid="+AppContext.get().getString(R.string.app_appid)
						     +"&uid="+UserSession.getUid()+"&token="+UserSession.getToken();
				String requestUrl = currentUrl + "&timestamp="+TimeUtil.timestamp(2);

				{
					int SEND_PAGE_HOT = 5;
					requestUrl+=ImageUrls.sign(requestUrl);
					execute(SEND_PAGE_HOT, requestUrl, null, headerName, headerValue,
							"utf-8", 10000, "GET", true,"");
				}
		}
	}
	
	public void loadFirstPage(){
	    String[] headerName = new String[1];
	    headerName[0] = "token";
	    	
	    String[] headerValue = new String[1];
	    headerValue[0] = UserSession.getToken();
	    	
	    // The counter is reset here as well, so the code 5 to code 2 chain always asks for page 1.
	    page=1;
	    {
			currentUrl = ImageUrls.baseUrl("")+"/v1/api/good/dtk/nineGoodList"
					     +"?appid="+AppContext.get().getString(R.string.app_appid)
					     +"&uid="+UserSession.getUid()+"&token="+UserSession.getToken();
			{
				String post ="";
				post += "&page="+page;
				post += "&pageSize=20";
				post += "&cid="+categoryId;
				
				String requestUrl = currentUrl + post;
				requestUrl += "&timestamp="+TimeUtil.timestamp(2);
				{
	                int SEND_PAGE_HOT = 2;  
					requestUrl+=ImageUrls.sign(requestUrl);
					execute(SEND_PAGE_HOT, requestUrl, null, headerName, headerValue,
							"utf-8", 10000, "GET", true,"");
				}
	    	}
	    }
	}
	
	public void loadNextPage(String keyWord) {
		String[] headerName = new String[1];
		headerName[0] = "token";
			
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
			
		page++;
			{
				currentUrl = ImageUrls.baseUrl("")+"/v1/api/good/dtk/nineGoodList"
						+"?appid="+AppContext.get().getString(R.string.app_appid)
						+"&uid="+UserSession.getUid()+"&token="+UserSession.getToken();
				{
					String post ="";
					post += "&page="+page;
					post += "&pageSize=20";
					post += "&cid="+categoryId;
					post +="";
					// keyWord is appended unchanged after the cid value, so it must start with an
					// ampersand to form its own parameter. Example: after loadGoods, a call with
					// &kw=x asks for page=2&pageSize=20&cid=<id>&kw=x.
					post += keyWord;
					
					String requestUrl = currentUrl + post;
					requestUrl += "&timestamp="+TimeUtil.timestamp(2);

					{
						// Code 3 sends this page to onGoodsList, not onGoodsMore.
						int SEND_PAGE = 3;
						requestUrl+=ImageUrls.sign(requestUrl);
						execute(SEND_PAGE, requestUrl, null, headerName, headerValue,
								"utf-8", 10000, "GET", true,"");
					}
				}
		}
	}
}
