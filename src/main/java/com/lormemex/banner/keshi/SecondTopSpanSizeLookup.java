/*
 * View type 0 takes 3 spans and every other type takes 6, so on a 6-span grid type-0 items sit two
 * to a row and all others fill a whole row.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

class SecondTopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final GoodsListView owner;

    SecondTopSpanSizeLookup(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public int getSpanSize(int position)
    {
        switch (owner.recyclerView.getAdapter().getItemViewType(position))
        {
        case 0:
            return 3;
        default:
            return 6;
        }
    }
}
