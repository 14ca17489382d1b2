package com.lormemex.dftb.sousuo;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final ComprehensiveSearchView owner;

    ResetClickListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.pending = false;
        owner.refresh();
        owner.topButton.setVisibility(View.GONE);
    }
}
