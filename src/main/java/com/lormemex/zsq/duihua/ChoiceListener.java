package com.lormemex.zsq.duihua;

/**
 * The two answers of a PromptDialog, each with the prompt's index.
 */
public interface ChoiceListener {
    void onConfirm(int index);

    void onCancel(int index);
}
