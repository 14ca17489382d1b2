/*
 * Login entry screen. onCreate builds an agreement line with two links handled by ClickableUrlSpan
 * and wires the weixin, registration and password-login buttons. A weixin click shows the loading
 * dialog and calls WeixinLoginHelper.login(). The other two buttons open Dengluyaoqing or
 * Dengludenglu with request code 601, and a result of 2 from either closes this screen. An
 * invitation code longer than five characters in the launching intent opens Dengluyaoqing at once.
 * Every finish binds the push alias and topic through UserSession, and every destroy starts a
 * notice-status fetch.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.duihua.ClickableUrlSpan;
import com.lormemex.zsq.duihua.TipDialog;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.duihua.CacheDialog;
import com.lormemex.zsq.net.goods.AppConfigFetcher;
import com.lormemex.zsq.net.goods.NoticeStatusLoader;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.WeixinLoginHelper;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class Denglu extends Activity implements View.OnClickListener {

	Handler mHandler = new DengluHandler(this);
	String tempText="";
	TipDialog tipDialog;
	LoadingDialog loadingDialog;
	/**
	 * Invitation code from the launching intent. onCreate keeps it non-null, so the code.length()
	 * check and both putExtra calls can rely on a string, possibly empty.
	 */
	String code="";
	



	/**
	 * 结束时
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs after the activity is torn down. The fetch is started on every destroy, whatever
		// path led to finish, and LoginStartCallback receives its result with this activity passed
		// in.
		new NoticeStatusLoader(new LoginStartCallback(this)).fetchNoticeStatus();
	}
	@Override
	public void finish() {
		super.finish();

		// These run on every finish. That includes the finish triggered from onActivityResult when
		// a sub-screen returns result 2.
		UserSession.bindPushAlias();
		UserSession.subscribePushTopic();
	}

	/**
	 * 上传日志
	 */
	protected boolean checkLogFile() {
		//找到警告日志
		boolean flg = false;
		// Looks for Httpcs.db inside the app's own cache directory under application.cacheRoot +
		// "/Cache". If the file exists, the upload confirmation is shown and true is returned;
		// otherwise it returns false and shows nothing.
		File cacheDir =StorageUtils.getOwnCacheDirectory(this, application.cacheRoot+"/Cache");
		String logpath=cacheDir.toString()+"/Httpcs.db";
		if(FileUtil.exists(logpath)){
			flg = true;
			// 上传警告日志
			showUploadDialog();


		}
		return flg;
	}

	public void showUploadDialog() {
		// The dialog must be stored in confirmDialog before styleConfirm and styleCancel run,
		// because both read its buttonMode and buttons. ShareInitCallback receives the user's
		// choice.
		confirmDialog=new ConfirmDialog(Denglu.this,"", "是否上传日志文件？" ,"取消" ,"确定","",new ShareInitCallback(this));
		// 调整内边距
		confirmDialog.messageView.setPadding(AppUtil.dp(20), AppUtil.dp(20), AppUtil.dp(20), AppUtil.dp(20));
		confirmDialog.contentView.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dp(10), Color.WHITE,Color.WHITE,ViewGroup.LayoutParams.WRAP_CONTENT ));
		confirmDialog.messageView.setTextColor(Color.BLACK);
		confirmDialog.messageView.setTextSize(16);
		confirmDialog.messageView.setGravity(0x77);

		// Confirm styling goes to leftButton and cancel styling to rightButton. The last two
		// colours of each call are handed to DrawableUtils.createBackground as the button's two
		// background colours.
		styleConfirm(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));
		styleCancel	(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));

		confirmDialog.show();
	}
	ConfirmDialog confirmDialog;
	CacheDialog cacheDialog;
	/**
	 * Shapes leftButton by confirmDialog.buttonMode. Mode 0 puts 10dp in radius slots 4–7, mode 1
	 * only in slots 6–7, and mode 2 uses radius 0. Any other mode leaves the button exactly as the
	 * dialog built it.
	 */
	public void styleConfirm(final int size, final int textColor, final int style3int, final int style3int2) {
		switch (confirmDialog.buttonMode) {
			case 0: {
				// 下方两角
				confirmDialog.leftButton.setBackgroundDrawable(DrawableUtils.createBackground(new float[] { 0, 0, 0, 0, AppUtil.dp(10), AppUtil.dp(10), AppUtil.dp(10), AppUtil.dp(10) }, style3int, style3int2));
				confirmDialog.leftButton.setTextColor(textColor);confirmDialog.leftButton.setTextSize(size);
			}
			break;
			case 1: {
				// 左下
				confirmDialog.leftButton.setBackgroundDrawable(DrawableUtils.createBackground(new float[] { 0, 0, 0, 0, 0, 0, AppUtil.dp(10), AppUtil.dp(10)}, style3int, style3int2));
				confirmDialog.leftButton.setTextColor(textColor);confirmDialog.leftButton.setTextSize(size);
			}
			break;
			case 2: {
				confirmDialog.leftButton.setBackgroundDrawable(DrawableUtils.createBackground(0f, style3int, style3int2, ViewGroup.LayoutParams.WRAP_CONTENT));
				confirmDialog.leftButton.setTextColor(textColor);confirmDialog.leftButton.setTextSize(size);
			}
			break;
			default: {

			}
		}
	}
	/**
	 * Same scheme for rightButton, but only modes 1 and 2 restyle it. Mode 1 rounds slots 4–5 and
	 * mode 2 uses radius 0. Mode 0 and any other mode leave the right button untouched, while
	 * styleConfirm gives mode 0 both rounded slot pairs on the left button.
	 */
	public void styleCancel(final int size, final int textColor, final int style3int, final int style3int2) {
		switch (confirmDialog.buttonMode) {
			case 1: {
				// 右下
				confirmDialog.rightButton.setBackgroundDrawable(DrawableUtils.createBackground(new float[] { 0, 0, 0, 0, AppUtil.dp(10), AppUtil.dp(10), 0, 0 }, style3int, style3int2));
				confirmDialog.rightButton.setTextColor(textColor);confirmDialog.rightButton.setTextSize(size);
			}
			break;
			case 2: {
				confirmDialog.rightButton.setBackgroundDrawable(DrawableUtils.createBackground(0f, style3int, style3int2, ViewGroup.LayoutParams.WRAP_CONTENT));
				confirmDialog.rightButton.setTextColor(textColor);confirmDialog.rightButton.setTextSize(size);
			}
			break;
			default: {

			}
		}
	}
	
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.zhuye_denglu);
		
		// 沉浸后调高标题
		LayoutUtil.adjustTop(this, findViewById(R.id.chenjin));
		
		// 接受邀请码
		try {
			// getExtras() is null when the intent has no extras. The resulting
			// NullPointerException is caught, so code falls back to "" just as it does for a
			// missing key.
			code = getIntent().getExtras().getString("code");
			if(code==null) code="";
		} catch (Exception e) {
			e.printStackTrace();
			code="";
		}
		// 长按logo
		findViewById(R.id.logo).setOnLongClickListener(new LoginLongClickListener(this));
		//============================================================================================================
		// 同意用户协议
		TextView tv= (TextView) findViewById(R.id.yinsi);
		// The anchors carry the bare hrefs yhxy and yszc. After the span swap below, these strings
		// become the first argument of each ClickableUrlSpan.
		tv.setText(Html.fromHtml("登录即代表您同意"
				+"<font color=\"#ef3d3d\"><a href=\"yhxy\">"+"《"+getString(R.string.app_name)+"用户协议"+"》"+"</a></font><br/>"
				+"和"
				+"<font color=\"#ef3d3d\"><a href=\"yszc\">"+"《"+getString(R.string.app_name)+"法律声明及隐私权政策"+"》"+"</a></font>"));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setHighlightColor(Color.parseColor("#60ef3d3d"));
		
		// 去色
		CharSequence text = tv.getText();
		// A builder copy with clearSpans drops every span from fromHtml, including the <font>
		// colour and the URLSpans. Each URLSpan's start and end are then read from the original
		// text and reapplied as a ClickableUrlSpan, so clicks go to ClickableUrlSpan instead of
		// URLSpan's default handling.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = ((Spannable) tv.getText());
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();
			for (URLSpan url : urls) {
			    style.setSpan(new ClickableUrlSpan(url.getURL().toString(),this), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(style);
		}
		//===========================================================================================================
        
		// 状态栏
        StatusBarHelper.attach(this).apply();
        // 调色
        LayoutUtil layoutUtil = new LayoutUtil(this);
        // #00000000 is fully transparent, so the chenjin view's background shows through the
        // status bar.
        layoutUtil.setStatusBarColor(Color.parseColor("#00000000"),findViewById(R.id.chenjin));
         
		// 修正退出按钮
		final ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(Color.BLACK);
		fanhui.setOnClickListener(new LoginCloseListener(this));
		//============================================================================================================

		new AppConfigFetcher();
		getString(R.string.app_appid);
		
		// 无微信
		if(!ApiUrls.isWeixinEnabled()){
			findViewById(R.id.denglu_weixin).setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.denglu_weixin).setOnClickListener(this);
		findViewById(R.id.denglu_zhuce).setOnClickListener(this);
		findViewById(R.id.denglu_denglu).setOnClickListener(this);
        
		inviteButton = (TextView) findViewById(R.id.yaoqing_miammi);
		inviteButton.setOnClickListener(new LoginNoopClickListener(this));
		
		// 动画框
		loadingDialog= new LoadingDialog(this);
		loadingDialog.setPrompt("");
        
		// 微信登录助手
		weixinLoginHelper = new WeixinLoginHelper(this,new LoginRequestCallback(this));

		// 跳转到邀请界面
		if(code.length()>5){
			Intent intent=new Intent(this,Dengluyaoqing.class);
			intent.putExtra("code", code);
			startActivityForResult(intent,601);
		}
	}

	TextView inviteButton;
	WeixinLoginHelper weixinLoginHelper;
    
	/**
	 * 响应点击
	 * @param w
	 */
	@Override
	public void onClick(View w) {
		// Dispatches by view id. All three launches share request code 601, and registration
		// passes the stored code even when it is empty.
		int c=w.getId();
		if(c==R.id.denglu_weixin){
			loadingDialog.show();
			weixinLoginHelper.login();
		}else if(c==R.id.denglu_zhuce){
			Intent intent=new Intent(Denglu.this,Dengluyaoqing.class);
			intent.putExtra("code", code);
			startActivityForResult(intent,601);
		}else if(c==R.id.denglu_denglu){
			startActivityForResult(new Intent(Denglu.this,Dengludenglu.class),601);
		}
	}
	/**
	 * 接收返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result 2 for request 601 closes this screen. A sub-screen left with back returns
		// RESULT_CANCELED (0), so the login screen stays open.
		if(requestCode==601){
			if(resultCode ==2)finish();
		}
	}
	
	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The page name "Denglu" must match the one passed to onPageStart in onResume so that the
		// page visit is paired.
		MobclickAgent.onPageEnd("Denglu");
		MobclickAgent.onPause(this);
	}
	/**
	 * 恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Denglu");
		MobclickAgent.onResume(this);
	}
	
}
