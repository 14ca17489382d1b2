/*
 * Shows a titled screen whose body is one LessonProductView, created with an empty second
 * argument, added full size to the rizhi container and then loaded.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.LessonProductView;
import com.lormemex.zsq.update.AppUtils;

public class Activityxskt extends okActivity {
	LessonProductView courseView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		TextView biaoti_myType = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(biaoti_myType, "BigYoungBoldGB.TTF");
		biaoti_myType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this,  new View[]{ findViewById(R.id.chenjin)});
		biaoti_myType.setText("新手课堂");
		courseView = new LessonProductView(this,"");

		((LinearLayout) findViewById(R.id.rizhi)).addView(courseView, -1, -1);
		// Called after addView, so the view is already in the layout when loading starts.
		courseView.load();
		findViewById(R.id.houtui).setOnClickListener(new XsktFinishListener(this )); 




	}



}
