/*
 * Handles the four buttons of Wodeshouchang's bottom bar, told apart by view id, on the list of
 * the current tab, where mode 0, 1 or 2 maps to fragment0, fragment1 or fragment2. Selection lives
 * in the selector's selected map, with each item string as both key and value, so an item counts
 * as selected when it has an entry. Each change is followed by refresh so the list is redrawn.
 */
package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

/** 全选、反选、取消和删除按钮的点击。 */
class SelectionActionClickListener implements View.OnClickListener {
    final Wodeshouchang activity;

SelectionActionClickListener(Wodeshouchang Wodeshouchang) {
    this.activity = Wodeshouchang;
}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Select all adds each item not yet in the map and leaves selected ones alone, so pressing
		// it twice changes nothing.
		if(id==R.id.xuanzecaozuo1){
			if(activity.mode==0){
				// Two items with the same text share one map entry, so they are always selected
				// together.
				for(int i=0;i<activity.fragment0.selector.items.size();i++){
					String s=activity.fragment0.selector.getItem(i);
					if(activity.fragment0.selector.selected.get(s)==null){
						activity.fragment0.selector.selected.put(s, s);
					}
				}
				activity.fragment0.selector.refresh();
			}else if(activity.mode==1){
				for(int i=0;i<activity.fragment1.selector.items.size();i++){
					String s=activity.fragment1.selector.getItem(i);
					if(activity.fragment1.selector.selected.get(s)==null){
						activity.fragment1.selector.selected.put(s, s);
					}
				}
				activity.fragment1.selector.refresh();
			}else if(activity.mode==2){
				for(int i=0;i<activity.fragment2.selector.items.size();i++){
					String s=activity.fragment2.selector.getItem(i);
					if(activity.fragment2.selector.selected.get(s)==null){
						activity.fragment2.selector.selected.put(s, s);
					}
				}
				activity.fragment2.selector.refresh();
			}
		}else if(id==R.id.xuanzecaozuo2){
			if(activity.mode==0){
				for(int i=0;i<activity.fragment0.selector.items.size();i++){
					String s=activity.fragment0.selector.getItem(i);
					if(activity.fragment0.selector.selected.get(s)==null){
						activity.fragment0.selector.selected.put(s, s);
					}else{
						activity.fragment0.selector.selected.remove(s);
					}
				}
				activity.fragment0.selector.refresh();
			}else if(activity.mode==1){
				for(int i=0;i<activity.fragment1.selector.items.size();i++){
					String s=activity.fragment1.selector.getItem(i);
					if(activity.fragment1.selector.selected.get(s)==null){
						activity.fragment1.selector.selected.put(s, s);
					}else{
						activity.fragment1.selector.selected.remove(s);
					}
				}
				activity.fragment1.selector.refresh();
			}else if(activity.mode==2){
				for(int i=0;i<activity.fragment2.selector.items.size();i++){
					String s=activity.fragment2.selector.getItem(i);
					if(activity.fragment2.selector.selected.get(s)==null){
						activity.fragment2.selector.selected.put(s, s);
					}else{
						activity.fragment2.selector.selected.remove(s);
					}
				}
				activity.fragment2.selector.refresh();
			}
		}else if(id==R.id.xuanzecaozuo3){
			activity.bottomBar.setVisibility(View.GONE);
			activity.actionButton.setText("");
			activity.actionButton.setBackgroundResource(R.mipmap.taopai_video_delete);
			if(activity.mode==0){
				if(activity.fragment0.selector.selectMode){
					activity.fragment0.selector.selectMode=false;
					activity.fragment0.selector.refresh();
				}
			}else if(activity.mode==1){
				if(activity.fragment1.selector.selectMode){
					activity.fragment1.selector.selectMode=false;
					activity.fragment1.selector.refresh();
				}
			}else if(activity.mode==2){
				if(activity.fragment2.selector.selectMode){
					activity.fragment2.selector.selectMode=false;
					activity.fragment2.selector.refresh();
				}
			}
		}else if(id==R.id.xuanzecaozuo4){
			if(activity.mode==0){
				if(activity.fragment0.selector.selectMode){
					activity.fragment0.deleteSelected();
					activity.fragment0.selector.refresh();
				}
			}else if(activity.mode==1){
				if(activity.fragment1.selector.selectMode){
					activity.fragment1.deleteSelected();
					activity.fragment1.selector.refresh();
				}
			}else if(activity.mode==2){
				if(activity.fragment2.selector.selectMode){
					activity.fragment2.deleteSelected();
					activity.fragment2.selector.refresh();
				}
			}
		}
	}
}
