/*
 * Second phone-number entry screen on the same zhuye_zhuce_shouji layout. It reads the int extra
 * "wangji" into wangjiMode, defaulting to 0, and binds a phone field with a clear button and a
 * Next button. The Next button starts in the not-ready colour, and PhoneInputWatcher2 watches the
 * field. SendCodeClickListener handles Next, SmsHandler2 and CountDownHandler2 are its handlers,
 * and a result of 2 for request 702 is relayed to the caller before finishing.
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

public class Denglushouji2 extends Activity  {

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
		// This must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.zhuye_zhuce_shouji);

		// 沉浸后调高标题
		LayoutUtil.adjustTop(this, findViewById(R.id.chenjin));
		
		try {
			// With no extras bundle the exception leaves 0, and a missing key also gives 0, the
			// Bundle.getInt default.
			wangjiMode = getIntent().getExtras().getInt("wangji");
		} catch (Exception e) {
			e.printStackTrace();
			wangjiMode=0;
		}

		final ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(Color.BLACK);
		fanhui.setOnClickListener(new BackClickListener4(this));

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
	 * Built with the instance, so it exists before any listener can post to it.
	 */
	Handler smsHandler = new SmsHandler2(this);

	private void bindViews() {
		phoneInput = (EditText) findViewById(R.id.yaoqing_text);
		
		clearButton = (ImageView) findViewById(R.id.yaoqing_qingchu);
		clearButton.setOnClickListener(new ClearInputListener(this));
		
		nextButton = (TextView) findViewById(R.id.yaoqing_quren);
		nextButton.setOnClickListener(new SendCodeClickListener(this));

		nextButton.setText("下一步");
		// Starts in the not-ready colour app_queren_jia.
		nextButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
				ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this,
						R.color.app_queren_jia), ViewGroup.LayoutParams.WRAP_CONTENT));

		phoneInput.addTextChangedListener(new PhoneInputWatcher2(this));
	}

	/**
	 * 接收返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result 2 for request 702 is relayed. Any other result leaves this screen in place.
		if(requestCode==702){
			if (resultCode ==2) {
				setResult(2);
				finish();
			}
		}
	}
	
	//------------------------------------------------------------------------------------
	int countDown=60;
	/**
	 * Built with the instance. countDown above starts at 60 for it.
	 */
	Handler countDownHandler = new CountDownHandler2(this);
}
