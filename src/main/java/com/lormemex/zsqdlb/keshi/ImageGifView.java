package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageView for advert pictures that may be animated GIFs (Glide plays them). It carries the
 * advert's JSON text (canshu) for its click handler. The width given to the loaders caps the
 * view's width; the height follows the picture.
 */
public class ImageGifView extends ImageView {
    private String canshu;

    public ImageGifView(Context context) {
        super(context);
    }

    public ImageGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCanshu() {
        return canshu;
    }

    public void setCanshu(String canshu) {
        this.canshu = canshu;
    }

    /** Loads a picture or GIF, showing placeholder meanwhile and error when it fails. */
    public void loadImage(String url, int placeholder, int error, int width) {
        if (width > 0) {
            setAdjustViewBounds(true);
            setMaxWidth(width);
        }
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(this);
    }

    /** Same as loadImage. */
    public void loadGif(String url, int placeholder, int error, int width) {
        loadImage(url, placeholder, error, width);
    }
}
