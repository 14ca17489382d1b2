package com.lormemex.zsq.duihua;

/**
 * What the share sheets report. The share panels' target grids report the picked app
 * (onShareTargetSelected with its package and activity class, or the pseudo targets
 * "weixinshoudong" and "gengduo"); ShareDialog's action sheet reports the picked action
 * (onAction: "aitaojinshoucang" favourite, "aitaojin" details, "goumai" buy) with the item's URL.
 * A listener overrides the call its sheet makes.
 */
public interface ShareCallback extends ShareTargetCallback {

    default void onShareTargetSelected(String packageName, String className) {
    }

    default void onAction(String actionId, String url) {
    }
}
