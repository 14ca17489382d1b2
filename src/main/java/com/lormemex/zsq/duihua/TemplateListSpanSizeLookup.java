package com.lormemex.zsq.duihua;

import android.support.v7.widget.GridLayoutManager;

/** The backend-template list has one column: every row takes the whole width. */
class TemplateListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ShareTemplateListDialog owner;

    TemplateListSpanSizeLookup(ShareTemplateListDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.layoutManager.getSpanCount();
    }
}
