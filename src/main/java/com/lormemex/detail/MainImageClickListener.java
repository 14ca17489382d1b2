package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/** The generated poster: opens it full size with the copy (Tuwenliulan). */
class MainImageClickListener implements View.OnClickListener {
    final Shengcheng owner;

    MainImageClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentImagePath.length() == 0) {
            return;
        }
        Intent intent = new Intent(owner, Tuwenliulan.class);
        intent.putExtra("img", "file://" + owner.currentImagePath);
        intent.putExtra("wenan", owner.lk_dialog_content.getTexts());
        owner.startActivity(intent);
    }
}
