package com.lormemex.zsq.duihua;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.Xiugaimuban;
import com.lormemex.product.shipei.TemplateAdapter;

/**
 * Rows of the stored-template dialog: a tap selects the row; "编辑" opens the template editor for
 * that template with the goods' share fields (request 26; the editor answers 2 when it saved).
 */
class TemplateItemListener implements TemplateAdapter.ItemListener {
    final ShareTemplateDialog owner;

    TemplateItemListener(ShareTemplateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        owner.adapter.selectedIndex = position;
        owner.adapter.refresh();
    }

    @Override
    public void onItemEdit(int position) {
        Intent intent = new Intent(owner.context, Xiugaimuban.class);
        intent.putExtra("id", ShareTemplateDialog.getId(position));
        intent.putExtra("biaoti", ShareTemplateDialog.getTitle(position));
        intent.putExtra("neirong", ShareTemplateDialog.getContent(position));
        intent.putExtra("title", owner.title);
        intent.putExtra("price", owner.price);
        intent.putExtra("endPrice", owner.endPrice);
        intent.putExtra("desc", owner.desc);
        intent.putExtra("url", owner.url);
        intent.putExtra("tkl", owner.tkl);
        owner.dialog.dismiss();
        if (owner.context instanceof Activity) {
            ((Activity) owner.context).startActivityForResult(intent, 26);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        }
    }
}
