/*
 * Opens the shop view when SimpleCategoryViewHolder2's menu button is tapped. It casts the
 * button's context to Zhuye, calls showShopView and prints any exception. That holder's setupTabs
 * hides this button.
 */
package com.lormemex.jingdong.huadong;

import android.view.View;

import com.lormemex.detail.Zhuye;

class MenuClickListener implements View.OnClickListener {
    final SimpleCategoryViewHolder2 holder;

    MenuClickListener(SimpleCategoryViewHolder2 categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            Zhuye pcActivity = (Zhuye) holder.menuButton.getContext();
            pcActivity.showShopView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
