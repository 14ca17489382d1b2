/*
 * Drives the banner carousel of ok大主页 from HomeCallback events. onImagesLoaded rebuilds one
 * PaletteImageView per banner inside containerLayout and resets paging. onPageSelected and
 * onPageScrolled fade the visible images by setting progress on the current view and on its
 * neighbour. setAutoPlay turns autoplay on or off through the loading and hasLoaded flags, so a
 * repeat of the same request does nothing.
 */
package com.lormemex.banner.keshi;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lormemex.zsq.keshi.model.BannerColorItem;
import com.okkeshi.Yinying.PaletteImageView;

import java.util.ArrayList;
import java.util.List;

class BannerPageListener implements com.lormemex.banner.keshi.HomeCallback
{
    final ok大主页 owner;

    BannerPageListener(ok大主页 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onImagesLoaded(List<BannerColorItem> banners)
    {
        // The list is replaced before the loop, so an empty banner list leaves no views, and the
        // size checks in the other callbacks then skip all work.
        owner.bannerViews = new ArrayList<>();
        owner.containerLayout.removeAllViews();
        if (banners.size() > 0)
        {
            for (int i = 0; i < banners.size(); i++)
            {
                PaletteImageView view = new PaletteImageView(owner.getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                owner.containerLayout.addView(view, layoutParams);
                owner.bannerViews.add(view);
                view.setImg(banners.get(i).imageUrl);
            }
        }
        // currentPage is -1 on both sides of updateBannerPositions(0), so that call sees -1 and
        // the listener leaves it at -1 afterwards.
        owner.currentPage = -1;
        owner.updateBannerPositions(0);
        owner.currentPage = -1;
    }

    @Override
    public void onPageSelected(int position)
    {
        if (owner.bannerViews.size() > 0)
        {
            // The modulo wraps any position into range: with 3 banners, position 7 gives index 1.
            owner.spareValue = position % owner.bannerViews.size();
            owner.updateBannerPositions(owner.spareValue);
        }
    }

    @Override
    public void onPageScrolled(float offsetProgress, boolean reverse, int animProgress, int animDuration)
    {
        if (owner.bannerViews.size() > 0)
        {
            // spareValue holds the selected index, and no fade is drawn while the scrolling page
            // is that same index.
            if (owner.spareValue == animProgress)
            {
                return;
            }
            owner.lastPage = animProgress;
            if (offsetProgress >= 0 && offsetProgress <= 1)
            {
                if (reverse)
                {
                    // Adding the size before subtracting keeps the index from going negative: with
                    // 3 banners and animProgress 0, next is (3 + 0 - 1) % 3 = 2, the last banner.
                    int next = (owner.bannerViews.size() + animProgress - 1) % owner.bannerViews.size();
                    owner.bannerViews.get(animProgress).setProgress(1 - offsetProgress, false);
                    owner.bannerViews.get(next).setProgress(offsetProgress, false);
                } else
                {
                    // The forward neighbour wraps as well: with 3 banners and animProgress 2, next
                    // is 0.
                    int next = (animProgress + 1) % owner.bannerViews.size();
                    owner.bannerViews.get(animProgress).setProgress(1 - offsetProgress, true);
                    owner.bannerViews.get(next).setProgress(offsetProgress, false);
                }
            }
        }
    }

    @Override
    public void setAutoPlay(boolean play)
    {
        // The two flags work as a pair: start runs only when autoplay is not already on, and stop
        // runs only when it is not already off.
        if (play)
        {
            if (!owner.loading)
            {
                owner.loading = true;
                owner.hasLoaded = false;
                owner.startAutoPlay();
            }
        } else if (!owner.hasLoaded)
        {
            owner.hasLoaded = true;
            owner.loading = false;
            owner.stopAutoPlay();
        }
    }
}
