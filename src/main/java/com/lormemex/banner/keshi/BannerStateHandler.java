/*
 * Activity-bound Handler that unpacks messages for ok爱奇艺轮播 and hands them to its offsetCallback.
 * Message 98 carries a settled position; message 99 carries a float array of offset, direction
 * flag and two positions. Other codes are ignored.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

//传递横幅的信息滚动和尺寸
class BannerStateHandler extends ActivityHandler {
    final ok爱奇艺轮播 bannerView;

    BannerStateHandler(ok爱奇艺轮播 bannerView, Activity activity) {
        super(activity);
        this.bannerView = bannerView;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }
        // 98 reports a settled page; the Integer in msg.obj must be non-null or unboxing throws.
        if (msg.what == Integer.valueOf(98)) {
            int position = (Integer) (msg.obj);
            bannerView.offsetCallback.onPositionSettled(position);
        } else if (msg.what == Integer.valueOf(99)) {
            float[] floats = (float[]) (msg.obj);
            try {
                // Array layout is [offset, flag, first position, second position]; a flag of -20
                // means up. Positions travel as floats and are truncated back to int.
                int flag = (int) (floats[1]);
                int firstpostion = (int) (floats[2]);
                int secondpostion = (int) (floats[3]);

                bannerView.offsetCallback.onOffsetChanged(floats[0], flag == -20, firstpostion, secondpostion);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
