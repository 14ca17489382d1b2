/*
 * Opens MainActivity of the detail package from the MineView's context on a click;
 * SettingsIconClick runs the same code for another view.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.MainActivity;
/** 设置按钮：打开设置 */
class SettingsClick implements View.OnClickListener {
    final MineView owner; SettingsClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.getContext().startActivity(new Intent(owner.getContext(), MainActivity.class));
    }
}
