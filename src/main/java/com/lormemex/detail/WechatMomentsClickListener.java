/*
 * Second WeChat share button. If the WeChat app package is installed, it sets abc to 2 and calls
 * updateXfShare with the invite link config; otherwise it shows a not-installed notice.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

    class WechatMomentsClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;

        WechatMomentsClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onClick(View view) {
            if(Liulanqi.isPackageInstalled("com.tencent.mm")) {
                inviteActivity.abc = 2;
                inviteActivity.updateXfShare(inviteActivity.邀请网址配置);
            }
            else {
                AppUtil.showNoticeToast("还未安装微信");
            }
        }
    }
