/*
 * Requests product pages as form-encoded POST bodies sent to the url field, which the constructor
 * sets to an empty string. Each reply's data.list array goes to a ProductListCallback.
 * loadFirstPage tags its request 1 and loadPage tags it 2. onResult sends code 1 replies to onPage
 * and code 2 replies to onFirstPage, with an empty array on any parse failure. No ImageUrls
 * signature is added to these requests.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListLoader implements HttpCallback {
	ProductListCallback callback;
	public interface ProductListCallback {
		public void onFirstPage(JSONArray productArray);
		public void onPage(JSONArray productArray);
	}
	
	String url = "";
	String orderSuffix="&orderby=create_time&desc=desc";
	String category="";
	public ProductListLoader(String cat,ProductListCallback listCallback){
		callback=listCallback;
		category=cat;
		url="";
	}
	
	public void loadFirstPage(){
		String[] headerName = new String[1];
		headerName[0] = "token";
			
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
			
		String post = "";
		post+="cat_id=3";
		{
			post+="&data_type=JSON&p=1&per=20&sign_type=mkyx.sign&token=YOUR_API_TOKEN&version=V1";
		}
		
		// Despite its name, currentUrl holds the POST body: the parameters plus the timestamp,
		// sent as bytes to url.
		String currentUrl=post+ "&timestamp="+TimeUtil.timestamp(2);
		{
	        int PRODUCT_REQUEST = 1; 
			execute(PRODUCT_REQUEST, url, currentUrl.getBytes(), headerName, headerValue, 
			        "utf-8", 10000, "POST", true,"");
		}
	}
	
	public void loadPage(int page){
		String[] headerName = new String[1];
		headerName[0] = "token";
		
		String[] headerValue = new String[1];
		headerValue[0] = UserSession.getToken();
		
		String post = "";
		{
			post+="cat_id=3"; 
		}
		{
			// Example: loadPage(3) sends p=3 with per=20, while loadFirstPage sends p=1.
			post+="&data_type=JSON&p="+page+"&per=20&sign_type=mkyx.sign&token=YOUR_API_TOKEN&version=V1";
		}
		
		String currentUrl=post+ "&timestamp="+TimeUtil.timestamp(2);
		{
		    int SEND_MORE = 2; 
			execute(SEND_MORE, url, currentUrl.getBytes(), headerName, headerValue, 
			        "utf-8", 10000, "POST", true,"");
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
		// Code 1, sent by loadFirstPage, is delivered through onPage.
		if(loadId==1){
			try{
				JSONObject jsonObject=new JSONObject(result);
				// The list sits inside a data object; a missing level throws and yields an empty
				// array.
				JSONArray productArray=jsonObject.getJSONObject("data").getJSONArray("list");
				callback.onPage(productArray);
			}catch(JSONException e){
				e.printStackTrace();
				callback.onPage(new JSONArray());
			}
		}
		
		// Code 2, sent by loadPage, is delivered through onFirstPage.
		if(loadId==2){
		    try{
			    JSONObject jsonObject=new JSONObject(result);
			    JSONArray productArray=jsonObject.getJSONObject("data").getJSONArray("list");
			    callback.onFirstPage(productArray);
		    }catch(JSONException e){
			    e.printStackTrace();
			    callback.onFirstPage(new JSONArray());
		    }
		}
		
	}
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {
	}

}
