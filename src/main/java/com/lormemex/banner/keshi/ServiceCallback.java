package com.lormemex.banner.keshi;

/**
 * What a dialog (ConfirmDialog and the share and template dialogs) reports back to its owner.
 * One owner answers one kind of dialog, so every event has an empty default and an owner
 * overrides only the ones its dialog sends; an event nobody overrides is ignored.
 */
public interface ServiceCallback {

    /**
     * Button dialogs: the confirm button, with the input text (or "" without an input). An owner
     * that names it onItemPicked (the customer-service page's WeChat-number input) gets it there.
     */
    default void onConfirm(String text) {
        onItemPicked(text);
    }

    /** Button dialogs: the cancel button. */
    default void onCancel(String text) {
    }

    /** Button dialogs: the neutral (third) button. */
    default void onNeutral(String text) {
    }

    /** Filter panels: the reset button. */
    default void onReset(String text) {
    }

    /** Filter panels: the confirm button; the owner reads the panel's fields. */
    default void onFilter(String text) {
    }

    /** Share preparation started, with the goods JSON. */
    default void onStart(String json) {
    }

    /** Share material ready, with its JSON. */
    default void onReady(String json) {
    }

    /** Share preparation failed. */
    default void onFail(String json) {
    }

    /** List dialogs: an item is being chosen. */
    default void onItemPending(String item) {
    }

    /** List dialogs: an item was chosen. */
    default void onItemPicked(String item) {
    }

    /** List dialogs: the choice was cancelled. */
    default void onItemCancelled(String item) {
    }
}
