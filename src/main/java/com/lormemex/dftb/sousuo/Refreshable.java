/*
 * Callback type that declares a single no-argument refresh.
 */
package com.lormemex.dftb.sousuo;

public abstract interface Refreshable {
    public abstract void refresh();
}
