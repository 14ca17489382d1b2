package com.lib.ui.util;

/**
 * Copying from a text selection. A screen that lets the user select text implements CopyCallback;
 * the selection helper calls onCopy with the selected range when the user taps copy.
 */
public final class CopyHelper {
    private CopyHelper() {
    }

    public interface CopyCallback {
        /** The user asked to copy the characters from start (inclusive) to end (exclusive). */
        void onCopy(int start, int end);
    }
}
