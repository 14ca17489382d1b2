package com.lormemex.banner.keshi;

import com.lormemex.zsq.keshi.model.BannerColorItem;

import java.util.List;

/**
 * What the home tab's top banner reports to the pictures behind the header (BannerPageListener):
 * the banners once their images are known, the selected page, the scroll between two pages, and
 * whether the banner should play by itself.
 */
public interface HomeCallback {

    void onImagesLoaded(List<BannerColorItem> banners);

    void onPageSelected(int position);

    /**
     * offsetProgress runs 0 to 1 between animProgress and its neighbour; reverse is true while
     * scrolling back towards the previous page.
     */
    void onPageScrolled(float offsetProgress, boolean reverse, int animProgress, int animDuration);

    void setAutoPlay(boolean play);
}
