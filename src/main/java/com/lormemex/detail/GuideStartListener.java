package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * Closes the Yindaotu guide on a tap. It stores 1 under shouciyindao in the peizhi preferences,
 * opens Zhuye, then finishes the guide.
 */
class GuideStartListener implements View.OnClickListener {
    final Yindaotu guide;

    GuideStartListener(Yindaotu guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {
        com.lormemex.zsqdlb.util.PrefsUtil.putInt("peizhi", "shouciyindao", 1);

        Intent intent = new Intent(guide, com.lormemex.detail.Zhuye.class);
        guide.startActivity(intent);
        // finish removes the guide from the back stack, so pressing Back in Zhuye does not return
        // to it.
        guide.finish();
    }
}
