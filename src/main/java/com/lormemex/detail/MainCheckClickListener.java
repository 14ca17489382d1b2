package com.lormemex.detail;

import android.view.View;

/** The poster's check box: whether the generated poster goes with the shared images. */
class MainCheckClickListener implements View.OnClickListener {
    final Shengcheng owner;

    MainCheckClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.imageListAdapter.localPath.length() == 0) {
            return;
        }
        owner.imageListAdapter.mainSelected = !owner.imageListAdapter.mainSelected;
        owner.updateCheckBoxImage();
    }
}
