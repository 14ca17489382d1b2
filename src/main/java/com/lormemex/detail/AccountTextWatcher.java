/*
 * Keeps the old-password field's clear button in step with its text and reruns the activity's
 * checkInput on every edit. Only onTextChanged does any work; the before and after callbacks are
 * empty.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

    class AccountTextWatcher implements TextWatcher {
        final Xiugaimima passwordActivity;

        AccountTextWatcher(Xiugaimima passwordActivity) {
            this.passwordActivity = passwordActivity;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // checkInput runs on every change; emptying the field also hides the clear
            // button.
            if (passwordActivity.oldPasswordInput.getText().toString().length() > 0) {
                passwordActivity.checkInput();
                passwordActivity.oldPasswordClear.setVisibility(View.VISIBLE);
            } else {
                passwordActivity.checkInput();
                passwordActivity.oldPasswordClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
