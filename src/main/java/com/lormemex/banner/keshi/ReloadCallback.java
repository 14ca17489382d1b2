/*
 * SelectCallback that reloads the discover page each time a selection is reported.
 */
package com.lormemex.banner.keshi;

class ReloadCallback implements com.lormemex.banner.keshi.SelectCallback {
    final ok新发现 discoverPage;

    ReloadCallback(ok新发现 discoverPage) {
        this.discoverPage = discoverPage;
    }

    @Override
    public void onSelect() {
        discoverPage.reload();
    }
}
