/*
 * Raw comparator that sorts VerticalViewPager.ItemInfo entries ascending by position.
 */
package com.lormemex.banner.keshi;

import java.util.Comparator;

/** Orders the pager's item infos by position. */
class ItemOffsetComparator implements Comparator {
    ItemOffsetComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareOffsets((VerticalViewPager.ItemInfo) lhs, (VerticalViewPager.ItemInfo) rhs);
    }

    public int compareOffsets(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        // Negative when lhs comes first; other object types fail at the cast.
        return lhs.position - rhs.position;
    }
}
