/*
 * Toggles select mode on the list of the current Wodeshouchang tab, where mode 0, 1 or 2 picks
 * fragment0, fragment1 or fragment2. Each fragment's selector holds the selectMode flag and the
 * selected map. Entering select mode shows the bottom bar, labels the action button 完成 and starts
 * an empty selection. Leaving it hides the bar and restores the delete icon. Any other mode value
 * does nothing.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.view.View;

import com.df.hzn.R;

import java.util.HashMap;

/** 编辑/完成按钮，切换选择模式。 */
class EditModeClickListener implements View.OnClickListener {
    final Wodeshouchang activity;

EditModeClickListener(Wodeshouchang Wodeshouchang) {
    this.activity = Wodeshouchang;
}
	@Override
	public void onClick(View v) {
		// The three branches differ only in the fragment they touch, so keep them in step when
		// changing one.
		if(activity.mode==0){
			if(activity.fragment0.selector.selectMode){
				activity.fragment0.selector.selectMode=false;
				activity.bottomBar.setVisibility(View.GONE);
				activity.actionButton.setText("");
				activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
				// refresh comes after the flag change so the list is redrawn in the new mode.
				activity.fragment0.selector.refresh();
			}else{
				activity.fragment0.selector.selectMode=true;
				activity.actionButton.setText("完成");
				activity.actionButton.setBackgroundColor(Color.TRANSPARENT);
				// A new map is created each time select mode opens, so earlier picks are not kept
				// and every item starts unselected.
				activity.fragment0.selector.selected=new HashMap<String,String>();
				activity.fragment0.selector.refresh();
				activity.bottomBar.setVisibility(View.VISIBLE);
			}
		}else if(activity.mode==1){
			if(activity.fragment1.selector.selectMode){
				activity.fragment1.selector.selectMode=false;
				activity.bottomBar.setVisibility(View.GONE);
				activity.actionButton.setText("");
				activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
				activity.fragment1.selector.refresh();
			}else{
				activity.fragment1.selector.selectMode=true;
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.actionButton.setText("完成");
				activity.actionButton.setBackgroundColor(Color.TRANSPARENT);
				activity.fragment1.selector.selected=new HashMap<String,String>();
				activity.fragment1.selector.refresh();
			}
		}else if(activity.mode==2){
			if(activity.fragment2.selector.selectMode){
				activity.fragment2.selector.selectMode=false;
				activity.bottomBar.setVisibility(View.GONE);
				activity.actionButton.setText("");
				activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
				activity.fragment2.selector.refresh();
			}else{
				activity.fragment2.selector.selectMode=true;
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.actionButton.setText("完成");
				activity.actionButton.setBackgroundColor(Color.TRANSPARENT);
				activity.fragment2.selector.selected=new HashMap<String,String>();
				activity.fragment2.selector.refresh();
			}
		}
	}
}
