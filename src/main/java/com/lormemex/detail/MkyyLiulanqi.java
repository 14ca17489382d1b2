/*
 * Hosts an in-app web browser screen. onCreate resolves a target address from the launch intent
 * extras or from a deep-link URI, then either loads it in a configured WebView or hands other
 * schemes to the system with an ACTION_VIEW intent. Further entry points cover fullscreen video,
 * file uploads completed in onActivityResult, permission prompts, a route menu and an error
 * overlay. The fields url, launchMode and the pending upload callbacks are state shared by these
 * paths. launchMode must be read before initWebView runs, because in mode 3 initWebView makes the
 * first load.
 */
package com.lormemex.detail;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ChooserDialog;
import com.lormemex.zsq.net.StringCipher;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.VideoLoader;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.nav.TradeCallback;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.okxvitamiosp.okvitamiomg.MainActivity;
import com.popup.menu.view.ListPopup;
import com.common.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements ListPopup.OnItemClickListener so the route menu built in 弹出线路菜单 reports picks to
 * onItemClick under the menu id 2.
 */
public class MkyyLiulanqi extends okActivity  implements ListPopup.OnItemClickListener {
    
	    /**
	     * Pending multi-file upload callback from the page. It is answered in onActivityResult or
	     * handleFileChooserResult and then nulled, so a later chooser starts fresh.
	     */
	    ValueCallback<Uri[]> uploadMessageArray;
	    /**
	     * Single-URI form of uploadMessageArray. The result paths check the array form first and
	     * fall back to this one.
	     */
	    ValueCallback<Uri> uploadMessage;
        /**
         * Current target address. onNewIntent replaces it, and request 601 in onActivityResult
         * rewrites it with the token parameter stripped.
         */
        String url;
        String title;
        TextView titleView;
        LinearLayout headerLayout;
        ImageView backButton;
        ImageView closeButton;
        ImageView refreshButton;
    	WebView webView;
    	/**
    	 * Address fragments copied from the cached config. isAllowedUrl matches against them by
    	 * substring, so the list is empty until onCreate fills it.
    	 */
    	List<String> allowedUrls;
        /**
         * Non-null only while a fullscreen video view is shown. showCustomView and hideCustomView
         * use it as the single fullscreen flag.
         */
        private View customView;
    	private FrameLayout customContainer;
    	ImageView placeholderView;
    	/**
    	 * Shared match-parent params, reused both for the fullscreen container and for the view
    	 * placed inside it.
    	 */
    	protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    	LoadingDialog progressDialog;
    	LoadingDialog waitDialog;
    	PermissionHelper2 permissionHelper;
    	View errorView;
        TextView networkText;
        TextView retryText;
    	
        String emptyText = "";
    	/**
    	 * Output file path handed to the camera in takePhoto. It is kept because the camera result
    	 * may come back without data.
    	 */
    	private String cameraImagePath;
    	private boolean openInNative = false;
    	boolean firstLoad = true;
    	// 启动模式，取自 extra "zulian"
    	int launchMode = 0;
        @Override
        protected void onDestroy() {
        	super.onDestroy();
        	// The WebView is destroyed inside try so that a failure there does not skip clearing
        	// isActive.
        	try {
        		if(webView!=null)
				{webView.destroy();
				}} catch (Exception e) {
				e.printStackTrace();
			}
    		isActive=false;
        }
        @Override
        public void finish() {
        	super.finish();
        	// Clearing the flag here as well as in onDestroy makes isActive false as soon as the
        	// screen starts closing.
        	isActive=false;
        }
        /**
         * A single static flag shared by every instance. When several instances exist, the first
         * one to finish sets it false for all of them.
         */
        public static boolean isActive=false;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ThemeHelper.getEmphasisColor());
            }
            setContentView(R.layout.liulanqi);
			StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		    // Copies the cached config array into allowedUrls. An element that fails getString is
		    // skipped, so one bad entry does not abort the rest.
		    allowedUrls = new ArrayList<>();
		    JSONArray array=VideoLoader.getCachedConfig();
	        for (int i = 0; i < array.length(); i++) {
	            try {
					allowedUrls.add(array.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
	          
	        }

		       isActive=true;
    		   placeholderView=new ImageView(this);
    		   progressDialog=new LoadingDialog(MkyyLiulanqi.this);      
            
            headerLayout=findViewById(R.id.toubu);
           
            titleView = findViewById(R.id.biaoti);
            titleView.setTextColor(ThemeHelper.getUnsetColor());
            titleView.setOnClickListener(new CopyUrlClickListener(this));    
            backButton = findViewById(R.id.houtui);
            backButton.setOnClickListener(new BackClickListener3(this));
            closeButton = findViewById(R.id.guanbi);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new CloseClickListener3(this));
            refreshButton = findViewById(R.id.shauxin);
            refreshButton.setVisibility(View.VISIBLE);
            closeButton.setColorFilter(ThemeHelper.getUnsetColor());
            backButton.setColorFilter(ThemeHelper.getUnsetColor());
            refreshButton.setColorFilter(ThemeHelper.getUnsetColor());
            refreshButton.setOnClickListener(new RouteOrReloadClickListener(this));
            
            try {
                // A missing extras bundle throws here and leaves launchMode at 0, the plain
                // browser mode.
                launchMode =getIntent().getExtras().getInt("zulian");
            }
            catch (Exception e) {
            	e.printStackTrace();
            	launchMode = 0;
    		}
            // 反馈模式下刷新按钮换成反馈图标
            if (launchMode == 1) {
            	refreshButton.setImageResource(R.drawable.fankui);
            	refreshButton.setColorFilter(ThemeHelper.getUnsetColor());
            }
    		
            // With no data URI the address comes from extras: "url" first, then "biaoji" when
            // "url" is absent. Missing extras, or both keys null, finish the screen.
            if (this.getIntent().getData() == null)
            {
                try {
                    title = getIntent().getExtras().getString("biaoti");
                    if (title==null)
					{title="";
					}
				} catch (Exception e) {
					e.printStackTrace();
					title="";
					
				}
                titleView.setText(title);
                try {
                    url = getIntent().getExtras().getString("url");
                    if (url==null)
					{url = getIntent().getExtras().getString("biaoji");
					if (url==null)
					{
					finish();
					return;
					}
					
					}
                    else
					{if (url.length()==0)
				{
					finish();
					return;
				}
					}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					return;
				}
    		    
            }
            else
		{
                title="";
                titleView.setText(title);
                try {
                    url = this.getIntent().getData().toString();
                    url=StringUtils.replace(url, this.getString(R.string.app_biaoshi)+"llq://", "http://");
                    url=StringUtils.replace(url, this.getString(R.string.app_biaoshi)+"llqs://", "https://");
                
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
		}
            
            if (url.length()==0) {
                finish();
                return;
            }
            
            // 简单判断是否为URL
            if (url.startsWith("http")||url.startsWith("file")) {
            	// Addresses containing "appyzdl" need a signed-in session. Without one, the login
            	// screen opens and this screen closes before any view setup.
            	if (url.contains("appyzdl")) {
            		if (!UserSession.isAuthenticated()) {
    				startActivity(new Intent(this, Denglu.class));
    				finish();
    				return;
    			}
    		
    			}
            	// The error overlay and the WebView must be initialised before loadUrl, which
            	// dereferences webView.
            	initErrorView();
            	initWebView();
                waitDialog=new LoadingDialog(MkyyLiulanqi.this);
                waitDialog.setPrompt((CharSequence)"获取资料中...");
                
                // Mode 3 skips this load because initWebView has already opened the address,
                // either through the Baichuan SDK or through loadUrl.
                if (launchMode!=3)
				{
					loadUrl(url);
					progressDialog.show();

				}
            	
                // For the app's own myData page the load and the dialog still start first; then
                // Banben opens and this screen finishes.
                if (url.startsWith(getString(R.string.app_h5)+"/myData?")) {
                	startActivity(new Intent(this, Banben.class));
    				finish();
				}
            } else {
                openExternalScheme(url);
            }
        }
        String lastUrl="";
        /**
         * Skips any address equal to the last one requested, so repeating the same call does
         * nothing; webView.reload is the way to refresh the current page. On the support products
         * path, for a signed-in user, the page is POSTed a form with nickname, avatar and an
         * openid built from the user placeholder.
         */
        public void loadUrl(String netUrl) {
        	if (!lastUrl.equals(netUrl)) {
        		lastUrl=netUrl;
        		if(netUrl.contains("support.qq.com/products")&& UserSession.isAuthenticated()){
        	String openId="tucao_"+UserSession.getUserPlaceholder();
    	
				String nickname	= UserSession.getNicknameOrPhone();
    	
        		String avatar	= UserSession.getAvatarUrl();
        		// 手机号脱敏
        		if (nickname.equals(UserSession.getPhone())&&nickname.length()==11) {
        			nickname=StringUtils.left(nickname, 3)+"****"+StringUtils.right(nickname, 4);

    			}
        		// The values are concatenated into the form body as they are, without
        		// URL-encoding.
        		String postdata="nickname="+nickname+"&avatar="+avatar+"&openid="+openId;
        		webView.postUrl(netUrl, postdata.getBytes());
        		}
        		else
				{webView.loadUrl(netUrl);

				}
        	}
        }

		private String getUserAgent() {
            String userAgent = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(this);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }

            } else {
                userAgent = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }

       
            return sb.toString();
    }
      
		/**
		 * Applies the settings, user agent and page clients. It must run after url and launchMode
		 * are set, because mode 3 opens the address from here.
		 */
		public void initWebView() {
        		
 String webUserAgent=getUserAgent();
	        webView = (WebView) findViewById(R.id.web);
	        
	        WebSettings webSet = webView.getSettings();
	        webSet.setJavaScriptEnabled(true);
	        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	        webSet.setLoadsImagesAutomatically(true);
	        webSet.setCacheMode(WebSettings.LOAD_DEFAULT);
	        webSet.setAppCacheEnabled(true);
	        webSet.setDatabaseEnabled(true);
	        final String appCacheDir = StorageUtils.getOwnCacheDirectory(this,application.cacheRoot+"/web/appche").getAbsolutePath();
	           
	        final String databaseCacheDir = StorageUtils.getOwnCacheDirectory(this, application.cacheRoot+"/web/database").getAbsolutePath();
	        // Geolocation data is stored in the app-private "database" directory.
	        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			webSet.setGeolocationDatabasePath(dir);
			webSet.setGeolocationEnabled(true);
	        webSet.setDomStorageEnabled(true);
	        webSet.setAllowFileAccess(true);
	        webSet.setUseWideViewPort(true);
	        webSet.setLoadWithOverviewMode(true);
	        webSet.setSupportZoom(true);
	        webSet.setPluginState(WebSettings.PluginState.ON);
	     	// 设置可以打开window
	     	webSet.setJavaScriptCanOpenWindowsAutomatically(true);     	
	     	webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
	     	webSet.setPluginState(WebSettings.PluginState.ON);
	     	if (Build.VERSION.SDK_INT >= 21) {
	     		// On API 21+ mixed content is always allowed, so https pages can load http
	     		// resources.
	     		webSet.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 设置所有加载
			}
	     	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { 
	     		webSet.setMediaPlaybackRequiresUserGesture(false);
	        }
	     	if (Build.VERSION.SDK_INT > 16) {
	             // On API 17+ file URLs may not reach other file or cross-origin content, even
	             // though plain file access is enabled above.
	             webSet.setAllowFileAccessFromFileURLs(false);
	             webSet.setAllowUniversalAccessFromFileURLs(false);
	         }

	        WebSettings settings= webView.getSettings();
	        String UA;
	        if (Build.VERSION.SDK_INT >= 17) {
	            UA = WebSettings.getDefaultUserAgent(this);
	        } else {
	            UA = settings.getUserAgentString();
	        }
	        if (UA.length()==0) {
				UA=StringCipher.decode("KyWSrz0i88JhGcof8IiM8Ws/gVjW+24VfjZYYLfctRD06j0LQMp+7HZdabiGPlw1Q7Cszib3r6AcAx/2Y3UC+fFbGi5rjC0FxDwDrmLN5WpB2A/lo7Cy9VW1hfRS3tsfm0WW7CFI4MHBozLZDAwz58g3OFPFN+lk/k2OjnP3mC3eT2/o7O4tDH7+2kLIOkeIx+ks3vX5+U1JVrRtNK7I8j7c2btK6hhk7TwZdgtzBI0fZw6nTlvzuNtezI9Ph25B7X1t5EAcZw/4R4aPZYf1hQ==");
			}
	        // The final agent is the escaped default agent plus fixed SDK tokens, an extra browser
	        // token inserted before "Mobile", and then " BanBen_" with the app version code and a
	        // semicolon.
	        webUserAgent+=" tae_sdk_3.1.1.210 AliApp(BC/3.1.1.210) AliBaichuan(2014_0_25291043@baichuan_android_3.1.1.210/1.0.0) AliApp(TUnionSDK/0.3.2)";//淘宝ua
	        if (webUserAgent.contains("Mobile")) {
	        	webUserAgent=StringUtils.replace(webUserAgent, "Mobile", "MQQBrowser/8.9 Mobile");
			}
	        settings.setUserAgentString(webUserAgent+" BanBen_"+AppUtils.getVersionCode(this, getPackageName())+";");//追加版本号
	        
          BrowserWebViewClient webViewClient= new BrowserWebViewClient(MkyyLiulanqi.this);
          BrowserChromeClient webChromeClient= new BrowserChromeClient(MkyyLiulanqi.this);  
	        webView.setWebChromeClient(webChromeClient);
	        webView.setWebViewClient(webViewClient);
	        webView.setDownloadListener(new EmptyDownloadListener(this));
	        if (launchMode==3) {
	        		 try {
	        			 // In mode 3, OAuth authorize URLs, addresses containing "zoubaichuan",
	        			 // and any address when openInNative is set open through AlibcTrade with
	        			 // the native open type and UrlRouter.schemePrefix as the back URL. Other
	        			 // addresses load in the WebView, and exceptions are only logged.
	        			 if (url.startsWith("https://oauth.taobao.com/authorize")||url.contains("zoubaichuan")||openInNative) {
	        			// 使用百川SDK
							  AlibcShowParams showParams = new AlibcShowParams();
							  showParams.setOpenType(OpenType.Native);
							  showParams.setClientType("taobao");
							  showParams.setBackUrl(UrlRouter.schemePrefix);
							  AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");		
							  
							 HashMap<String, String> exParams = new HashMap<>();
							 AlibcTrade.openByUrl(this, "", url, webView, new WebViewClient(), new WebChromeClient(), showParams, taokeParams, exParams, new TradeCallback());
							  } else if(url.contains(".jd.com")){
									loadUrl(url);
							  }
				else {
	        		loadUrl(url);
				}
	        } catch (Exception e) {
	        	e.printStackTrace();
			}
	        }
	    
        }
        
    	/**
    	 * Reverses showCustomView in this order: sensor-portrait orientation, status bar shown
    	 * again, container removed, fields cleared, callback notified, WebView visible. When no
    	 * custom view is shown it returns without doing anything.
    	 */
    	final void hideCustomView() {
    	        if (customView == null) {
    	            return;
    	        }
    			// 恢复竖屏
    			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    			setFullscreenFlag(true);
                ((FrameLayout) getWindow().getDecorView()).removeView(customContainer);
                customContainer = null;
                customView = null;
                // The callback is non-null whenever customView is, because showCustomView assigns
                // both together.
                customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
    	    }
    	    private WebChromeClient.CustomViewCallback customViewCallback;
    	    /**
    	     * Allows one fullscreen view at a time, and a second request is refused by calling its
    	     * own onCustomViewHidden at once. The view goes into a black container laid over the
    	     * whole decor view, rotation follows the sensor, and the status bar is hidden.
    	     */
    	    void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    	        // if a view already exists then immediately terminate the new one
    	        if (customView != null) {
    	            callback.onCustomViewHidden();
    	            return;
    	        }
    	        // 跟随重力感应旋转
    			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    			
    	        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
    	        customContainer = new FullscreenContainer(this);
    	        customContainer.addView(view, fullScreenParams);
    	        rootView.addView(customContainer, fullScreenParams);
    	        customView = view;
    			// 无状态栏
    			setFullscreenFlag(false);
    	        customViewCallback = callback;
    	    }
    	    	/**
    			 * 设置无状态栏
    			 * @param enable
    			 */
    			private void setFullscreenFlag(boolean enable)
    		    {
    		        // Passing true clears FLAG_FULLSCREEN so the status bar shows; passing false
    		        // sets it.
    		        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    		        
    		        if (enable) {
    		            getWindow().setFlags(0, bits);
    		        }
    		        else {
    		            getWindow().setFlags(bits, bits);
    		        }
    		    }
    	    
    	    /**
    	     * Black backdrop that consumes every touch, so taps do not fall through to the WebView
    	     * underneath while video is fullscreen.
    	     */
    	    static class FullscreenContainer extends FrameLayout {
    			public FullscreenContainer(Context context) {
                super(context);

                setBackgroundColor(context.getResources().getColor(android.R.color.black));
            }

            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }

            final void showShareDialog() {
    			new ChooserDialog(this, new FileChooserCallback(this));
    		}
            
            final void pickImage() {
    			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    			// Request code 128 marks a gallery pick for onActivityResult.
    			startActivityForResult(pickIntent,128);
    		}
            
            
    		private void takePhoto() {
    			Intent takeIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    			// 下面这句指定调用相机拍照后的照片存储的路径
    			// 设置拍摄的照片存储的位置
    			String cullPath=StorageUtils.getOwnCacheDirectory(this, "/DCIM/Camera")+"/IMG_"+TimeUtil.formatDate("") + "_"
                        + TimeUtil.formatTime("") + ".jpg";
                File file=new File(cullPath);
    			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                cameraImagePath = cullPath;
    			startActivityForResult(takeIntent,129);
    		}
    		/*通知系统图库更新该图片*/
    		public void scanMediaFile(String filePath){
    			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
    			Uri contentUri = Uri.parse("file://" + filePath);
    			mediaScanIntent.setData(contentUri);
    			sendBroadcast(mediaScanIntent);
    		}
    		@SuppressWarnings("deprecation")
    		@Override
    		protected void onActivityResult(int requestCode, int resultCode,
    				Intent intent) {
    			super.onActivityResult(requestCode, resultCode, intent);

    			// Code 12345 belongs to the permission helper; this assumes permissionHelper was
    			// already created.
    			if (requestCode == 12345) {
			permissionHelper.onActivityResult(requestCode, resultCode, intent);
    			}
    			// Code 602 reloads the current page; code 601 reloads the address after removing
    			// its token query parameter.
    			if (requestCode==602) {
					webView.reload();

				}
    			if (requestCode==601) {
    		    	progressDialog.show();
    				try {
    					Uri url2=Uri.parse(url);
    					String tokens=url2.getQueryParameter("token");
    					if (tokens==null) {
							tokens="";
						}
    					if (tokens.length()>0) {
    						if(url.contains("&token")){
    						url=StringUtils.replace(url, "&token="+tokens,"");
    						}
    						else
    						{url=StringUtils.replace(url, "token="+tokens,"");	
    						}
    					}		
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    				// When a token was removed, the new address differs from lastUrl and loadUrl
    				// loads it. With no token it equals lastUrl and nothing loads. clearHistory
    				// then drops the earlier back entries.
    				tokenRefreshed=true;
					loadUrl(url);
    				webView.clearHistory();
    			}
    			if (requestCode == 129||requestCode == 128) {
		// Results matter only while a page callback is pending. A cancelled pick answers every
		// pending callback with null, so the page is not left waiting.
		if (uploadMessage != null||uploadMessageArray != null) {
			// 取消选择
		        if (resultCode != RESULT_OK) {  
		        	if (uploadMessageArray != null) {
			            uploadMessageArray.onReceiveValue(null);  
			            uploadMessageArray = null;
					}
		        	if (uploadMessage != null) {
			            uploadMessage.onReceiveValue(null);  
	                    uploadMessage = null;
					}
		            return;  
		        } 
		        
		        if (requestCode == 129) {
    			    Uri result = intent == null || resultCode != RESULT_OK ? null
    			            : intent.getData();
    			    
    			    // 如果相机拍摄的图片没有获取返回，自己获取
    			    if (result == null && fileExists(cameraImagePath)) {
    			        result = Uri.fromFile(new File(cameraImagePath));
    			        scanMediaFile(cameraImagePath);
    			    }				    
    			    if (uploadMessageArray != null) {
	    				// 通知弹出网页，放行
	    				uploadMessageArray.onReceiveValue(new Uri[] { result });
	    				uploadMessageArray = null;
                    }  else if(uploadMessage != null) {
	    				// 通知弹出网页，放行
	    				uploadMessage.onReceiveValue(result);  
	                    uploadMessage = null;  
	    			}
		        }
		        else if(requestCode == 128){
		        	Uri result=intent == null || resultCode != RESULT_OK ? null
    		        : intent.getData();
                    // The multi-select form goes through handleFileChooserResult, which reads
                    // ClipData; the single form gets only intent.getData().
                    if (uploadMessageArray != null) {
                    	handleFileChooserResult(intent);
    				}  else if(uploadMessage != null) {
	    				// 通知弹出网页，放行
	    				uploadMessage.onReceiveValue(result);  
	                    uploadMessage = null;  
	    			}
		        }
		        
				}
    			} 
    		}
    		/**
			 * 文件是否存在
			 * 
			 * @param path 文件路径
			 * @return 存在返回true，不存在返回false
			 */
			public static boolean fileExists(String path) {
				// Any exception, including one from a null path, yields false.
				try {
					return new File(path).exists();
				} catch (Exception e) {
				}
				return false;
			}
    		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    		private void handleFileChooserResult(Intent intent) {
    		    // Builds one URI per ClipData item, but a non-null data string replaces that array
    		    // with a single URI; for example, three clip items and no data string give three
    		    // URIs. A null intent sends null. uploadMessageArray must be non-null on entry.
    		    Uri[] results = null;

    		    if (intent != null) {
    		        String dataString = intent.getDataString();
    		        ClipData clipData = intent.getClipData();

    		        if (clipData != null) {
    		            results = new Uri[clipData.getItemCount()];

    		            for (int i = 0; i < clipData.getItemCount(); i++) {
    		                ClipData.Item item = clipData.getItemAt(i);
    		                results[i] = item.getUri();
    		            }
    		        }

    		        if (dataString != null) {
    		            results = new Uri[]{ Uri.parse(dataString) };
    		        }
    		    }
    		    uploadMessageArray.onReceiveValue(results);  
    		    uploadMessageArray = null;
    		}

    		public boolean openExternalScheme(String mUrl) {
    			String 协议删除字母=mUrl;
    			if (协议删除字母.startsWith("zsq")||协议删除字母.startsWith("xsl")) {
    				协议删除字母=StringUtils.right(协议删除字母,协议删除字母.length()-3);
    				协议删除字母=this.getString(R.string.app_biaoshi)+协议删除字母;
    			

				}
    			// dftb 协议前缀
    			if (协议删除字母.startsWith("dftb")) {
    				协议删除字母=StringUtils.right(协议删除字母,协议删除字母.length()-4);
    				协议删除字母=this.getString(R.string.app_biaoshi)+协议删除字母;
    			
    			}
    			Uri url = Uri.parse(协议删除字母);
                	    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                       return true;
    		}
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
            	// While the activity switcher is showing, back goes to the default handling.
            	// Otherwise back closes fullscreen video first, then walks web history, then
            	// finishes, and is consumed. Other keys return false without calling super.
            	boolean rs=false;
            	if (keyCode == KeyEvent.KEYCODE_BACK) {
            		if(ActivitySwitcher.getInstance().get是否显示中()){
            		return super.onKeyDown(keyCode, event); 
            		}
            		else
					{
            		

            		if (customView != null) {
        	            hideCustomView();
        	        } else if (webView.canGoBack()) {
        	            webView.goBack();
        	        } else {
        	            finish();
        	        }
            	        rs= true;
					}
        
            } 
         return rs; 
          
            }

            @Override
            protected void onNewIntent(Intent intent) {
            	// Replaces the intent and reloads from the "biaoji" and "biaoti" extras; "url" is
            	// not read here. A missing bundle or extra throws and finishes the screen, as does
            	// an empty "biaoji". Because loadUrl skips repeats, resending the current address
            	// does not reload it.
            	super.onNewIntent(intent);
            	setIntent(intent);
            	try {
                    launchMode =getIntent().getExtras().getInt("zulian");
                }
                catch (Exception e) {
                	e.printStackTrace();
                	launchMode = 0;
        		}
            	
            	try {
                    Object 标记= getIntent().getExtras().get("biaoji");
                    Object 标题= getIntent().getExtras().get("biaoti");
                    if (标记.toString().length()==0) {
            		finish();	
            		
            		
            		}
                    else
                	{

                    	title=标题.toString();
                    	url=标记.toString();
                    	titleView.setText(标题.toString());
                	loadUrl(标记.toString());
                	}
				} catch (Exception e) {
					e.printStackTrace();
					finish();
				}
            	
           	}
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
               super.onConfigurationChanged(newConfig); 
            }
            final void requestPermissionsAndReload() {
                // needsReload becomes true only on the path that asks for permissions, so
                // reloadIfNeeded reloads only when reached after such a request. Below API 23, or
                // with permissions already held, the direct call finds it false.
                needsReload = false;
                permissionHelper = new PermissionHelper2(this);
                permissionHelper.prepare();
                permissionHelper.setCallback(new RefreshCallback2(this));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                   reloadIfNeeded();
                }
                else {
               	 if(permissionHelper.hasPermissions()){
               		 reloadIfNeeded();
               	 }
               	 else
					{
               		 needsReload = true;
               		permissionHelper.requestPermissions();
					}
                }
            }
            
            boolean needsReload;
            final void reloadIfNeeded() {
                if (needsReload) {
                   webView.reload();
                }
            }
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Forwards results to the helper created by one of the two request methods; a
                // result arriving before either has run would find the helper null.
                permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            final void requestCameraPermission() {
                // Opens the camera at once below API 23 or when permissions are already held;
                // otherwise it only requests them here.
                needsReload = false;
                permissionHelper = new PermissionHelper2(this);
                permissionHelper.setCallback(new ReloadCallback(this));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                   openCamera();
                }
                else {
               	 if(permissionHelper.hasPermissions()){
               		openCamera();
               	 }
               	 else
					{
               		permissionHelper.requestPermissions();
					}
                }
            }
		public void openCamera() {
        	takePhoto();
        }

         @Override
     	protected void onPause() {
     		 super.onPause();
     	}
         
         @Override
         protected void onResume() {
         	 super.onResume();
         	
      	}

         public void initErrorView() {
         	// Must run before showWebView or showErrorView, which both dereference errorView. The
         	// retry text gets a blue rounded background, and the network text is underlined.
         	errorView=findViewById(R.id.cuowu_bj);
         	networkText = (TextView) errorView.findViewById(R.id.wangluo);
         	retryText = (TextView) errorView.findViewById(R.id.chongzai);
         	retryText.setBackgroundDrawable(DrawableUtil.createRoundRect(AppUtil.dp2px(5),Color.parseColor("#56A6F8"), Color.parseColor("#56A6F8"), -2));
         	networkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

         	retryText.setOnClickListener(new ReloadClickListener4(this));
         	networkText.setOnClickListener(new OpenSettingsListener(this));
         		
				
         }
         public void showWebView() {
				errorView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
         public void showErrorView() {
				errorView.setVisibility(View.VISIBLE);
				
				// INVISIBLE rather than GONE keeps the WebView's layout space while the error
				// overlay shows.
				webView.setVisibility(View.INVISIBLE);
			}
         JSONArray routeArray;
         ListPopup routeMenu;
        	public void 弹出线路菜单(View v){
        			// Builds one entry per configured route, labelled 线路1, 线路2 and so on, and does
        			// nothing when the config is empty. Popup id 2 is what onItemClick checks. The
        			// height is 48dp per item, so three routes give 144dp.
        			routeArray = VideoLoader.readConfigArray();
    			if (routeArray.length()<1) {
					return;
				}
    			routeMenu=new ListPopup(this,2,this); 	
        		for (int i = 0; i <routeArray.length(); i++) {
        			routeMenu.addItem("", "线路"+(i+1), ""); 			
				}
    			
    			routeMenu.showIcons=false;
    				routeMenu.setup(v,0,0.2f, Color.WHITE, Color.BLACK, 1, AppUtil.dp2px(120), AppUtil.dp2px(48*routeMenu.items.size()),AppUtil.dp2px(40));
    				
        			routeMenu.show();
    		
    		
    		}
        	@Override
        	public void onItemClick(int what, int i) {
        		if (what==2) {
        			Intent intent = new Intent(MkyyLiulanqi.this, MkyyLiulanqi.class);
        			try {
						intent.putExtra("url",routeArray.getJSONObject(i).getString("url")+webView.getUrl().toString());
						intent.putExtra("zulian", 0);
						intent.putExtra("biaoti", "线路"+(i+1));
						startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
        			}
        	}
        	
        	boolean launchingMain = false;
        	public void openMainActivity(String url){   		
        	        // launchingMain lets only the first call start MainActivity until the flag is
        	        // cleared; the address travels in the "dizhi" extra.
        	        if(!launchingMain) {
        	        	launchingMain=true;
        	            Intent intent=new Intent(this, MainActivity.class);
        	            intent.putExtra("biaoti","");
        	            intent.putExtra("dizhi", url);
        	            intent.putExtra("img", "");
        	            intent.putExtra("laiyuan", "");
                        startActivity(intent);
                    }
        	}

        	boolean pendingLoad=false;
        	boolean tokenRefreshed=false;
            Handler handler = new UrlMessageHandler(this);
            /**
             * urlHandler refers to the same Handler instance as handler, not to a second one.
             */
            Handler urlHandler = handler;

        	// The page client's name for the list check: a request to a listed address is not loaded.
        	public boolean isBlockedUrl(String url) {
        		return isAllowedUrl(url);
        	}
        	
        	 public boolean isAllowedUrl(String url) {
        		    for (int i = 0; i < allowedUrls.size(); i++) {
                    if (url.contains(allowedUrls.get(i)) || url.equals(allowedUrls.get(i))) {
        	    	
        	        return true;
        	    }}
        	    return false;
        	}
}
