package com.lormemex.detail;

import android.view.View;

/**
 * The play mark on a detail page's carousel (Taobao or PDD goods): plays the goods' video. A
 * Taobao video id that is not an address is played from the Taobao video host.
 */
class VideoIconClickListener implements View.OnClickListener {
    static final String TAOBAO_VIDEO = "https://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/";

    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    VideoIconClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    VideoIconClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            String vid = owner.vid == null ? "" : owner.vid;
            if (vid.length() == 0) {
                return;
            }
            owner.openShareActivity(vid.startsWith("http") ? vid : TAOBAO_VIDEO + vid + ".mp4");
        } else if (pddOwner.promoText.length() > 0) {
            pddOwner.openWebPage(pddOwner.promoText);
        }
    }
}
