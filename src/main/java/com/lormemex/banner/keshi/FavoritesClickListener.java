/*
 * On tap, hides the badge on ok大主页 and opens the Wodeshouchang activity with the extra "jiaodian"
 * set to 2.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Wodeshouchang;

class FavoritesClickListener implements View.OnClickListener
{
    final ok大主页 owner;

    FavoritesClickListener(ok大主页 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onClick(View v)
    {
        // This clears the same badge that DelayedShowHandler shows for message 0.
        owner.badgeTopView.setVisibility(View.GONE);
        Intent intent = new Intent(owner.getContext(), Wodeshouchang.class);
        intent.putExtra("jiaodian", 2);
        owner.getContext().startActivity(intent);
    }
}
