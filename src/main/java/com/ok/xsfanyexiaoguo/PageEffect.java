package com.ok.xsfanyexiaoguo;

/** Page-change effects a pager can pick: none (WU) or a 3D zoom (Zoom3D). */
public enum PageEffect {
    WU,
    Zoom3D
}
