package com.lormemex.detail;

import com.lormemex.zsq.net.goods.NoticeStatusLoader;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Notice settings answer of the settings screen (after loading or changing one): the loading
 * dialog closes and the upgrade, order and fans notice switches (rows 15-17) show the stored state.
 */
class NoticeStatusCallback implements NoticeStatusLoader.NoticeListener {
    final MainActivity activity;
    NoticeStatusCallback(MainActivity a) { activity = a; }

    @Override
    public void onNoticeDone() {
        activity.optionPopup.dismiss();
        activity.updateItemByCode(15, 3, UserSession.isUpgradeNotice() ? activity.switchOnUri : activity.switchOffUri);
        activity.updateItemByCode(16, 3, UserSession.isOrderNotice() ? activity.switchOnUri : activity.switchOffUri);
        activity.updateItemByCode(17, 3, UserSession.isFansNotice() ? activity.switchOnUri : activity.switchOffUri);
    }
}
