// Stand-in for the Alibaba trade SDK's AlibcMyOrdersPage: the order list, on one of its tabs
// (0 all, 1 to pay, 2 to send, 3 to receive, 4 to rate).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private static final String[] TABS = {"all", "waitPay", "waitSend", "waitConfirm", "waitRate"};

    private final int status;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
    }

    @Override
    public String getUrl() {
        String tab = status >= 0 && status < TABS.length ? TABS[status] : TABS[0];
        return "https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + tab;
    }
}
