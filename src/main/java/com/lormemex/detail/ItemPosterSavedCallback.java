/*
 * Calls onReset on the Shengcheng activity once FileSaver reports an item poster saved; the path
 * and code it receives are not used.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.FileSaver;

class ItemPosterSavedCallback implements FileSaver.FileSaveListener {
    final ItemPosterRunnable owner;

    ItemPosterSavedCallback(ItemPosterRunnable itemposterrunnable)
    {
        this.owner = itemposterrunnable;
    }

    @Override
    public void onSaved(String s, int i)
    {
        owner.owner.task.shengcheng.onReset();
    }
}
