package com.lormemex.zsq.keshi.model;

/**
 * One top banner's backdrop: the banner's "banner_color" entry, the address of the picture shown
 * behind the home header (and from which its colours are taken) while that banner is up.
 */
public class BannerColorItem {
    public final String imageUrl;

    public BannerColorItem(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }
}
