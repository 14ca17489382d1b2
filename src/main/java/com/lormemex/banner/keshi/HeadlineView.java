package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Headline ticker: shows one headline at a time and flips to the next every few seconds. A tap on a
 * headline follows its jump JSON.
 */
public class HeadlineView extends ViewFlipper {
    private static final int FLIP_MS = 3000;

    public HeadlineView(Context context) {
        super(context);
        setFlipInterval(FLIP_MS);
    }

    /** Replaces the headlines with the entries of ads (their "title", else "name"). */
    public void set头条数据(JSONArray ads) {
        stopFlipping();
        removeAllViews();
        if (ads == null) return;
        for (int i = 0; i < ads.length(); i++) {
            final JSONObject ad = ads.optJSONObject(i);
            if (ad == null) continue;
            TextView line = new TextView(getContext());
            String title = ad.optString("title");
            line.setText(title.length() > 0 ? title : ad.optString("name"));
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(Color.parseColor("#333333"));
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleJump(ad, v.getContext());
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (getChildCount() > 1) startFlipping();
    }
}
