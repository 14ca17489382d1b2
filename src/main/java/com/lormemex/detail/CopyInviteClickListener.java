/*
 * Builds the invite share text from the configured template, copies it to the clipboard and
 * confirms with a success toast.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;

    class CopyInviteClickListener implements View.OnClickListener {
        final Wodeyaoqing inviteActivity;

        CopyInviteClickListener(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }


        @Override
        public void onClick(View view) {

            String uri = ApiUrls.getInviteShareText();
            // Each replace works on the previous result, so the line-break marker and #code are
            // filled in one after the other.
            uri = StringUtils.replace(uri, "#换行符","\n");
            uri = StringUtils.replace(uri,"#code",UserSession.getInviteCode());
            // The &t=sjc token becomes &t= plus the current timestamp, so each copy carries a
            // fresh t value.
            uri = StringUtils.replace(uri,"&t=sjc","&t="+ TimeUtil.timestamp() );
            AppUtil.copyText(uri);
            AppUtil.showSuccessToast("复制成功");
        }
    }
