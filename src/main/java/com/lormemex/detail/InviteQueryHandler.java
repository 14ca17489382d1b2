/*
 * Each message shows the progress dialog and starts verifying the page's current yaoqingma, with
 * InviteQueryCallback applying the result; InviteCodeTextWatcher queues these messages once typing
 * pauses.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsq.net.goods.InviteCodeVerifier;

class InviteQueryHandler extends Handler {
    final Dengluyaoqing owner;
    InviteQueryHandler(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        owner.progressDialog.show();
        new InviteCodeVerifier(owner.yaoqingma, new InviteQueryCallback(this));
    }
}
