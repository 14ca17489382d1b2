package com.lormemex.detail;

import android.view.View;

/** The first template button: the copy is built from template 0. */
class FirstTemplateClickListener implements View.OnClickListener {
    final Shengcheng owner;

    FirstTemplateClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecondTemplateClickListener.useTemplate(owner, 0);
    }
}
