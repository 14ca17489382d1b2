/*
 * Screen titled "团队精选" that hosts an ok发现类别 view built with the key "ziwo" inside the root
 * container, and loads it once in onCreate. The back icon is wired to BackClickListener5. Any
 * result returning to this activity reloads the view.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.ok发现类别;

public class Ziwo extends okActivity {
	
	//父控件
	LinearLayout container;
	
	//子控件:主界面控件
	ok发现类别 collectionView;
	
	//子控件:子类
	TextView titleView;
	String label = "";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang);
	
        //沉浸式
        LayoutUtil.setImmersive(this,findViewById(R.id.chenjin));
        
		//标题子类
		titleView = (TextView)findViewById(R.id.biaoti);
		titleView.setText("团队精选");
		
		//点击事件:返回按钮
		ImageView houtuiBack = (ImageView)findViewById(R.id.houtui);
		houtuiBack.setOnClickListener(new BackClickListener5(this));
		
		container = (LinearLayout)findViewById(R.id.root);
		collectionView = new ok发现类别(this,"ziwo");
		container.addView(collectionView, -1,-1);
		// The view must be added to the container before load runs, so its content appears in the
		// laid-out screen.
		collectionView.load();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on every result, whatever the request or result code.
		super.onActivityResult(requestCode, resultCode, data);
		collectionView.reload();
	}
}
