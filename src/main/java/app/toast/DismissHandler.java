/*
 * Dismisses the owning DialogToast's dialog when any message arrives. It binds to the looper of
 * the thread that creates it.
 */
package app.toast;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final DialogToast owner;

    DismissHandler(DialogToast owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            this.owner.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
