package com.lormemex.zsq.duihua;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen's own ad from the ad list the home tab loads (the getAdV2 answer, handed over
 * by setUserInfo): the group named "弹窗" becomes a popup picture (floating false) and the group
 * named "悬浮窗" a small picture floating over the bottom right of the screen (floating true).
 * A tap opens the ad's jump like any other ad and closes the popup; the popup's "×" only closes
 * it. The popup is shown at most maxShows times a day (counted per day in the "peizhi" prefs) and
 * goes through the main screen's dialog queue when it is shown there.
 */
public class UserInfoDialog {
    static final String POPUP_NAME = "弹窗";
    static final String FLOAT_NAME = "悬浮窗";

    final Activity activity;
    final boolean floating;
    Dialog dialog;
    ImageView floatView;
    JSONObject currentAd;

    public UserInfoDialog(Activity activity, boolean floating) {
        this.activity = activity;
        this.floating = floating;
    }

    /**
     * adsJson: the ad list answer; url: the address it came from; maxShows: how often a day the
     * popup may show (the floating picture stays while there is an ad).
     */
    public void setUserInfo(String adsJson, String url, int maxShows) {
        JSONObject ad = findAd(adsJson, floating ? FLOAT_NAME : POPUP_NAME);
        currentAd = ad;
        if (floating) {
            showFloating(ad);
        } else if (ad != null) {
            String key = "tanchuang_" + TimeUtil.getDate("");
            int shown = PrefsUtil.getInt("peizhi", key, 0);
            if (shown < maxShows) {
                PrefsUtil.putInt("peizhi", key, shown + 1);
                showPopup(ad);
            }
        }
    }

    /** The first item with a picture of the first group with that name; null when none. */
    static JSONObject findAd(String adsJson, String name) {
        try {
            JSONArray groups = new JSONObject(adsJson).getJSONArray("data");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (!name.equals(group.optString("name"))) {
                    continue;
                }
                JSONArray items = group.optJSONArray("");
                if (items == null) {
                    items = group.optJSONArray("items");
                }
                for (int k = 0; items != null && k < items.length(); k++) {
                    JSONObject item = items.optJSONObject(k);
                    if (item != null && item.optString("img_url").length() > 0) {
                        return item;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    void showPopup(JSONObject ad) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new AdClick(this));
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f);
        root.addView(image, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new CloseClick(this));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(AppUtil.dp2px(40), AppUtil.dp2px(40));
        closeParams.topMargin = AppUtil.dp2px(12);
        root.addView(close, closeParams);
        ImageLoader.getInstance().displayImage(ad.optString("img_url"), image);

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        if (activity instanceof Zhuye) {
            ((Zhuye) activity).enqueueDialog(dialog);
        } else {
            dialog.show();
        }
    }

    void showFloating(JSONObject ad) {
        if (ad == null) {
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
            return;
        }
        if (floatView == null) {
            floatView = new ImageView(activity);
            floatView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            floatView.setOnClickListener(new AdClick(this));
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtil.dp2px(64), AppUtil.dp2px(64),
                    Gravity.BOTTOM | Gravity.RIGHT);
            params.rightMargin = AppUtil.dp2px(10);
            params.bottomMargin = AppUtil.dp2px(90);
            content.addView(floatView, params);
        }
        floatView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(ad.optString("img_url"), floatView);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A tap on the ad picture: closes the popup and opens the ad's jump. */
    static class AdClick implements View.OnClickListener {
        final UserInfoDialog owner;

        AdClick(UserInfoDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
            if (owner.currentAd != null) {
                UrlRouter.handleJump(owner.currentAd, owner.activity);
            }
        }
    }

    static class CloseClick implements View.OnClickListener {
        final UserInfoDialog owner;

        CloseClick(UserInfoDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
}
