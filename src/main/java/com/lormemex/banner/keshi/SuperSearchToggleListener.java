/*
 * Saves the switch state as 1 or 0 under the chaojisou_wuquan key in the peizhi preferences, then
 * refreshes the owner's result list so it reflects the new value.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsqdlb.util.PrefsUtil;

class SuperSearchToggleListener implements ShSwitchView.OnSwitchStateChangeListener {
    final Gaojishaixuan2 owner;

    SuperSearchToggleListener(Gaojishaixuan2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSwitchStateChange(boolean enabled) {
        PrefsUtil.putInt("peizhi", "chaojisou_wuquan", enabled ? 1 : 0);
        // The preference is written before the refresh, so the reloaded list uses the new value.
        owner.resultList.refresh();
    }
}
