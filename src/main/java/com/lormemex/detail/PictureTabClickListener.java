package com.lormemex.detail;

import android.view.View;

/**
 * The "图片" tab over a detail page's carousel (Taobao or PDD goods): from the video slide it goes
 * to the first picture; on a picture it opens the pictures full size there.
 */
class PictureTabClickListener implements View.OnClickListener {
    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    PictureTabClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    PictureTabClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            int page = owner.imageSlider.viewPager.getCurrentItem();
            if (page == 0 && owner.imageSlider.items.size() > 1) {
                owner.imageSlider.setCurrentItem(1);
                owner.updatePicIndicator(1);
            } else if (page > 0) {
                owner.openPicViewer(page);
            }
        } else {
            int page = pddOwner.imageSlider.viewPager.getCurrentItem();
            if (page == 0 && pddOwner.imageSlider.items.size() > 1) {
                pddOwner.imageSlider.setCurrentItem(1);
                pddOwner.updateImageIndicator(1);
            } else if (page > 0) {
                pddOwner.openSmallGallery(page);
            }
        }
    }
}
