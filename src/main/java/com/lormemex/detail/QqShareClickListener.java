/*
 * QQ share button. If the QQ app package is installed, it sets abc to 3 and calls updateXfShare
 * with the invite link config; otherwise it shows a notice.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

    class QqShareClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;
//QQ分享
        QqShareClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        public void onClick(View view) {
            if(Liulanqi.isPackageInstalled("com.tencent.mobileqq")) {
                inviteActivity.abc = 3;
                inviteActivity.updateXfShare(inviteActivity.邀请网址配置);
            }
            else {
                AppUtil.showNoticeToast("还未安装QQ");
            }
        }
    }
