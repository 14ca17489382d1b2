// Stand-in for Xiaomi push's MiPushClient: registers (a reg id kept in SharedPreferences "mipush"),
// keeps alias and topics in memory, and reports each command result to the app's
// PushMessageReceiver by broadcast, as the push service does. No push server is contacted.
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each command is answered at once from local state, and the result is broadcast straight back to
 * the app. Register makes its reg id from 33 random bytes, which encode to 44 URL-safe Base64
 * characters, where Xiaomi's client gets the id from its push server. Alias and topic calls
 * succeed only after a register and with a non-empty argument, and the sets they change live only
 * in this process's memory.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    /** The broadcast that carries a command result or a message to the app's receiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_COMMAND = "key_command";
    static final String EXTRA_MESSAGE = "key_message";
    static final String TYPE_COMMAND = "command";
    static final String TYPE_PASS_THROUGH = "pass_through";
    static final String TYPE_ARRIVED = "arrived";
    static final String TYPE_CLICKED = "clicked";

    private static final String PREFS = "mipush";
    private static final Set<String> aliases = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            report(context, COMMAND_REGISTER, null, ErrorCode.ERROR_AUTHERICATION_ERROR,
                    "appId or appKey is empty", null);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        // A new id is made only when none is stored or the appId differs, so repeated registers
        // with the same appId report the same id.
        if (regId == null || !appId.equals(prefs.getString("appId", null))) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            regId = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString("regId", regId).putString("appId", appId).apply();
        }
        report(context, COMMAND_REGISTER, Arrays.asList(regId), ErrorCode.SUCCESS, null, null);
    }

    /** The reg id of an earlier successful register, or null. */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("regId", null);
    }

    public static void setAlias(Context context, String alias, String category) {
        if (command(context, COMMAND_SET_ALIAS, alias, category)) {
            aliases.add(alias);
        }
    }

    public static void unsetAlias(Context context, String alias, String category) {
        if (command(context, COMMAND_UNSET_ALIAS, alias, category)) {
            aliases.remove(alias);
        }
    }

    public static void subscribe(Context context, String topic, String category) {
        if (command(context, COMMAND_SUBSCRIBE_TOPIC, topic, category)) {
            topics.add(topic);
        }
    }

    public static void unsubscribe(Context context, String topic, String category) {
        if (command(context, COMMAND_UNSUBSCRIBE_TOPIC, topic, category)) {
            topics.remove(topic);
        }
    }

    public static List<String> getAllAlias(Context context) {
        synchronized (aliases) {
            return new ArrayList<String>(aliases);
        }
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<String>(topics);
        }
    }

    /** Reports the command's result; true when it succeeded (registered and a non-empty argument). */
    private static boolean command(Context context, String command, String argument, String category) {
        long code;
        String reason = null;
        if (getRegId(context) == null) {
            code = ErrorCode.ERROR_SERVICE_UNAVAILABLE;
            reason = "not registered";
        } else if (TextUtils.isEmpty(argument)) {
            code = ErrorCode.ERROR_INVALID_PAYLOAD;
            reason = "empty argument";
        } else {
            code = ErrorCode.SUCCESS;
        }
        report(context, command, Arrays.asList(argument), code, reason, category);
        return code == ErrorCode.SUCCESS;
    }

    private static void report(Context context, String command, List<String> arguments, long code,
                               String reason, String category) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, arguments, code, reason, category);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.putExtra(EXTRA_TYPE, TYPE_COMMAND);
        intent.putExtra(EXTRA_COMMAND, message);
        deliver(context.getApplicationContext() != null ? context.getApplicationContext() : context, intent);
    }

    /** Sends the intent to each PushMessageReceiver the app declares, or by action when none is found. */
    private static void deliver(Context context, Intent intent) {
        String pkg = context.getPackageName();
        List<ComponentName> receivers = new ArrayList<ComponentName>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        Class<?> cls = Class.forName(receiver.name, false, MiPushClient.class.getClassLoader());
                        if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                            receivers.add(new ComponentName(pkg, receiver.name));
                        }
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (receivers.isEmpty()) {
            intent.setPackage(pkg);
            context.sendBroadcast(intent);
            return;
        }
        for (ComponentName receiver : receivers) {
            context.sendBroadcast(new Intent(intent).setComponent(receiver));
        }
    }
}
