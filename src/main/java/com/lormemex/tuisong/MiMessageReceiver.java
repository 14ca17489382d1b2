/*
 * Receives push callbacks and keeps what they carry in instance fields. Pass-through,
 * notification-arrived and notification-clicked callbacks each store the message content, then one
 * of topic, alias or user account. Command results update the registration token, alias, topic or
 * accept-time window, and only do so on success. A successful register command also publishes the
 * token to application.lastCode, saves it to preferences and notifies UserSession.
 */
package com.lormemex.tuisong;

import android.content.Context;
import android.text.TextUtils;

import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.tencent.mm.opensdk.utils.Log;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送的消息与命令结果接收器。
 */
public class MiMessageReceiver extends PushMessageReceiver {
	
	private long receivedTime = -1;
	
	private String registrationToken;
	
	private String topic;
	
	private String alias;
	
	private String userAccount;
	// 接收消息时间段的起止时间
	private String acceptStartTime;
	private String acceptEndTime;
	
	private String messageContent;
	
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		messageContent = message.getContent();
		// Only one identifier is recorded per message, in the priority topic, alias, user account;
		// a message carrying both a topic and an alias updates only topic.
		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		messageContent = message.getContent();
		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		messageContent = message.getContent();
		if (!TextUtils.isEmpty(message.getTopic())) {
			topic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			alias = message.getAlias();
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			userAccount = message.getUserAccount();
		}

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// A null or short argument list yields null for each missing position; for example, a
		// one-element list sets cmdArg1 and leaves cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if (MiPushClient.COMMAND_REGISTER.equals(command)) {
			// A failed result leaves every field as it was, for this and all the other commands
			// below.
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				registrationToken = cmdArg1;
				application.lastCode = registrationToken;

				// The token is written to application.lastCode and to preferences before
				// UserSession is called, so both already hold it when onPushRegistered and
				// syncPushToken run.
				PrefsUtil.putString("peizhi", "choujiangtstoken", registrationToken);

				UserSession.onPushRegistered();
				UserSession.syncPushToken();
			}
		} else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				alias = cmdArg1;
			}
		} else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				// After an unset, alias still holds the argument, so it records the last alias
				// acted on successfully, not only one that is currently set.
				alias = cmdArg1;
			}
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				topic = cmdArg1;
			}
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				topic = cmdArg1;
			}
		} else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				// The window bounds are the first two command arguments, kept as strings exactly
				// as received.
				acceptStartTime = cmdArg1;
				acceptEndTime = cmdArg2;
			}
		}
		// This runs for every command, not only register, so it prints null until a registration
		// has succeeded on this instance.
		Log.d("weixin", "ts_MiMessageReceiver: "+registrationToken);  // 打印Mi的Token
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		// Only the field is set here; publishing, saving and the UserSession calls happen only in
		// onCommandResult.
		if (MiPushClient.COMMAND_REGISTER.equals(command)) {
			if (message.getResultCode() == ErrorCode.SUCCESS) {
				registrationToken = cmdArg1;
			}
		}
	}


}
