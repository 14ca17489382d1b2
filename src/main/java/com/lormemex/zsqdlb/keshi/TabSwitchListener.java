package com.lormemex.zsqdlb.keshi;

/** Told which bottom tab (Qieliekeshi) the user tapped. */
public interface TabSwitchListener {
    void switchTab(int tab);
}
