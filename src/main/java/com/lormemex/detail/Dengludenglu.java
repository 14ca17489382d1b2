/*
 * Password login screen with phone and password fields, their clear buttons, a password visibility
 * toggle, a link to phone-code login and a forgot-password link. Text watchers attached in
 * bindViews feed phone and password, and refreshLoginButton turns them into loginReady and the
 * button colour. A global layout listener debounces layout passes into one delayed message for
 * DengludengluKeyboardHandler, and getScreenHeight supplies a cached display height.
 * onActivityResult relays results 2 and 3 from child screens to this screen's own caller, then
 * finishes.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ClickableUrlSpan;
import com.lormemex.zsq.duihua.ProgressDialogHelper;
import com.lormemex.banner.keshi.BaseHandler;

public class Dengludenglu extends Activity {
		/**
		 * Not assigned in onCreate. onActivityResult checks it for null before using it.
		 */
		ProgressDialogHelper progressHelper;
	    LoadingDialog loadingDialog;

	    
	    /**
	     * 关闭
	     */
	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	
	    }
	    @Override
	    public void finish() {
	    	super.finish();

	    }

	    EditText inputText;
	    EditText passwordInput;
	    TextView loginButton;
	    ImageView backButton;
	    ImageView clearInput;
	    ImageView clearPassword;
	    TextView phoneLoginLink;
	    TextView forgotLink;
	    ImageView togglePassword;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.zhuye_zhuce_denglu);

	        // 沉浸后调高标题
	        LayoutUtil.adjustTop(this, findViewById(R.id.chenjin));
	        
	        // 修正退出按钮
	        backButton = (ImageView) findViewById(R.id.fanhui);
	        backButton.setColorFilter(Color.BLACK);
	        backButton.setOnClickListener(new BackClickListener(this));

	     // 同意用户协议
	     		TextView tv= (TextView) findViewById(R.id.yinsi);
	     		// Builds the same agreement text as the entry screen, with hrefs yhxy and yszc.
	     		// The spans are then swapped the same way.
	     		tv.setText(Html.fromHtml("登录即代表您同意"
	     				+"<font color=\"#ef3d3d\"><a href=\"yhxy\">"+"《"+getString(R.string.app_name)+"用户协议"+"》"+"</a></font><br/>"
	     				+"和"
	     				+"<font color=\"#ef3d3d\"><a href=\"yszc\">"+"《"+getString(R.string.app_name)+"法律声明及隐私权政策"+"》"+"</a></font>"));
	     		tv.setMovementMethod(LinkMovementMethod.getInstance());
	     		tv.setHighlightColor(Color.parseColor("#60ef3d3d"));
	     		
	     		// 去色
	     		CharSequence text = tv.getText();
	     		// clearSpans drops the fromHtml spans, including the font colour. Each URLSpan
	     		// range is then reattached as a ClickableUrlSpan at the same offsets.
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
	        
	        loadingDialog= new LoadingDialog(this);
	        loadingDialog.setPrompt("");

	        // backButton must already be assigned here, because bindViews calls watchLayout, which
	        // registers on backButton's ViewTreeObserver.
	        bindViews();
	    }

	    private void bindViews() {
	        phoneLoginLink = (TextView) findViewById(R.id.yaoqing_duanxin);
	        forgotLink = (TextView) findViewById(R.id.yaoqing_wangji);

	        phoneLoginLink.setOnClickListener(new PhoneTabClickListener(this));
	        forgotLink.setOnClickListener(new ForgotPasswordClickListener(this));

	        inputText = (EditText) findViewById(R.id.yaoqing_text);
	        clearInput = (ImageView) findViewById(R.id.yaoqing_qingchu);
	        clearInput.setOnClickListener(new ClearPhoneListener(this));
	        // The watcher keeps the phone field up to date; isInputValid reads that field rather
	        // than the EditText.
	        inputText.addTextChangedListener(new DengludengluPhoneWatcher(this));
	        //-------------------------
	        passwordInput = (EditText) findViewById(R.id.yaoqing_text1);
	        clearPassword = (ImageView) findViewById(R.id.yaoqing_qingchu1);
	        clearPassword.setOnClickListener(new ClearPasswordListener(this));
	        togglePassword = (ImageView) findViewById(R.id.yaoqing_mima1);
	        togglePassword.setOnClickListener(new TogglePasswordListener(this));
	        passwordInput.addTextChangedListener(new PasswordInputWatcher(this));

	        loginButton = (TextView) findViewById(R.id.yaoqing_quren);
	        // Registers the debounced layout listener once the views are bound.
	        watchLayout();
	        loginButton.setOnClickListener(new DengludengluLoginClickListener(this));
	        loginButton.setText("登录");

	        // The button starts in app_queren_jia, the colour refreshLoginButton uses for invalid
	        // input, until the first refresh shows otherwise.
	        loginButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
	                ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this, R.color.app_queren_jia),
	                ViewGroup.LayoutParams.WRAP_CONTENT));
	    }

	    /**
	     * Holds the last isInputValid result computed in refreshLoginButton. It stays false until
	     * that method first runs.
	     */
	    boolean loginReady = false;

	    /**
	     * Recomputes loginReady and repaints the button with app_queren when the input is valid
	     * and app_queren_jia otherwise. It must run after bindViews, since it uses loginButton.
	     */
	    protected void refreshLoginButton() {
	        loginReady = isInputValid();
	        if (loginReady) {
	            loginButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
	                    ContextCompat.getColor(this, R.color.app_queren), ContextCompat.getColor(this, R.color.app_queren),
	                    ViewGroup.LayoutParams.WRAP_CONTENT));
	        } else {
	            loginButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
	                    ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this, R.color.app_queren_jia),
	                    ViewGroup.LayoutParams.WRAP_CONTENT));
	        }
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);
	        // Request 701 relays results 2 and 3, and 702 relays only 3. Request 501 relays 2, and
	        // for any other 501 result it makes progressHelper non-cancelable when present.
	        // setResult precedes finish, so the caller receives the same code; Denglu closes on 2
	        // for its request 601.
	        if (requestCode == 701) {
	            if (resultCode == 2) {
	            	setResult(2);
	            	finish();
	            }
	            if (resultCode == 3) {
	            	setResult(3);
	            	finish();
	            }
	        }
	        if (requestCode == 702) {
	            if (resultCode == 3) {
	            	setResult(3);
	            	finish();
	            }
	        }
	        if (requestCode == 501) {
	            if (resultCode == 2) {
	            	setResult(2);
	            	finish();
	            }else {
	                if (progressHelper != null) {
	                    progressHelper.setCancelable(false);
	                }
	            }
	        }
	    }

	    String text = "";

	    boolean flag = false;

	    boolean unusedFlag = false;

	    int unusedNumber = 0;

	    public boolean isInputValid() {
	        // Counts only lengths. For example, "13800000000" (11 characters) with "abc123" (6)
	        // passes, while a 10-character phone or a 5-character password fails. The characters
	        // themselves are not checked.
	        return phone.length() == 11 && password.length() >= 6;
	    }

	    /**
	     * Both start as "", so isInputValid can call length() before the user has typed anything.
	     */
	    String phone = "";
	    String password = "";

	  //-- 当作全局绘制监听器--------------------------------------------------------------------------------------------------------------
	    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	        /**
	         * Each layout pass cancels any pending message 0 and reposts it 500 ms later. A burst
	         * of layout changes therefore produces a single message once layouts have been quiet
	         * for half a second.
	         */
	        @Override
	        public void onGlobalLayout() {
	            handler.removeMessages(0);
	            handler.sendEmptyMessageDelayed(0, 500);
	        }
	    }
	    
	    private void watchLayout() {
	        // The observer belongs to the window's view tree, so layout changes anywhere in the
	        // window trigger the listener, not just changes to backButton.
	        backButton.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener());
	    }


	  //-- 计算屏幕高度------------------------------------------------------------------------------------------------------------
	    int screenHeight = 0;
	    Rect visibleRect = new Rect();
	    /**
	     * A value of 0 means not yet measured. The first call stores metrics.heightPixels and
	     * later calls return that cached value.
	     */
	    final int getScreenHeight() {
	        if (screenHeight > 0) {
	        	return screenHeight;
	        }

	    	DisplayMetrics metrics = new DisplayMetrics();
	    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        screenHeight = metrics.heightPixels;
	        return screenHeight;
	    }

	    public void onKeyboardToggle(boolean shown, int keyboardHeight) {

	    }
	    /**
	     * Built with the instance, so it exists before watchLayout starts posting message 0 to it.
	     */
	    BaseHandler handler = new DengludengluKeyboardHandler(this);
	    int unusedInt = 0;
	    boolean unusedToggle = false;
	    int unusedIndex = 0;
	    int[] location = new int[2];
	  //---------------------------------------------------------------------------------------------------------------------------
	}
