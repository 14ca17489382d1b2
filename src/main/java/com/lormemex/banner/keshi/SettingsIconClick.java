/*
 * Opens MainActivity of the detail package from the MineView's context on a click; SettingsClick
 * runs the same code for another view.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.MainActivity;
/** 标题栏设置图标：打开设置 */
class SettingsIconClick implements View.OnClickListener {
    final MineView owner; SettingsIconClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.getContext().startActivity(new Intent(owner.getContext(), MainActivity.class));
    }
}
