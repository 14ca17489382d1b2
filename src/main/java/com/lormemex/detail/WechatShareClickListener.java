package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

    /**
     * shareType 1 marks a WeChat friend share.
     */
    class WechatShareClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;
//微信分享
        WechatShareClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onClick(View view) {
            // Shares only when the WeChat package is installed; otherwise a notice is shown.
            if(Liulanqi.isPackageInstalled("com.tencent.mm")) {
                inviteActivity.shareType = 1;
                inviteActivity.shareInvite(inviteActivity.inviteUrl);
            }
            else {
                AppUtil.showNoticeToast("还未安装微信");
            }
        }
    }
