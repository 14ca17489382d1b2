/*
 * Shows error text passed under the "cuowu" intent extra in a title view, with back, close and
 * send buttons wired to their own listeners. finish also exits the process.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.CacheDialog;

public class Activityycsb extends AppCompatActivity {
	TextView titleView;
	CacheDialog errorDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cuowu);
		TextView biaoti_myType = (TextView) findViewById(R.id.text);
		biaoti_myType.setTypeface(Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF"));
		biaoti_myType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		biaoti_myType.setText("发现异常");
		findViewById(R.id.houtui).setOnClickListener(new YcsbFinishListener(this));

		// 关闭
		findViewById(R.id.guanb).setOnClickListener(new YcsbBackListener(this));

		// 发送
		findViewById(R.id.fasong).setOnClickListener(new YcsbShareListener(this));

		// Must be assigned before showError, which writes into it.
		titleView = (TextView) findViewById(R.id.cuowu_biaoti);

		showError(getIntent());
	}

	// Closing the error screen terminates the process
	@Override
	public void finish() {
		super.finish();
		System.exit(0);
	}

	String errorText = "";
	public void showError(Intent intent)
	{
		String errorString = "";
		try {
			// When the intent has no extras, getExtras returns null; the resulting exception is
			// caught and the text stays empty.
			errorString = intent.getExtras().getString("cuowu");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (errorString == null)
			errorString = "";

		// Non-empty text is appended on a new line: after A and then B, errorText is A, a line
		// break, then B. Empty input leaves it unchanged but still refreshes the view.
		if (errorString.length() > 0)
		{
			if (errorText.length() == 0)
				errorText = errorString;
			else
				errorText += "\n" + errorString;
		}
		titleView.setText(errorText);
	}
}
