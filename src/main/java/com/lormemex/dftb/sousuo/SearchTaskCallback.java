/*
 * Callback given to every AuthDialogController that startSearch creates; onAuthFinished is empty,
 * so finishing the dialog triggers nothing here.
 */
package com.lormemex.dftb.sousuo;

import com.lormemex.zsq.net.goods.AuthDialogController;

class SearchTaskCallback implements AuthDialogController.AuthCallback {
    final OkAppCompatActivity owner;

    SearchTaskCallback(OkAppCompatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthFinished() {
    }
}
