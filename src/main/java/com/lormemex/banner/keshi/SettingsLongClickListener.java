/*
 * Long-pressing "意见反馈" in owner.toolAdapter2, the list that ServiceMenuClickListener reads,
 * returns owner.get上报日志() as the consumed flag. Any other entry returns false.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.detail.Liulanqi;

/** 服务菜单长按：长按“意见反馈”触发上报日志 */
class SettingsLongClickListener implements AdapterView.OnItemLongClickListener {
    final MineView owner; SettingsLongClickListener(MineView o){this.owner=o;}
    @Override public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        return owner.toolAdapter2.items.get(arg2).get("biaoti").equals("意见反馈") ? owner.get上报日志() : false;
    }
}
