/*
 * Handles an app-open status on the handler's thread. Any status other than 1 clears
 * UrlRouter.jdWebViewTask. Statuses 2, 3, 4 and -1100 open the Liulanqi activity with the message
 * as its "url" extra.
 */
package com.lormemex.zsq.nav;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.detail.Liulanqi;

class StatusRunnable implements Runnable {

    private final int status;
    private final String message;
    final OpenAppListener owner;

    StatusRunnable(OpenAppListener owner, int status, String message) {
        this.owner = owner;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        if (status != 1) {
            UrlRouter.jdWebViewTask = null;
        } else if (status == 3 || status == 4) {

        } else if (status == 2) {

        } else if (status == 0) {
        }
        switch (status) {
            case 4:
            case 2:
            case -1100:
            case 3: {
                Intent intent = new Intent(AppContext.getContext(), Liulanqi.class);
                // The flag is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", message);
                AppContext.getContext().startActivity(intent);
                break;
            }


        }
    }
}
