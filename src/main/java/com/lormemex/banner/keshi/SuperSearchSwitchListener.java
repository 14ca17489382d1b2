/*
 * Saves the switch state as 1 or 0 under the chaojisou_wuquan key in the peizhi preferences, then
 * refreshes the owner's result list so it reflects the new value.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

class SuperSearchSwitchListener implements ShSwitchView.OnSwitchStateChangeListener {
    final Gaojishaixuan2 owner;

    SuperSearchSwitchListener(Gaojishaixuan2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSwitchStateChange(boolean flag) {
        PrefsUtil.putInt("peizhi", "chaojisou_wuquan", flag ? 1 : 0);
        // Refresh comes after the write, so the list reloads with the new value.
        owner.resultList.refresh();
    }
}
