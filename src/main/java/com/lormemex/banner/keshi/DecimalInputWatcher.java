/*
 * TextWatcher for an OkEditTextje that, on each change, turns a leading point into "0.", passes a
 * fraction longer than two characters through StringUtils.truncateDecimal with a limit of 2, then
 * records the resulting text in the field's lastText.
 */
package com.lormemex.banner.keshi;

import android.text.Editable;
import android.text.TextWatcher;

import com.lormemex.zsqdlb.util.StringUtils;

class DecimalInputWatcher implements TextWatcher {
    final OkEditTextje editText;

    DecimalInputWatcher(final OkEditTextje editText) {
        this.editText = editText;
    }

    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {

        // Read once before any rewrite, so the fraction check below still sees the text as typed,
        // even after the "0." rewrite.
        final String text = this.editText.getText().toString();
        if (text.startsWith(".")) {
            // setText re-enters this callback with the new text.
            this.editText.setText("0.");
            this.editText.setSelection(2);
        }
        if (text.contains(".")) {
            final String[] split = StringUtils.split(text, ".");
            if (split.length > 1 && split[1].length() > 2) {
                final String string = split[0] + "." + StringUtils.truncateDecimal(split[1], 2);
                this.editText.setText(string);
                this.editText.setSelection(string.length());
            }
        }
        if (!this.editText.lastText.equals(this.editText.getText().toString())) {
            this.editText.lastText = this.editText.getText().toString();

        }
    }

    public void afterTextChanged(final Editable editable) {
    }
}
