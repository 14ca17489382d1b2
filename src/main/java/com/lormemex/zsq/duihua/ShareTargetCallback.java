package com.lormemex.zsq.duihua;

/** A tile picked in a share sheet's grid (ShareGridAdapter): the target's package and class. */
public interface ShareTargetCallback {
    void onShareTargetSelected(String packageName, String className);
}
