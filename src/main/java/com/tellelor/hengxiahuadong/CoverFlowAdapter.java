package com.tellelor.hengxiahuadong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Subclasses supply getCoverFlowItem2. getView is final and wraps each child in a
 * FancyCoverFlowItemWrapper that carries the cover flow's reflection settings.
 */
public abstract class CoverFlowAdapter extends BaseAdapter {
	@Override
	public final View getView(int position, View reuse, ViewGroup parent) {
		// The parent must be a FancyCoverFlow, and a recycled view must be a wrapper made here.
		FancyCoverFlow coverFlow = (FancyCoverFlow) parent;
		FancyCoverFlowItemWrapper wrapper;
		View child = null;

		if (reuse != null) {
			wrapper = (FancyCoverFlowItemWrapper) reuse;
			child = wrapper.getChildAt(0);
			// The old child is detached before being handed back, so the subclass can return it
			// and it can be added again.
			wrapper.removeAllViews();
		} else {
			wrapper = new FancyCoverFlowItemWrapper(parent.getContext());
		}

		child = getCoverFlowItem2(position, child, parent);

		if (child == null) {
			throw new NullPointerException(
					"getCoverFlowItem() was expected to return a view, but null was returned.");
		}

		final boolean hasReflection = coverFlow.isReflectionEnabled();
		wrapper.setReflectionEnabled(hasReflection);
		if (hasReflection) {
			wrapper.setReflectionGap(coverFlow.getReflectionGap());
			wrapper.setReflectionRatio(coverFlow.getReflectionRatio());
		}

		wrapper.addView(child);
		// The wrapper takes the child's layout params, so the size set by the subclass applies to
		// the whole item.
		wrapper.setLayoutParams(child.getLayoutParams());

		return wrapper;
	}

	/**
	 * Identical to getView of a normal adapter.
	 * 
	 * @param reuse
	 *            The child view that is going to be reused. This is the child
	 *            you returned in a previous call or null.
	 * @return The view that represents the item at the specified position
	 */
	public abstract View getCoverFlowItem2(int position, View reuse, ViewGroup parent);
}
