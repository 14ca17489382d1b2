package com.lormemex.detail;

import android.view.View;

/**
 * Click listener that calls submit on the Zhuxiao activity it holds each time its view is tapped.
 */
class ResendClickListener implements View.OnClickListener {
    final Zhuxiao cancelActivity;

    ResendClickListener(Zhuxiao cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public void onClick(View view) {
        cancelActivity.submit();
    }
}
