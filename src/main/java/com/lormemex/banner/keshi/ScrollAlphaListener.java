/*
 * Blends the header with the scroll position. Scrolling down fades the message and settings icons
 * out, while the title text and the header background fade in.
 */
package com.lormemex.banner.keshi;

import android.graphics.Color;

import com.lormemex.zsqdlb.keshi.ObservableScrollView;
import com.lormemex.zsqdlb.keshi.ScrollChangeListener;
import com.lormemex.zsqdlb.util.ColorUtils;

/** 根据滚动位置调整标题栏透明度 */
class ScrollAlphaListener implements ScrollChangeListener {
    final MineView owner; ScrollAlphaListener(MineView o){this.owner=o;}
    @Override public void onScrollChanged(ObservableScrollView v, int x, int y, int ox, int oy) {
        int alpha=255;
        // Alpha falls linearly from 255 to 0 as y goes from 0 to iconSize. For example, with
        // iconSize 200 and y 100, 25500/200 gives 127, so alpha is 128. The y<=0 test comes first,
        // so an iconSize of 0 never reaches the division.
        if(y<=0)alpha=255; else if(y>=owner.iconSize)alpha=0; else {alpha=255-(y*255/owner.iconSize);}
        String sr= ColorUtils.toHex(alpha);
        String se= ColorUtils.toHex(255-alpha);
        // The icons get alpha prefixed to owner.colorHex, while the title (white) and the
        // background get the inverse 255-alpha.
        owner.messageIcon.setColorFilter(Color.parseColor("#"+sr+owner.colorHex));
        owner.settingsIcon.setColorFilter(Color.parseColor("#"+sr+owner.colorHex));
        owner.titleView.setTextColor(Color.parseColor("#"+se+"ffffff"));
        owner.headerView.getBackground().setAlpha(255-alpha);
    }
}
