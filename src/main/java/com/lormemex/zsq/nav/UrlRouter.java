package com.lormemex.zsq.nav;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.df.hzn.R;
import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.detail.Caotao;
import com.lormemex.detail.Denglu;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Shengcheng;
import com.lormemex.detail.application;
import com.lormemex.detail.okActivity;
import com.lormemex.detail.okxiangqing;
import com.lormemex.detail.okxiangqingjd;
import com.lormemex.detail.okxiangqingpdd;
import com.lormemex.zsq.duihua.AppInstallDialog;
import com.lormemex.zsq.net.goods.AppIdProvider;
import com.lormemex.zsq.net.goods.JumpRedirector;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.UrlEncoder;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UrlRouter {

    public static final String schemePrefix;
    
    /**
     * Keeps the task returned by the last Kepler page open. Each openJd() call overwrites it.
     */
    static KelperTask jdWebViewTask;
    
    /**
     * The no-argument Handler binds to the looper of the thread that loads this class. That thread
     * must therefore have a looper, such as the main thread, or class loading fails.
     */
    static Handler handler = new Handler();

	/**
	 * A single listener instance, shared by every Kepler page open.
	 */
	private static OpenAppAction openAppAction = new OpenAppListener();
    
    static{
    
    	// Runs at class load, so AppContext must already hold a context before any member of this
    	// class is touched; otherwise class initialisation fails.
    	schemePrefix = AppContext.get().getString(R.string.app_biaoshi) + "alisdk://";
    	    	
    }
    
    
    /**
     * SDK start-up is asynchronous and its outcome is reported to TradeInitCallback. A thrown
     * exception is only printed, and warmUp still runs.
     */
    public static void init(Application application) {// 初始化
        try {
			AlibcTradeSDK.asyncInit(application, new TradeInitCallback());// 初始化方法
		} catch (Exception e) {
			e.printStackTrace();
		}
		warmUp(application);
    }
    
    
    /**
     * 用手机淘宝内置浏览器打开链接
     * @param activity
     */
    public static void openTaobaoBrowser(final Activity activity,String ULrs) {
		// Targets the Taobao browser activity by explicit class name. If the Taobao app is absent,
		// startActivity throws, and the catch falls back to the tbopen deep link, which itself
		// falls back to Liulanqi.
		try {
			Intent intent = new Intent();
			intent.setAction("Android.intent.action.VIEW");
			intent.putExtra("myBrowserUrl", ULrs);
	        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
	        activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			openWithTbopen(activity,ULrs);
		}
    }
    
    /**
     * Opens okxiangqing by taoke id, with item_id and activityid left empty. It returns true once
     * some start attempt did not throw. If the final plain startActivity also throws, the outer
     * catch returns false.
     */
    public static boolean openTaokeDetail(final Activity activity,final View view,String taokeId) {// 跳转 商品详情页  (点击商品时使用)
    	try {
    		Intent localIntent = new Intent(activity, okxiangqing.class);
    		localIntent.putExtra("leixing", 1);
            // With no view, the static bitmap is cleared so the detail screen cannot show the
            // snapshot left by an earlier tap.
            if(view==null){
            	okxiangqing.transitionBitmap = null;
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
            	localIntent.putExtra("dgy", 0);
            }else{
            	view.getLocationInWindow(new int[2]);
            	// The snapshot is handed over through a static field rather than the intent, so it
            	// stays referenced until the next call replaces or clears it.
            	Bitmap[] dgTp = {Shengcheng.captureView(view)};
            	okxiangqing.transitionBitmap = dgTp[0];
            	// The first attempt carries fixed geometry 1, 1, 0, 0. Real view geometry is added
            	// only in the Caotao fallback below.
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
				localIntent.putExtra("dgy", 0);
            }
            localIntent.putExtra("item_id", "");
            localIntent.putExtra("activityid", "");
            localIntent.putExtra("taoke_id", taokeId);
			// Three start paths are tried in order. First startActivityDirect, if the activity is
			// an okActivity; a failed cast lands in the catch. Next a Caotao start with real
			// geometry and no transition animation. Finally a plain startActivity.
			try {
				((okActivity) activity).startActivityDirect(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(view!=null){
						int[] iArr = new int[2];
						view.getLocationInWindow(iArr);
						// Example: a view 200 wide and 260 high at window position (40, 300)
						// produces dgw=200, dgh=260, dgx=40, dgy=300.
						localIntent.putExtra("dgw", view.getWidth());
						localIntent.putExtra("dgh", view.getHeight());
						localIntent.putExtra("dgx", iArr[0]);
						localIntent.putExtra("dgy", iArr[1]);
					}				          
					((Caotao) activity).startActivity(localIntent);
					activity.overridePendingTransition(0, 0); // 取消Activity切换时的动画
				} catch (Exception e2) {
					e2.printStackTrace();
					activity.startActivity(localIntent);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Same three-step start chain as openTaokeDetail. Here the target is okxiangqingpdd, with
     * item_id and search_id, and its cachedBitmap field receives the snapshot.
     */
    public static boolean openPddDetail(final Activity activity,final View view,String itemId,String searchId) {// 跳转 拼多多商品详情
    	try {
    		Intent localIntent = new Intent(activity, okxiangqingpdd.class);
    		localIntent.putExtra("leixing", 1);
            if(view==null){
            	okxiangqingpdd.cachedBitmap = null;
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
            	localIntent.putExtra("dgy", 0);
            }else{
            	view.getLocationInWindow(new int[2]);
            	Bitmap[] dgTp = {Shengcheng.captureView(view)};
            	okxiangqingpdd.cachedBitmap = dgTp[0];
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
				localIntent.putExtra("dgy", 0);
            }
            localIntent.putExtra("item_id", itemId);
            localIntent.putExtra("search_id", searchId);
			try {
				((okActivity) activity).startActivityDirect(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(view!=null){
						int[] iArr = new int[2];
						view.getLocationInWindow(iArr);
						localIntent.putExtra("dgw", view.getWidth());
						localIntent.putExtra("dgh", view.getHeight());
						localIntent.putExtra("dgx", iArr[0]);
						localIntent.putExtra("dgy", iArr[1]);
					}				          
					((Caotao) activity).startActivity(localIntent);
					activity.overridePendingTransition(0, 0); // 取消Activity切换时的动画
				} catch (Exception e2) {
					e2.printStackTrace();
					activity.startActivity(localIntent);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    
    
    /**
     * Same start chain, targeting okxiangqingjd. It passes item_id and coupon_url, and its
     * sharedBitmap field receives the snapshot.
     */
    public static boolean openJdDetail(final Activity activity,final View view,String itemId,String couponUrl) {// 跳转 京东商品详情
    					
		try {
			Intent localIntent = new Intent(activity, okxiangqingjd.class);
			localIntent.putExtra("leixing", 1);
            if(view==null){
            	okxiangqingjd.sharedBitmap = null;
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
            	localIntent.putExtra("dgy", 0);
            }else{
            	view.getLocationInWindow(new int[2]);
            	Bitmap[] dgTp = {Shengcheng.captureView(view)};
            	okxiangqingjd.sharedBitmap = dgTp[0];
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
				localIntent.putExtra("dgy", 0);
            }
            localIntent.putExtra("item_id", itemId);
            localIntent.putExtra("coupon_url", couponUrl);
			try {
				((okActivity) activity).startActivityDirect(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(view!=null){
						int[] iArr = new int[2];
						view.getLocationInWindow(iArr);
						localIntent.putExtra("dgw", view.getWidth());
						localIntent.putExtra("dgh", view.getHeight());
						localIntent.putExtra("dgx", iArr[0]);
						localIntent.putExtra("dgy", iArr[1]);
					}				          
					((Caotao) activity).startActivity(localIntent);
					activity.overridePendingTransition(0, 0); // 取消Activity切换时的动画
				} catch (Exception e2) {
					e2.printStackTrace();
					activity.startActivity(localIntent);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    /**
     * Same start chain, targeting okxiangqing. It passes item_id and the qhjid value as
     * activityid, and leaves taoke_id unset.
     */
    public static boolean openTaobaoDetail(final Activity activity,final View view,String itemId,String qhjid) {// 跳转 商品详情

    	try {
    		Intent localIntent = new Intent(activity, okxiangqing.class);
    		localIntent.putExtra("leixing", 1);
            if(view==null){
            	okxiangqing.transitionBitmap = null;
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
            	localIntent.putExtra("dgy", 0);
            }else{
            	view.getLocationInWindow(new int[2]);
            	Bitmap[] dgTp = {Shengcheng.captureView(view)};
            	okxiangqing.transitionBitmap = dgTp[0];
            	localIntent.putExtra("dgw", 1);
            	localIntent.putExtra("dgh", 1);
            	localIntent.putExtra("dgx", 0);
				localIntent.putExtra("dgy", 0);
            }
            localIntent.putExtra("item_id", itemId);
            localIntent.putExtra("activityid", qhjid);
			try {
				((okActivity) activity).startActivityDirect(localIntent);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if(view!=null){
						int[] iArr = new int[2];
						view.getLocationInWindow(iArr);
						localIntent.putExtra("dgw", view.getWidth());
						localIntent.putExtra("dgh", view.getHeight());
						localIntent.putExtra("dgx", iArr[0]);
						localIntent.putExtra("dgy", iArr[1]);
					}				          
					((Caotao) activity).startActivity(localIntent);
					activity.overridePendingTransition(0, 0); // 取消Activity切换时的动画
				} catch (Exception e2) {
					e2.printStackTrace();
					activity.startActivity(localIntent);
				}
			}
            return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Wraps the encoded page URL in the h5Url parameter of a tbopen deep link and starts it in a
     * new task. Any failure, including no app handling tbopen or an encoding error, opens Liulanqi
     * with the raw URL instead.
     */
    public static void openWithTbopen(Activity activity,String urls) {// 普通网页
    	try {
    		Uri uri = Uri.parse("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlEncoder.encode(urls, "utf-8") + "&type=2&tkFlag=0");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(activity, Liulanqi.class);
			intent.putExtra("url", urls);
			activity.startActivity(intent);
		}
    }    
    
    /**
     * An empty URL returns at once. A null URL throws here, because nothing catches it.
     */
    public static void route(String url, Context mainActivity){
        if (url.length() == 0){return;}
        
    	String schemePrefix = mainActivity.getString(R.string.app_biaoshi);  
    	if(url.startsWith("maokeapp")) {
    		url = schemePrefix + StringUtils.right(url, url.length() - 8);
    	}
    	if(url.startsWith("zsq") || url.startsWith("xsl")|| url.startsWith("hzn")) {
    		url = schemePrefix + StringUtils.right(url, url.length() - 3);
    	}
    	if(url.startsWith("dftb")) {
    		url = schemePrefix + StringUtils.right(url, url.length() - 4);
    	}
    	
        // A missing or empty spid skips the detail open. The URL then still starts with the
        // identifier, so the code below hands it to Caotao.
        if (url.startsWith(schemePrefix + "sp://")){  // 淘宝商品详情
           Uri uri = Uri.parse(url);
           String spid = uri.getQueryParameter("spid");
           if(spid==null) {
               spid = "";
           }
           String qhjid = uri.getQueryParameter("qhjid");
           if(qhjid==null) {
               qhjid = "";
           }
           if(spid.length()>0) {
               try {
                   // openTaobaoDetail catches its own errors and returns false instead of
                   // throwing, so this return also happens when the screen failed to open. Only a
                   // failed cast to Activity reaches the catch and falls through.
                   openTaobaoDetail((Activity) mainActivity, null, spid, qhjid);
                   return;
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
        }else if (url.startsWith(schemePrefix + "spjd://")){  // 京东商品详情
           Uri uri = Uri.parse(url);
           String spid = uri.getQueryParameter("spid");
           if(spid==null) {
               spid = "";
           }
           if(spid.length()>0) {
               try {
                   // Only spid is read from a JD link, so any qhjid parameter is ignored and the
                   // coupon URL passed on is empty.
                   openJdDetail((Activity) mainActivity, null, spid, "");
                   return;
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
        }else if (url.startsWith(schemePrefix + "sppdd://")){  // 拼多多商品详情
            Uri uri = Uri.parse(url);
            String spid = uri.getQueryParameter("spid");
            if(spid==null) {
                spid = "";
            }
            if(spid.length()>0) {
                try {
                    openPddDetail((Activity) mainActivity, null, spid, "");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
         }
        
    	try {

    		// Any URL starting with "http", so https as well, opens in Liulanqi with zulian=1.
    		if (url.startsWith("http")) {  				
    			Intent intent = new Intent(mainActivity, Liulanqi.class);
    			intent.putExtra("biaoti", "");
    			intent.putExtra("zulian", 1);
    			intent.putExtra("url", url);
    			mainActivity.startActivity(intent);
    		} else {
    			Uri uri = Uri.parse(url);
    			Intent intent;
    			if (url.startsWith(AppContext.get().getString(R.string.app_biaoshi))) { // 自家的标识
					intent = new Intent(mainActivity, Caotao.class);
					intent.setData(uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainActivity.startActivity(intent);
					return;
				} else {
					// The install dialog is only shown; the ACTION_VIEW below is still attempted.
					// If no app handles the scheme, startActivity throws and the outer catch
					// swallows it.
					promptInstallIfMissing(mainActivity, url);

					intent = new Intent(Intent.ACTION_VIEW, uri);

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				mainActivity.startActivity(intent);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Has no catch, so a failure such as no matching app reaches the caller.
     */
    public static void openUri(String url, Context mainActivity){
    	Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActivity.startActivity(intent);
    }
    /**
     * The two checks are independent. Schemes other than alipays, taobao and tbopen never prompt,
     * and an installed app never prompts.
     */
    public static void promptInstallIfMissing(Context context, String url){ 
        if (url.startsWith("alipays://")){
            if (!Liulanqi.isPackageInstalled("com.eg.android.AlipayGphone")){
            	new AppInstallDialog(context, "com.eg.android.AlipayGphone", "支付宝");
            }
        }
        if (url.startsWith("taobao://") || url.startsWith("tbopen://")){
        	if (!Liulanqi.isPackageInstalled("com.taobao.taobao")){
        		new AppInstallDialog(context, "com.taobao.taobao", "手机淘宝");
            }
        }
    }
    
    
    
    /**
     * Records an analytics event first, then dispatches on jump_type. A failure while recording,
     * such as a missing "name" field, is caught, so dispatch always runs.
     */
    public static void handleJump(JSONObject jo,Context context){ 
    	try {
			Map<String, String> map = new HashMap<String, String>();
			String da = jo.getString("name");
			try {
				// The name may be a JSON string holding a biaoti field. If parsing fails, the
				// whole name is used as the title.
				map.put("biaoti",new JSONObject(da).getString("biaoti"));
			} catch (Exception e) {
				e.printStackTrace();
				map.put("biaoti",da);
			}
			
			MobclickAgent.onEventValue(context, "zhouye", map, 1);// 友盟

		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	// A missing or non-numeric jump_type becomes -1 and reaches the default toast.
    	int intType = jo.optInt("jump_type",-1);
    	switch (intType) {
    	case 0:
    		// A value without "://" is treated as a category key for Caotao rather than as a URL.
    		if (!jo.optString("jump_url").contains("://")) {
    			if (!Caotao.openByCategory(context, jo.optString("jump_url"))) {
    				AppUtil.showToast("无法识别标识，请更新至最新版");
    			}
    			break;
    		} else {
    			route(jo.optString("jump_url"), context);
    			break;
    		}
    	case 1:
    		if(jo.optString("jump_url").length() > 7) {
        		Intent intent = new Intent(context, Liulanqi.class);
        		intent.putExtra("biaoti", "");
        		intent.putExtra("zulian",1);
        		intent.putExtra("url", jo.optString("jump_url"));
        		context.startActivity(intent);
        	}
    		break;
		case 2:
			// Types 2 and 3 differ only in the zulian value (5 and 3), and neither checks the URL
			// length.
			Intent intent = new Intent(context, Liulanqi.class);
    		intent.putExtra("biaoti", "");
    		intent.putExtra("zulian",5);
    		intent.putExtra("url", jo.optString("jump_url"));
    		context.startActivity(intent);
			break;
    	case 3:
    		Intent appi = new Intent(context, Liulanqi.class);
    		appi.putExtra("biaoti", "");
    		appi.putExtra("zulian",3);
    		appi.putExtra("url", jo.optString("jump_url"));
    		context.startActivity(appi);
    		break; 
    	case 4:// 淘宝商品详情
    		if(jo.optString("good_id").length()>4) {
    			route(
				  AppContext.get().getString(R.string.app_biaoshi) + "sp://xslsp?spid=" + jo.optString("good_id") + "&qhjid="+jo.optString("quan_id"),
				  context
				);
    		}
    		break; 
    	case 5:// 第三方淘宝
    		try {
    			// A non-Activity context makes the cast throw, and the catch simply drops the
    			// jump.
    			openTaobaoUrl((Activity) context, jo.optString("jump_url"));
			} catch (Exception e) {
				e.printStackTrace();
			}
    		break;
    	case 6:
    	case 9:
    	case 12:
    		// Types 6, 9 and 12 share one path. A logged-in user gets a JumpRedirector for the
    		// same type. Otherwise the login screen opens, with request code 601 when the context
    		// is an Activity, and with a plain start when it is not.
    		if(UserSession.isLoggedIn()){
    			new JumpRedirector(context, intType, jo.optString("jump_url"));
    		}else {
    			Intent ct = new Intent(context, Denglu.class);
    			try {
    				((Activity) context).startActivityForResult(ct, 601);
    			} catch (Exception e) {
    				e.printStackTrace();
    				context.startActivity(ct);
    			}
    		}
    		break;
    	case 7:// 京东商品详情
    		if(jo.optString("good_id").length()>4) {
    			route(
    			  AppContext.get().getString(R.string.app_biaoshi) + "spjd://dftbspjd?spid=" + jo.optString("good_id") + "&qhjid="+UrlEncoder.encode(jo.optString("quan_id"),"utf-8"),
    			  context
    			);
    		}
    		break;
		case 8:
			// The context must be an Activity here, because this cast is not wrapped in a catch.
			openJd((Activity) context, jo.optString("jump_url"));
			break;
		case 10:
			// 拼多多商品详情
			if(jo.optString("good_id").length()>4) {
				route(
				  AppContext.get().getString(R.string.app_biaoshi) + "sppdd://xslsppdd?spid=" + jo.optString("good_id"),
				  context
				);
			}
			break;
		case 11:
			// The same jump_url serves both as the fallback page and as the link checked for the
			// Pinduoduo web prefix.
			openPdd((Activity) context, jo.optString("jump_url"),jo.optString("jump_url"));
			break;
    	default:
    		AppUtil.showToast("无法识别标识，请更新至最新版");
    	}
	}
    
    
    public static void warmUp(Application application) {
    }
    
    
    public static void destroy() {// 注销
    	// Ends the Baichuan SDK started by init().
    	AlibcTradeSDK.destory();
    }

    /**
     * Login runs through the AlibcLogin singleton, and its result arrives only through the
     * callback.
     */
    public static void showLogin(Activity activity,final AlibcLoginCallback callback){ // 显示授权登录页面
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(callback);
    }
    
    public static void logout(Activity activity,final AlibcLoginCallback callback){ // 注销登录
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(callback);
    }
    
    
    /**
     * Opens the cart natively in the Taobao client under the "detail" biz code. It passes empty
     * taoke parameters, two extra parameters and schemePrefix as the back URL. TradeCallback
     * receives the result.
     */
    public static void openCart(Activity activity){ // 进入百川购物车
    	AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        //设置使用哪个手机淘宝
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(schemePrefix);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams= new HashMap<String, String>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        AlibcTrade.openByBizCode(activity,new AlibcMyCartsPage(),null, new WebViewClient(), new WebChromeClient(), "detail",alibcShowParams,
                alibcTaokeParams,exParams, new TradeCallback());
    }

    /**
     * Same setup as openCart, but for the orders page.
     */
    public static void openOrders(Activity activity){ // 进入百川订单
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Native);
        //设置使用哪个手机淘宝
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(schemePrefix);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams= new HashMap<String, String>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        AlibcTrade.openByBizCode(activity,new AlibcMyOrdersPage(0,true),null, new WebViewClient(), new WebChromeClient(), "detail",alibcShowParams,
                alibcTaokeParams,exParams, new TradeCallback());
    }

    /**
     * Returns an empty string unless the user is logged in with a session whose nick is non-null.
     */
    public static String getNick() {
    	String nick = "";
    	if(AlibcLogin.getInstance().isLogin()) {
    		if(AlibcLogin.getInstance().getSession()==null) {
    			
    		}else if(AlibcLogin.getInstance().getSession().nick==null) {
    			
    		}else {
        		AlibcLogin.getInstance().getSession().toString();
        		nick = AlibcLogin.getInstance().getSession().nick;
        	}
    	}
    	return nick;
    }
    
    
    /**
     * Opens a Taobao URL, choosing among Baichuan, the tbopen deep link and the system viewer by
     * whether Taobao is installed and by a stored flag.
     */
    public static void openTaobaoUrl(Activity activity,String urls) {// 打开 一般淘宝商品

        try {        	
        	// Restores AppContext from the activity's application when it is empty, before the
        	// clipboard calls below run.
        	if (AppContext.get() == null) {
       		 	AppContext.set(activity.getApplication());
            }
        	// Sets the clipboard to a full-width space and then to an empty string. Failures here
        	// are printed and do not stop the open.
        	AppUtil.setClipboard("　");
        	AppUtil.setClipboard("");
		} catch (Exception e) {
			e.printStackTrace();
		}

    	if (Liulanqi.isPackageInstalled("com.taobao.taobao")){
    	
        application.onTypeChanged(1);    	    
    	if(!interceptUrl(activity, urls)) {  		 		

	    		// A stored value of 0, which is also the default when the key is unset, uses the
	    		// tbopen deep link. Any other value uses Baichuan.
	    		if(PrefsUtil.getInt("baichuan", "chushihua", 0) == 0) {
	        		openWithTbopen(activity, urls);
	        	}else {
				try {
		            AlibcShowParams mAlibcShowParams = new AlibcShowParams();
		            mAlibcShowParams.setOpenType(OpenType.Auto); // 打开方式
		            mAlibcShowParams.setClientType("taobao");
		            mAlibcShowParams.setBackUrl(schemePrefix);
		            // With Auto open type, a failed native open is set to continue in H5. An
		            // exception thrown here still falls back to tbopen.
		            mAlibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

		            // 淘客信息
		            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
		            HashMap<String, String> exParams = new HashMap<String, String>();


		            AlibcTrade.openByUrl(activity, "", urls, null, new WebViewClient(), new WebChromeClient(), mAlibcShowParams, taokeParams, exParams, new TradeCallback());

		        } catch (Exception e) {
		            e.printStackTrace();
		            openWithTbopen(activity, urls);
		        }
	    		}
    	}
    	}else {
    		// Without the Taobao app, the URL goes to the system viewer. A failure there
    		// propagates to the caller.
    		openUri(urls, activity);
    	}
	}
    
    private static boolean interceptUrl(Activity activity, String urls){
    	return false;
    }
    
    /**
     * Unlike openTaobaoUrl, this always uses Baichuan, with no install check, no clipboard step
     * and no stored flag. It falls back to tbopen only on an exception.
     */
    public static void openByAlibc(Activity activity,String urls) {    	
    	
    	if(!interceptUrl(activity, urls)) {

    	try {
            AlibcShowParams mAlibcShowParams = new AlibcShowParams();
            mAlibcShowParams.setOpenType(OpenType.Auto); // 打开方式
            mAlibcShowParams.setClientType("taobao");
            mAlibcShowParams.setBackUrl(schemePrefix);
            mAlibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

            // 淘客信息
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            Map<String, String> exParams = new HashMap<String, String>();
            exParams.put("isv_code", "appisvcode");
            exParams.put("alibaba", "阿里巴巴");

            AlibcTrade.openByUrl(activity, "", urls, null, new WebViewClient(), new WebChromeClient(),mAlibcShowParams ,taokeParams, exParams,new TradeCallback());
           
        } catch (Exception e) {
            e.printStackTrace();
            openWithTbopen(activity, urls);
        }
    	}
    }
    
    /**
     * The prefix test uses toumin, while the fallback page opens urls, so the two arguments can
     * differ.
     */
    public static void openPdd(final Activity activity,String urls, String toumin) {// 打开拼多多链接

        try {
        
        AppUtil.setClipboard("　");
    	} catch (Exception e) {
			e.printStackTrace();
		}
        application.onTypeChanged(1);
    	if (toumin.contains("https://mobile.yangkeduo.com/")) {
			try {
				String string = StringUtils.replace(toumin, "https://mobile.yangkeduo.com/",
						"pinduoduo://com.xunmeng.pinduoduo/");
				Uri uri = Uri.parse(string);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception ex) {
				ex.printStackTrace();
				Intent intent = new Intent(activity, Liulanqi.class);
				intent.putExtra("url", urls);
				activity.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(activity, Liulanqi.class);
			intent.putExtra("url", urls);
			activity.startActivity(intent);
		}
	}
    
    /**
     * Builds the same tbopen link as openWithTbopen but without FLAG_ACTIVITY_NEW_TASK, so the
     * activity must be a real foreground Activity. It is used only when Taobao is installed;
     * otherwise the URL goes to the system viewer.
     */
    public static void openInTaobao(Activity activity,String ULrs) { // 手机淘宝打开网页
    	
        try {
        
        AppUtil.setClipboard("　");
    	} catch (Exception e) {
			e.printStackTrace();
		}

        application.onTypeChanged(1);
    	if (Liulanqi.isPackageInstalled("com.taobao.taobao")){
        
        try {
            Uri uri = Uri.parse("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + UrlEncoder.encode(ULrs, "utf-8") + "&type=2&tkFlag=0");
            Intent intent2 = new Intent("android.intent.action.VIEW", uri);

            activity.startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(activity, Liulanqi.class);
            intent.putExtra("url", ULrs);
            activity.startActivity(intent);
        }
    	}else {
    		openUri(ULrs, activity);
    	}
    }
    
    
    /**
     * Opens a JD link, either through a JD deep link or through the Kepler SDK, with Liulanqi as
     * the fallback.
     */
    public static void openJd(final Activity activity,final String urls) { // 打开京东链接
    	try {
	        AppUtil.setClipboard("　");
		} catch (Exception e) {
			e.printStackTrace();
		}
		application.onTypeChanged(1);	
    	try {        		
    		Uri uri;
    		Intent intent;
    		JSONObject jsonObject;
    		try {
    			// If building the params object fails, an empty JSON object is used, so the deep
    			// link is still formed, just without a target URL.
    			jsonObject = new JSONObject();
    	        jsonObject.put("category", "jump");
    	        jsonObject.put("des", "m");
    	        jsonObject.put("url", UrlEncoder.encode(urls,"utf-8"));
			} catch (Exception e) {
				e.printStackTrace();
				jsonObject = new JSONObject();
			}
    		uri = Uri.parse("openapp.jdmobile://virtual?params="+jsonObject.toString());
            intent= new Intent(Intent.ACTION_VIEW, uri);
            
            // With no JD SDK app key, the openapp.jdmobile deep link is started directly. With a
            // key, Kepler opens the raw URL and the deep link built above goes unused.
            if (AppIdProvider.getJdSdkAppKey(activity).length() == 0){
        		activity.startActivity(intent);
        		return;
        	} 
            
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            jdWebViewTask = KeplerApiManager.getWebViewService().openAppWebViewPage(activity,urls,keplerAttachParameter,openAppAction);
            
        } catch (Exception e2) {
        	
            e2.printStackTrace();  
            // Any exception in the steps above, including no app for the deep link, opens the page
            // in Liulanqi.
            Intent intent3 = new Intent(activity, Liulanqi.class); //京东H5
            intent3.putExtra("url", urls);
    		activity.startActivity(intent3);
        }
    	
	}
		
    
    
    /**
     * Returns true only when startActivity did not throw. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context call it.
     */
    public static boolean openBrowser(Context context,String urls) { // 内置浏览器打开
    	boolean retok = false;
    	try {
			Intent intent = new Intent(context, Liulanqi.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", urls);
			context.startActivity(intent);
			retok = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return retok;
    }
    
    /**
     * Applies the same split as jump_type 0: text containing "://" goes to route(), and anything
     * else is tried as a Caotao category.
     */
    public static void handleLink(String url,Context context) {
    	if (url.contains("://")) {
			UrlRouter.route(url, context);
		} else {
			if (!Caotao.openByCategory(context, url)) {
				AppUtil.showToast("无法识别标识，请更新至最新版");
			}
		}
    }

    // The names other screens call, each handing on to the member above that does that job.
    public static void destroySdk() { destroy(); }
    public static String getLoginNick() { return getNick(); }
    public static void handleJumpJson(JSONObject jo, Context context) { handleJump(jo, context); }
    public static void open(JSONObject jo, Context context) { handleJump(jo, context); }
    public static void routeUrl(String url, Context context) { route(url, context); }
    public static void logout2(Activity activity, AlibcLoginCallback callback) { logout(activity, callback); }
    public static void showLoginPage(Activity activity, AlibcLoginCallback callback) { showLogin(activity, callback); }
    public static void openMyCarts(Activity activity) { openCart(activity); }
    public static void openMyOrders(Activity activity) { openOrders(activity); }
    /**
     * openDetailPage, tryOpenGoods and this three-argument openPage all reach openTaokeDetail.
     */
    public static boolean openDetailPage(Activity activity, View view, String taokeId) { return openTaokeDetail(activity, view, taokeId); }
    public static boolean tryOpenGoods(Activity activity, View view, String taokeId) { return openTaokeDetail(activity, view, taokeId); }
    public static boolean openPage(Activity activity, View view, String taokeId) { return openTaokeDetail(activity, view, taokeId); }
    public static boolean openTaobao(Activity activity, View view, String itemId, String qhjid) { return openTaobaoDetail(activity, view, itemId, qhjid); }
    public static boolean openTaobaoGoods(Activity activity, View view, String itemId, String qhjid) { return openTaobaoDetail(activity, view, itemId, qhjid); }
    public static boolean openTaobaoDetailPage(Activity activity, View view, String itemId, String qhjid) { return openTaobaoDetail(activity, view, itemId, qhjid); }
    public static boolean openGoodsItem(Activity activity, View view, String itemId, String qhjid) { return openTaobaoDetail(activity, view, itemId, qhjid); }
    public static boolean openJdGoods(Activity activity, View view, String itemId, String couponUrl) { return openJdDetail(activity, view, itemId, couponUrl); }
    public static boolean openJingdong(Activity activity, View view, String itemId, String couponUrl) { return openJdDetail(activity, view, itemId, couponUrl); }
    public static boolean openJdDetailPage(Activity activity, View view, String itemId, String couponUrl) { return openJdDetail(activity, view, itemId, couponUrl); }
    public static boolean openPddGoods(Activity activity, View view, String itemId, String searchId) { return openPddDetail(activity, view, itemId, searchId); }
    public static boolean openPinduoduo(Activity activity, View view, String itemId, String searchId) { return openPddDetail(activity, view, itemId, searchId); }
    public static boolean openPddDetailPage(Activity activity, View view, String itemId, String searchId) { return openPddDetail(activity, view, itemId, searchId); }
    /**
     * This two-argument openTaobao overload opens a URL through openTaobaoUrl. The four-argument
     * one opens a detail screen.
     */
    public static void openTaobao(Activity activity, String urls) { openTaobaoUrl(activity, urls); }
    public static void openTaobaoH5Page(Activity activity, String urls) { openInTaobao(activity, urls); }
    public static void openInTaobaoBrowser(Activity activity, String urls) { openTaobaoBrowser(activity, urls); }
    public static void openUrlWithAlibc(Activity activity, String urls) { openByAlibc(activity, urls); }
    public static void openJdApp(Activity activity, String urls) { openJd(activity, urls); }
    /**
     * openLink sends its URL to the JD opener, not to route().
     */
    public static void openLink(Activity activity, String urls) { openJd(activity, urls); }
    /**
     * The three-string openPage overload opens Pinduoduo links. The overload that takes a View
     * opens a taoke detail screen.
     */
    public static void openPage(Activity activity, String urls, String toumin) { openPdd(activity, urls, toumin); }
    /**
     * Both openUrl and openInBrowser open the in-app browser and return whether the start
     * succeeded.
     */
    public static boolean openUrl(Context context, String urls) { return openBrowser(context, urls); }
    public static boolean openInBrowser(Context context, String urls) { return openBrowser(context, urls); }
}
