/*
 * Opens the shop view when the category menu button is tapped. It casts the button's context to
 * Zhuye and calls showShopView, and prints any exception, such as a failed cast.
 */
package com.lormemex.jingdong.huadong;

import android.view.View;

import com.lormemex.detail.Zhuye;

class CategoryMenuClickListener implements View.OnClickListener {
    final CategoryViewHolder holder;

    CategoryMenuClickListener(CategoryViewHolder categoryViewHolder) {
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
