/*
 * Receives a zxing Result for the first shared image. It stores its filtered text in the owner
 * and, if text remains, reveals the copy button.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

import com.lormemex.zsqdlb.util.TextFilter;
import com.google.zxing.Result;

class QrScanListener implements com.yzq.zxinglibrary.c.c {
    private final ShareDialog3 owner;

    QrScanListener(ShareDialog3 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void a(Result result) {
        // The filtered text becomes copiedText, which CopyClickListener2 later opens or copies.
        owner.copiedText= TextFilter.filter(result.getText());
        // An empty result after filtering leaves copyView in its layout-defined visibility.
        if(owner.copiedText.length()>0){
            owner.copyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a() {

    }
}
