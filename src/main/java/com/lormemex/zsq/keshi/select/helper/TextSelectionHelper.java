package com.lormemex.zsq.keshi.select.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.ui.util.SelectionPopup;
import com.lib.ui.util.CopyHelper;
import com.lib.ui.util.SelectMenu;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;

/**
 * Makes a TextView's text selectable: a long press selects the text, highlights it in the
 * selected colour, reports it to the TextSelectionCallback and shows a "复制" bubble whose tap goes
 * to the screen's copy handler (a SelectionPopup listener, a CopyCallback or a SelectMenu
 * listener). Configure with the setters, then build().
 */
public class TextSelectionHelper {
    private final TextView textView;
    private Context context;
    private SelectionPopup.OnSelectListener copyListener;
    private SelectionListener touchSource;
    private TextSelectionCallback callback;
    private int selectedColor = Color.parseColor("#AFE1F4");
    private float handleSize = 24;
    private int handleColor = Color.parseColor("#1E90FF");
    private BackgroundColorSpan highlight;
    private SelectionPopup popup;

    public TextSelectionHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
    }

    /** The screen; when it handles "copy" (SelectionPopup.OnSelectListener) it gets the taps. */
    public TextSelectionHelper setContext(Context context) {
        this.context = context;
        if (context instanceof SelectionPopup.OnSelectListener) {
            copyListener = (SelectionPopup.OnSelectListener) context;
        }
        return this;
    }

    public TextSelectionHelper setCopyCallback(final CopyHelper.CopyCallback copyCallback) {
        copyListener = new SelectionPopup.OnSelectListener() {
            @Override
            public void onSelected(int start, int end) {
                copyCallback.onCopy(start, end);
            }
        };
        return this;
    }

    /** A menu listener told (0, 0) when "copy" is tapped. */
    public TextSelectionHelper setMenuListener(final SelectMenu.OnItemClickListener listener) {
        copyListener = new SelectionPopup.OnSelectListener() {
            @Override
            public void onSelected(int start, int end) {
                listener.onItemClick(0, 0);
            }
        };
        return this;
    }

    public TextSelectionHelper setSelectionListener(SelectionListener source) {
        touchSource = source;
        return this;
    }

    /** Same as setSelectionListener. */
    public TextSelectionHelper setMotionSource(SelectionListener source) {
        return setSelectionListener(source);
    }

    public TextSelectionHelper setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    /** Size of the selection handles in dp. */
    public TextSelectionHelper setCursorHandleSize(float dp) {
        handleSize = dp;
        return this;
    }

    /** Same as setCursorHandleSize. */
    public TextSelectionHelper setHandleSize(float dp) {
        return setCursorHandleSize(dp);
    }

    public TextSelectionHelper setCursorHandleColor(int color) {
        handleColor = color;
        return this;
    }

    /** Same as setCursorHandleColor. */
    public TextSelectionHelper setHandleColor(int color) {
        return setCursorHandleColor(color);
    }

    public float getHandleSize() {
        return handleSize;
    }

    public int getHandleColor() {
        return handleColor;
    }

    /** Starts watching long presses on the text. */
    public TextSelectionHelper build() {
        textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectAll();
                return true;
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
            }
        });
        return this;
    }

    public TextSelectionHelper setCallback(TextSelectionCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Same as setCallback. */
    public TextSelectionHelper setSelectionCallback(TextSelectionCallback callback) {
        return setCallback(callback);
    }

    /**
     * Selects and highlights the text (the pressed line when the touch source knows where the
     * finger is, else everything), shows the copy bubble and reports the selection.
     */
    public void selectAll() {
        final CharSequence text = textView.getText();
        int start = 0;
        int end = text.length();
        if (end == 0) return;
        MotionEvent touch = touchSource != null ? touchSource.getTouchEvent() : null;
        if (touch != null && textView.getLayout() != null) {
            int[] location = new int[2];
            textView.getLocationOnScreen(location);
            int offset = textView.getOffsetForPosition(touch.getRawX() - location[0], touch.getRawY() - location[1]);
            if (offset >= 0 && offset <= end) {
                int line = textView.getLayout().getLineForOffset(offset);
                start = Math.min(textView.getLayout().getLineStart(line), end - 1);
                end = Math.max(start + 1, Math.min(end, textView.getLayout().getLineEnd(line)));
            }
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        clearSelection();
        highlight = new BackgroundColorSpan(selectedColor);
        spannable.setSpan(highlight, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (spannable != text) textView.setText(spannable, TextView.BufferType.SPANNABLE);
        final String all = text.toString();
        popup = new SelectionPopup(context, new SelectionPopup.OnSelectListener() {
            @Override
            public void onSelected(int from, int to) {
                if (copyListener != null) copyListener.onSelected(from, to);
                if (callback != null) callback.onCopy(all.substring(from, to));
                clearSelection();
            }
        });
        popup.show(textView, start, end);
        if (callback != null) callback.onSearch(all.substring(start, end));
    }

    /** Removes the highlight. */
    public void clearSelection() {
        CharSequence text = textView.getText();
        if (highlight != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(highlight);
        }
        highlight = null;
    }
}
