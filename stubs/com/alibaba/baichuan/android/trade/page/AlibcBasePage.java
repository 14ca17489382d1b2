// Stand-in for the Alibaba trade SDK's AlibcBasePage: a page of the shopping app named by its URL.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
