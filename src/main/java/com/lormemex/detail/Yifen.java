package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.ok一分购;
import com.lormemex.zsq.update.AppUtils;

/**
 * 一分购 (gn code CD): the one-cent purchase feed (ok一分购, /v1/app/bugGood/list) under a title
 * bar with a back arrow; the title shows the option chosen in the feed.
 */
public class Yifen extends okActivity {
	ok一分购 feedView;
	TextView valueText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		valueText = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(valueText, "BigYoungBoldGB.TTF");
		valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		valueText.setText("一分购");
		feedView = new ok一分购(this);
		((LinearLayout) findViewById(R.id.rizhi)).addView(feedView, -1, -1);
		// The feed loads once it is attached.
		feedView.refresh();
		findViewById(R.id.houtui).setOnClickListener(new DivisionBackClickListener(this));
	}
}
