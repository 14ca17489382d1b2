/*
 * Parses replies from the client basic configuration list and hands one config link to a
 * BasicConfigCallback. Reply code 1 looks for the first entry of type 0, and code 2 looks for the
 * first entry of type 1. Either path calls onEmpty when no such entry exists or the reply cannot
 * be parsed. A false status in the reply's info object shows its message to the user without
 * stopping the search.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.zsq.net.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientBasicLoader implements HttpCallback {
	BasicConfigCallback callback;
	public interface BasicConfigCallback { 
		public void onFirstLink(String urlResult);
		public void onSecondLink(String urlResult);
		public void onEmpty();
	}
	
	String url = "";
	String configUrl = "";
	public ClientBasicLoader(BasicConfigCallback listCallback){
		callback=listCallback;
		configUrl=AppContext.get().getString(R.string.app_api)+"/v1/client/basic/list";
	}
	
	@Override
	public void onResult(String result, String parserType, int loadId) {
		if(loadId==1){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONObject infoObject=null;
				// Problems reading info are swallowed here, so a reply without info is still
				// searched for links.
				try{
					infoObject=jsonObject.getJSONObject("info");
					if(!infoObject.getBoolean("")){
						AppUtil.showMessage(infoObject.getString("message"));
					}
				}catch (Exception e) {e.printStackTrace();}
				
				JSONArray dataArray=jsonObject.getJSONArray("data");
				boolean hasFirstUrl=false;
				for (int i = 0; i < dataArray.length(); i++) {
					// An entry without an integer type throws and ends the search with onEmpty,
					// even if a later entry would have matched.
					if(dataArray.getJSONObject(i).getInt("type")==0){
						callback.onFirstLink(dataArray.getJSONObject(i).getString("config_link"));
						// Setting i to the length stops the loop after the first match, so
						// onFirstLink runs at most once per reply.
						i=dataArray.length();
						hasFirstUrl=true;
					}
				}
				if(!hasFirstUrl){
					callback.onEmpty();
				}
			}catch(JSONException e){
				e.printStackTrace();
				callback.onEmpty();
			}
		}
		
		if(loadId==2){
			try{
				JSONObject jsonObject=new JSONObject(result);
				JSONObject infoObject=null;
				try{
					infoObject=jsonObject.getJSONObject("info");
					if(!infoObject.getBoolean("")){
						AppUtil.showMessage(infoObject.getString("message"));
					}
				}catch (Exception e) {e.printStackTrace();}
				JSONArray dataArray=jsonObject.getJSONArray("data");
				boolean hasSecondUrl=false;
				for (int i = 0; i < dataArray.length(); i++) {
					// Same search as for code 1, but for type 1 entries, reported through
					// onSecondLink.
					if(dataArray.getJSONObject(i).getInt("type")==1){
						callback.onSecondLink(dataArray.getJSONObject(i).getString("config_link"));
						i=dataArray.length();
						hasSecondUrl=true;
					}
				}
				if(!hasSecondUrl){
					callback.onEmpty();
				}
			}catch(JSONException e){
				e.printStackTrace();
				callback.onEmpty();
			}
		}
	}
	@Override
	public void onBytes(byte[] result, String parserType, int loadId) {}

}
