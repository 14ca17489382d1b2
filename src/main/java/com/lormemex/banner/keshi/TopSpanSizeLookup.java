/*
 * Gives view type 0 three spans and every other type six, so on a 6-span grid type-0 cells pair up
 * while other rows span the full width.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

class TopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final ok发现类别 owner;

    TopSpanSizeLookup(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public int getSpanSize(int position)
    {
        int type = owner.recyclerView.getAdapter().getItemViewType(position);
        switch (type)
        {
        case 0:
            return 3;
        default:
            return 6;
        }
    }
}
