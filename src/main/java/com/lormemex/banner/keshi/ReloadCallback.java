package com.lormemex.banner.keshi;

class ReloadCallback implements com.lormemex.banner.keshi.SelectCallback {
    final oku65b0u53d1u73b0 discoverPage;

    ReloadCallback(oku65b0u53d1u73b0 discoverPage) {
        this.discoverPage = discoverPage;
    }

    /**
     * Every selection triggers a full reload of discoverPage.
     */
    @Override
    public void onSelect() {
        discoverPage.reload();
    }
}
