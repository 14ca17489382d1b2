/*
 * Shows one ad of a given category as a scrolling marquee banner that starts hidden. loadAds
 * narrows the server JSON to the ads array of the entry matching the category title, filters it to
 * the ads that may be shown, picks one into currentAd and calls showAd, which starts the scroll
 * and reveals the view. Clicks go to a PaomaClickListener given this view.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Okpaomagg extends LinearLayout {
    public Okpaomagg(Context context, String categoryTitle) {
        super(context);
        this.categoryTitle = categoryTitle;
        initViews();
    }

    AutoScrollTextView marquee;
    TextView button;
    /**
     * Ad picked by the last successful loadAds; it stays unchanged when a later call finds no
     * eligible ad.
     */
    AdItem currentAd;
    String categoryTitle;
    String lastAdsJson = "";

    public class AdItem {
        public String id;
        public String title;
        public String jumpUrl;
        public String rawJson;

        public AdItem(String id, String title, String jumpUrl, String rawJson) {
            this.id = id;
            this.title = title;
            this.jumpUrl = jumpUrl;
            this.rawJson = rawJson;
        }
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ok_view_paoma_gg, this);
        marquee = (AutoScrollTextView) findViewById(R.id.text);
        button = (TextView) findViewById(R.id.anniu);
        this.setVisibility(View.GONE);
        setOnClickListener(new PaomaClickListener(this));
    }

    public void loadAds(String dataJson, String categoryTitle, int type) {
        try {
            // Only type 2 is handled; any other type leaves the view untouched.
            if (type == 2) {
                JSONArray total_ads = new JSONArray();
                JSONObject data = new JSONObject(dataJson);
                // A missing "data" array, or an entry without an int "type", throws JSONException,
                // and the outer catch abandons the whole load.
                JSONArray array = data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);
                    jb.getInt("type");
                    if (jb.getInt("type") == 10) {
                        // The name may be JSON text with a "bt" field; if parsing fails or "bt" is
                        // missing, the raw name is compared with the categoryTitle field set in
                        // the constructor.
                        String name = jb.optString("name");
                        try {
                            JSONObject jjj = new JSONObject(name);
                            name = jjj.getString("bt");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // the last matching category wins
                        if(name.equals(this.categoryTitle)) {
                            JSONArray ooo = array.getJSONObject(i).getJSONArray("ads");
                            total_ads = ooo;
                        }
                    }
                }
                final String stoeads_temp = total_ads.toString();
                stoeads_temp.equals(lastAdsJson);
                lastAdsJson = stoeads_temp;
                List<AdItem> optionalAds = new ArrayList<>();
                for (int i = 0; i < total_ads.length(); i++) {
                    try {
                        JSONObject json = total_ads.getJSONObject(i);
                        // Entries with frequency 666 are skipped, frequency 1 entries are kept
                        // only while their PrefsUtil counter is 0, and every other frequency is
                        // kept.
                        if (json.optInt("frequency") == 666) {
                            continue;
                        }
                        if (json.optInt("frequency") == 1) {
                            // The counter key joins "pm_yt", the string TimeUtil.dateString("")
                            // returns and the ad id, and it is read from the "rtggjl" store with
                            // default 0.
                            String id_times = "pm_yt" + TimeUtil.dateString("") + json.get("id").toString();
                            int st_times = PrefsUtil.getInt("rtggjl", id_times, 0);
                            if(st_times == 0){
                                optionalAds.add(new AdItem(json.get("id").toString(), json.get("name").toString(), json.optString("jump_url"), json.toString()));
                            }
                        }else{
                            optionalAds.add(new AdItem(json.get("id").toString(), json.get("name").toString(), json.optString("jump_url"), json.toString()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no eligible ad nothing changes. A single candidate is taken directly;
                // otherwise AppUtils.randomInt gets the bounds 0 and size - 1.
                if (optionalAds.size() > 0) {
                    if (optionalAds.size() == 1) {
                        currentAd = optionalAds.get(0);
                    } else {
                        int r = AppUtils.randomInt(0, optionalAds.size() - 1);
                        currentAd = optionalAds.get(r);
                    }
                    showAd();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showAd() {
        if (null == currentAd) {
            return;
        }
        // The cast requires this view to be created with an Activity context, or a
        // ClassCastException follows.
        int wd = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        marquee.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


        // The scroll width is the display width minus AppUtil.dpToPx(128); if that returns 384 on
        // a 1080-pixel display, setScrollText gets 696.
        int centerx = (wd - AppUtil.dpToPx(128));
        marquee.setScrollText(centerx, currentAd.title);
        marquee.startScroll(AppUtil.dip(1));

        setVisibility(View.VISIBLE);

        // jumpUrl comes from optString and is "" when absent, so it is never null here.
        if (currentAd.jumpUrl.length() > 0) {
            button.setText("点击查看");
        } else {
            button.setText("我知道了");
        }
    }
}
