package com.lormemex.zsq.duihua;

import android.support.v7.widget.GridLayoutManager;

/** The stored-template list has one column: every row takes the whole width. */
class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ShareTemplateDialog owner;

    TemplateSpanSizeLookup(ShareTemplateDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.layoutManager.getSpanCount();
    }
}
