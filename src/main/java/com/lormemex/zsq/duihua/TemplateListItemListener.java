package com.lormemex.zsq.duihua;

import com.lormemex.product.shipei.TemplateAdapter;

/** Rows of the backend-template dialog: a tap selects the row; these templates are not edited. */
class TemplateListItemListener implements TemplateAdapter.ItemListener {
    final ShareTemplateListDialog owner;

    TemplateListItemListener(ShareTemplateListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        owner.adapter.selectedIndex = position;
        owner.adapter.refresh();
    }

    @Override
    public void onItemEdit(int position) {
        onItemSelected(position);
    }
}
