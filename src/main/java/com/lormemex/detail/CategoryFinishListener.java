package com.lormemex.detail;

import android.view.View;

/**
 * Closes the owning activity when the bound view is clicked.
 */
class CategoryFinishListener implements View.OnClickListener {
    final Fenleimingxi owner;

    CategoryFinishListener(Fenleimingxi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
