package com.lormemex.detail;

import android.view.View;

/**
 * The "视频" tab over a detail page's carousel (Taobao or PDD goods): goes to the video slide,
 * which is the first one.
 */
class VideoTabClickListener implements View.OnClickListener {
    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    VideoTabClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    VideoTabClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            owner.imageSlider.setCurrentItem(0);
            owner.updatePicIndicator(0);
        } else {
            pddOwner.imageSlider.setCurrentItem(0);
            pddOwner.updateImageIndicator(0);
        }
    }
}
