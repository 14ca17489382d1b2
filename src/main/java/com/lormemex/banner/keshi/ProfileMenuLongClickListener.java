/*
 * Long-pressing the "常见问题" entry of owner.toolAdapter returns owner.get上报日志(), and that value
 * reports whether the press was consumed. Every other entry returns false, so normal long-click
 * handling continues.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.detail.Liulanqi;

/** 设置菜单长按：长按“常见问题”触发上报日志 */
class ProfileMenuLongClickListener implements AdapterView.OnItemLongClickListener {
    final MineView owner; ProfileMenuLongClickListener(MineView o){this.owner=o;}
    @Override public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        return owner.toolAdapter.items.get(arg2).get("biaoti").equals("常见问题") ? owner.get上报日志() : false;
    }
}
