/*
 * Loads one flash-sale entry's picture, taking "img_url" or, when that key is missing or empty,
 * "pic", and can send taps to UrlRouter.handleJump with the entry. The click handler reads the
 * data field when the tap happens, so each setData call also changes where a tap on a reused view
 * leads.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lormemex.zsq.nav.UrlRouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * Picture of one flash-sale (ddq) entry: shows the entry's image ("img_url", else "pic") and, when
 * clickable, follows the entry's jump JSON on a tap.
 */
public class ImageDDQView extends ImageView {
    private JSONObject data;

    public ImageDDQView(Context context) {
        super(context);
    }

    public ImageDDQView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject item, boolean clickable) {
        this.data = item;
        String url = item.optString("img_url");
        if (url.length() == 0) url = item.optString("pic");
        ImageLoader.getInstance().displayImage(url, this);
        if (clickable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleJump(data, v.getContext());
                }
            });
        } else {
            // Setting a click listener, even a null one, makes the view clickable, so
            // setClickable(false) has to come after it.
            setOnClickListener(null);
            setClickable(false);
        }
    }
}
