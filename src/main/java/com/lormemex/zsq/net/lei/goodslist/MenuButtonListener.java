package com.lormemex.zsq.net.lei.goodslist;

import android.view.View;

import com.lormemex.zsq.duihua.PopupDialog;

/**
 * The menu button beside the brand tabs: drops down the list of all tabs under the tab bar, with
 * the current one marked; picking one turns the pager to it.
 */
class MenuButtonListener implements View.OnClickListener {
    final BrandTabLayout owner;

    MenuButtonListener(BrandTabLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onClick(View v) {
        if (owner.viewPager == null) {
            return;
        }
        if (owner.helper != null && owner.helper.isShowing()) {
            owner.helper.dismiss();
            return;
        }
        int[] location = new int[2];
        owner.shouye_bj1_tab_bj.getLocationInWindow(location);
        int y = location[1] + owner.shouye_bj1_tab_bj.getHeight();
        owner.helper = new PopupDialog(owner.getContext(), owner.tab_biaoti, owner.tab_id,
                owner.viewPager.getCurrentItem(), y, new PopupDialog.PopupCallback() {
                    @Override
                    public void onSelect(int index) {
                        owner.viewPager.setCurrentItem(index);
                    }
                });
    }
}
