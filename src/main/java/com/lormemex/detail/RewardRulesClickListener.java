package com.lormemex.detail;

import android.view.View;

/** "奖励规则": shows the reward rules hint. */
class RewardRulesClickListener implements View.OnClickListener {
    final Shengcheng owner;

    RewardRulesClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hintDialog.show();
    }
}
