/*
 * Starts the Wodetixian activity on a tap, using an explicit Intent built from the owning
 * MineView's context.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.content.Intent;
import com.lormemex.detail.Wodetixian;
/** 提现按钮：打开提现页 */
class WithdrawClick implements View.OnClickListener {
    final MineView owner; WithdrawClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.getContext().startActivity(new Intent(owner.getContext(), Wodetixian.class));
    }
}
