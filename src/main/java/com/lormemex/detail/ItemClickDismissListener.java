package com.lormemex.detail;

import android.view.View;

/**
 * Hides Zhuye's categoryLayout when any item of the attached AdapterView is clicked; position and
 * id are not read, so every item has the same effect.
 */
class ItemClickDismissListener implements android.widget.AdapterView.OnItemClickListener {
    final Zhuye homeActivity;

    ItemClickDismissListener(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        homeActivity.categoryLayout.setVisibility(View.GONE);
    }
}
