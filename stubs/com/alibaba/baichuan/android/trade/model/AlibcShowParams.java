// Stand-in for the Alibaba trade SDK's AlibcShowParams: how and in which app a page is shown, and
// the link back to this app.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String clientType = "taobao";
    private String backUrl;
    private AlibcFailModeType nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE;

    public OpenType getOpenType() {
        return openType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public AlibcFailModeType getNativeOpenFailedMode() {
        return nativeOpenFailedMode;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        this.nativeOpenFailedMode = mode;
    }
}
