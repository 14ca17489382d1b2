package com.lormemex.zsq.duihua;

import android.app.Activity;

/**
 * A prompt the main screen shows when something about the account needs the user: a title, a
 * message and two buttons. Confirm tells the listener onConfirm(index), cancel onCancel(index);
 * either closes it. Index 0 is the Taobao authorization prompt (the account checker found the
 * Taobao account unbound); other indexes only ask to go on.
 */
public class PromptDialog extends MessageDialog {
    final ChoiceListener choiceListener;
    final int index;

    public PromptDialog(Activity activity, ChoiceListener listener, int index) {
        super(activity, null);
        this.choiceListener = listener;
        this.index = index;
        setStyle(0);
        if (index == 0) {
            titleView.setText("淘宝授权");
            messageView.setText("您的账号还未完成淘宝授权，授权后通过App下单才能获得收益。");
            confirmButton.setText("去授权");
            cancelButton.setText("以后再说");
        } else {
            titleView.setText("提示");
            messageView.setText("是否继续？");
        }
    }

    @Override
    protected void onConfirm() {
        if (choiceListener != null) {
            choiceListener.onConfirm(index);
        }
    }

    @Override
    protected void onCancel() {
        if (choiceListener != null) {
            choiceListener.onCancel(index);
        }
    }
}
