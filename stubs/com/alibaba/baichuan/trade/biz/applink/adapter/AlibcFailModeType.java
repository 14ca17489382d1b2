// Stand-in for the Alibaba trade SDK's AlibcFailModeType: what to do when the shopping app cannot
// be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD, AlibcNativeFailModeJumpBROWER
}
