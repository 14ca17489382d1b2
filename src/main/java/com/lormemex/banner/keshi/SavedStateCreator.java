/*
 * Builds VerticalViewPager.SavedState objects for the compat Parcelable creator. The two interface
 * methods forward to typed helpers that do the work.
 */
package com.lormemex.banner.keshi;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/** Parcelable creator callbacks for the pager's SavedState. */
class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    SavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        // The loader is passed through so the SavedState constructor can read nested parcelables.
        return createState(in, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public VerticalViewPager.SavedState createState(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public VerticalViewPager.SavedState[] newStateArray(int size) {
        // Returns a typed array whose slots are all null; the framework fills them.
        return new VerticalViewPager.SavedState[size];
    }
}
