/*
 * Opens Liulanqi with a "url" extra and a "zulian" extra of 4. The URL is the result of
 * ImageUrls.decrypt followed by the current good id.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.net.ImageUrls;

class OpenBrowserClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    OpenBrowserClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner, Liulanqi.class);
        intent.putExtra(
                "url",
                ImageUrls
                        .decrypt("")
                        + owner.goodId
        );
        intent.putExtra("zulian", 4);
        // A failed start, such as one with no matching activity, is printed, and the click then
        // does nothing.
        try {
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
