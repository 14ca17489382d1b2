/*
 * Adds one clickable tag per loaded hot word to the Sousuo activity's tag container, then shows
 * the hot tag wrapper.
 */
package com.lormemex.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.zsq.net.goods.HotWordLoader;

import org.json.JSONArray;
import org.json.JSONException;

class HotTagCallback implements HotWordLoader.HotWordCallback {
    final Sousuo activity;

    HotTagCallback(Sousuo activity) { this.activity = activity; }

    @Override
    public void onHotWordsLoaded(JSONArray words) {
        // An empty list adds nothing and leaves the wrapper's visibility as it was.
        if (words.length() > 0) {
            int i = 0;
            while (i < words.length()) {
                try {
                    TextView tv = activity.createTagView(words.getString(i));
                    tv.setOnClickListener(activity.tagClickListener);
                    // Each tag is inserted before the container's last child, which stays last;
                    // e.g. with 3 children the tag goes to index 2.
                    activity.tagContainer.addView(tv, activity.tagContainer.getChildCount() - 1, new ViewGroup.MarginLayoutParams(-2, -2));
                } catch (JSONException e) {
                    // A word that can't be read is printed and skipped, and the loop goes on.
                    e.printStackTrace();
                }
                i++;
            }
            activity.hotTagWrapper.setVisibility(View.VISIBLE);
        }
    }
}
