/*
 * Phone-code login step. It shows the number stored under "zhucepeizhi"/"shouji" in prefs, with a
 * code field, a resend button and a login button. onCreate resets countDown to 60 and posts
 * message 99 to CodeCountDownHandler after 50 ms, which starts the countdown ticks. As the code
 * changes, CodeInputWatcher drives refreshSubmitButton, which sets canSubmit from a minimum code
 * length of four and recolours the button.
 */
package com.lormemex.detail;

import android.app.Activity;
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
import com.lormemex.zsqdlb.util.PrefsUtil;

public class Dengluduanxiindenglu extends Activity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView; requesting a window feature after the content is
		// set makes the framework throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏

		setContentView(R.layout.zhuye_zhuce_zuihou2);


		// 沉浸后调高标题
		LayoutUtil.adjustTop(this, findViewById(R.id.chenjin));

		final ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
		fanhui.setColorFilter(Color.BLUE);
		fanhui.setOnClickListener(new BackClickListener2(this));

        loadingDialog= new LoadingDialog(this);
        loadingDialog.setPrompt("");

        bindViews();

        // Removing message 99 before posting keeps at most one tick pending, so the countdown
        // never runs twice. The first tick arrives 50 ms after onCreate.
        countDown=60;
        countDownHandler.removeMessages(99);
        countDownHandler.sendEmptyMessageDelayed(99, 50);
	}

	String text = "";

	boolean flag = false;

	boolean unusedFlag = false;

	TextView phoneHint;
	EditText codeInput;
	TextView submitButton;
	TextView resendButton;
	String code = "";
	boolean unusedToggle = true;
	boolean canSubmit = false;

	int countDown = 60;
	/**
	 * Built with the instance, so it already exists when onCreate posts the first 99 message.
	 */
	Handler countDownHandler = new CodeCountDownHandler(this);

	private void bindViews() {
		phoneHint = (TextView) findViewById(R.id.yaoqing_shouji);
		// If the prefs key is missing, the default "" leaves only the fixed prefix text.
		phoneHint.setText("验证码已发送至" + PrefsUtil.getString("zhucepeizhi", "shouji", ""));

		codeInput = (EditText) findViewById(R.id.yaoqing_yaoqingma);
		resendButton = (TextView) findViewById(R.id.yaoqing_chongxin);
		resendButton.setOnClickListener(new DuanxinResendClickListener(this));
		// Feeds the code field, which isCodeValid reads.
		codeInput.addTextChangedListener(new CodeInputWatcher(this));

		submitButton = (TextView) findViewById(R.id.yaoqing_quren);
		submitButton.setOnClickListener(new DuanxinLoginClickListener(this));
		submitButton.setText("登录");

		// The button starts in the not-ready colour app_queren_jia until refreshSubmitButton runs.
		submitButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
				ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this,
						R.color.app_queren_jia), ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Recomputes canSubmit and repaints the button with app_queren when the code is valid and
	 * app_queren_jia otherwise.
	 */
	protected void refreshSubmitButton() {
		canSubmit = isCodeValid();
		if (canSubmit) {
			submitButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
					ContextCompat.getColor(this, R.color.app_queren), ContextCompat.getColor(this, R.color.app_queren),
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			submitButton.setBackgroundDrawable(DrawableUtils.createBackground(AppUtil.dpSize(20),
					ContextCompat.getColor(this, R.color.app_queren_jia),
					ContextCompat.getColor(this, R.color.app_queren_jia), ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public boolean isCodeValid() {
		// Checks only a minimum length. For example, "1234" or "123456" passes and "123" fails.
		return code.length() >= 4;
	}
	
}
