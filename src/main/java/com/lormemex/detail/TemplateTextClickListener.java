/*
 * Resets the template input to a built-in default that uses the {title}, {price}, {endPrice} and
 * {tkl} tags with fixed labels and symbols.
 */
package com.lormemex.detail;

import android.view.View;

    class TemplateTextClickListener implements View.OnClickListener {
        final Xiugaimuban templateActivity;
        TemplateTextClickListener (Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            templateActivity.templateInput.setText("\uD83D\uDC8B{title}\n【原价】{price}\uD83C\uDF37【券后】{endPrice}\n-----抢购方式-----\n \uD83D\uDC49復製，打开【淘✔寳】购买{tkl}");
        }
    }
