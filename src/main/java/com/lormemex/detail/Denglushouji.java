/*
 * Phone-number entry step using layout zhuye_zhuce_shouji. It reads the int extra "wangji" into
 * wangjiMode, binds a phone field with a clear button and a Next button, and keeps the Next button
 * in the not-ready colour at first. sendSmsCode and sendVoiceCode both create an SmsCodeRequest
 * for the current phone field and differ only in their first two arguments and their callbacks. A
 * result of 2 for request 603 is passed on to the caller before this screen finishes.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ProgressDialogHelper;
import com.lormemex.zsq.net.goods.SmsCodeRequest;

public class Denglushouji extends Activity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	int wangjiMode = 0;

	LoadingDialog loadingDialog;
	ProgressDialogHelper progressHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must precede setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.zhuye_zhuce_shouji);

		// 沉浸后调高标题
		LayoutUtil.adjustTop(this, findViewById(R.id.chenjin));

		final ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(Color.BLACK);
		fanhui.setOnClickListener(new BackClickListener3(this));
		
		try {
			// A missing extras bundle throws and is caught, leaving 0. A missing "wangji" key also
			// yields 0, because Bundle.getInt defaults to 0.
			wangjiMode = getIntent().getExtras().getInt("wangji");
		} catch (Exception e) {
			e.printStackTrace();
			wangjiMode=0;
		}

        loadingDialog= new LoadingDialog(this);
        loadingDialog.setPrompt("");
        progressHelper = new ProgressDialogHelper(this);

        bindViews();
	}

	String text = "";

	String phone = "";

	boolean unusedFlag = false;

	boolean unusedToggle = true;

	EditText phoneInput;
	TextView nextButton;
	ImageView clearButton;
	/**
	 * 发送验证码
	 */
	public void sendSmsCode() {
		// Uses the phone field as it stands, so the input watcher must already have stored the
		// number. NextStepCallback receives the outcome.
		new SmsCodeRequest(2, 2, phone,new NextStepCallback(this));
	}
	/**
	 * 发送验证码
	 */
	public void sendVoiceCode() {
		// Same phone field with arguments (0, 0). NextStepCallback2 receives the outcome.
		new SmsCodeRequest(0, 0, phone,new NextStepCallback2(this));
	}

	Handler smsHandler = new SmsHandler(this);

	private void bindViews() {
		phoneInput = (EditText) findViewById(R.id.yaoqing_text);
		clearButton = (ImageView) findViewById(R.id.yaoqing_qingchu);
		clearButton.setOnClickListener(new ClearPhoneListener2(this));
		nextButton = (TextView) findViewById(R.id.yaoqing_quren);
		nextButton.setOnClickListener(new NextClickListener(this));

		nextButton.setText("下一步");
		// Starts in the not-ready colour app_queren_jia.
		nextButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
				ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this,
						R.color.app_queren_jia), ViewGroup.LayoutParams.WRAP_CONTENT));

		phoneInput.addTextChangedListener(new PhoneInputWatcher3(this));
	}

	/**
	 * 接收返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result 2 for request 603 is forwarded. Any other result keeps this screen open.
		if(requestCode==603){
			if (resultCode ==2) {
				setResult(2);
				finish();
			}
		}
	}
	
	//----------------------------------------------------------------
	int countDown=60;
	/**
	 * Built with the instance. countDown above starts at 60 for it.
	 */
	Handler countDownHandler = new CountDownHandler(this);
	
}
