// Stand-in for Xiaomi push's PushMessageReceiver: the app's receiver base class; it unpacks the
// push service's broadcast (MiPushClient.ACTION_RECEIVE_MESSAGE) into the callbacks below.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The final onReceive dispatches on the mipush_type extra. A register result reaches
 * onReceiveRegisterResult before onCommandResult. Pass-through, arrived and clicked messages reach
 * their own callbacks. A missing payload or an unknown type is dropped silently.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(MiPushClient.EXTRA_TYPE);
        if (MiPushClient.TYPE_COMMAND.equals(type)) {
            MiPushCommandMessage message =
                    (MiPushCommandMessage) intent.getSerializableExtra(MiPushClient.EXTRA_COMMAND);
            if (message == null) {
                return;
            }
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        if (MiPushClient.TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if (MiPushClient.TYPE_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if (MiPushClient.TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
