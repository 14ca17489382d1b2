/*
 * Lets search views read the shared keyword and ask their container to select a tab.
 */
package com.lormemex.dftb.sousuo;

public interface SearchHost {
	void selectTab(int tab);
	String getKeyword();
}
