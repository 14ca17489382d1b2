/*
 * Shows a titled screen whose body is a single BrandTabLayout placed in the rizhi container at
 * full width and height, with the back button handled by PinpaiFinishListener.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.net.lei.goodslist.BrandTabLayout;
import com.lormemex.zsq.update.AppUtils;

public class Activitypinpai extends okActivity {
	BrandTabLayout brandView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		TextView biaoti_myType = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(biaoti_myType, "BigYoungBoldGB.TTF");
		biaoti_myType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this,  new View[]{ findViewById(R.id.chenjin)});
		biaoti_myType.setText("品牌特卖");
		brandView = new BrandTabLayout(this);
		// The view's bj_dingtu child is hidden before the view is attached, so it never shows on
		// this screen.
		brandView.bj_dingtu.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.rizhi)).addView(brandView, -1, -1);

		findViewById(R.id.houtui).setOnClickListener(new PinpaiFinishListener(this)); 



	}

}
