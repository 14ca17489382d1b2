/*
 * Base type for search views built with a SearchHost; the constructor doesn't keep the host, so
 * subclasses hold their own reference to it.
 */
package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class GenericSearchView extends LinearLayout {
	public GenericSearchView(Context context, SearchHost host) {
		super(context);
	}

	public abstract void setKeyword(String keyword);

	public abstract void refresh();

	public abstract void syncKeyword();

	public abstract void reset();
}
