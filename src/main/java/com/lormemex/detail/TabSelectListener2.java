/*
 * Reacts to a tab switch on Wodeshouchang. It stores the position in mode, which the edit and
 * selection handlers use to pick a fragment, clears the button text and hides the bottom bar. For
 * tabs 0 to 2, a list left in select mode is switched back and the delete icon is restored. The
 * third tab also turns off the reward flag in UserSession.
 */
package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.tab.widget.TabSelectListener;

/*
 * tab选择
 */
class TabSelectListener2 implements TabSelectListener {
    final Wodeshouchang activity;

TabSelectListener2(Wodeshouchang Wodeshouchang) {
    this.activity = Wodeshouchang;
}
@Override
public void onTabSelected(int position) {
    activity.mode=position;
    activity.actionButton.setText("");
    activity.bottomBar.setVisibility(View.GONE);
    // A position outside 0 to 2 still sets mode and hides the bar, but the button keeps its old
    // background with empty text.
    switch (position) {
        case 0:{
            if(activity.fragment0.selector.selectMode){
                activity.fragment0.selector.selectMode=false;
                activity.fragment0.selector.refresh();
            }
            activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
        }break;
        case 1:{
            if(activity.fragment1.selector.selectMode){
                activity.fragment1.selector.selectMode=false;
                activity.fragment1.selector.refresh();
            }
            activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
        }break;
        case 2:{
            UserSession.setRewardEnabled(false);
            if(activity.fragment2.selector.selectMode){
                activity.fragment2.selector.selectMode=false;
                activity.fragment2.selector.refresh();
            }
            activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
        }break;
    }
}

@Override
public void onTabReselected(int position) {
}
}
