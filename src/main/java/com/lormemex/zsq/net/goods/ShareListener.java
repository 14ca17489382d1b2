/*
 * Receives QQ share results on behalf of a QqShare, but ignores cancel, completion and error
 * alike, so callers never learn the outcome.
 */
package com.lormemex.zsq.net.goods;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
    final QqShare owner;

    ShareListener(QqShare owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError ex) {
    }
}
