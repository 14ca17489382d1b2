/*
 * Copies the user's invite code to the clipboard when tapped and confirms with a success toast.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;
/** 复制邀请码按钮 */
class CopyClick implements View.OnClickListener {
    final MineView owner; CopyClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        String code = UserSession.getInviteCode();
        // An empty code copies nothing and only shows the 暂无邀请码 notice.
        if (code.length() > 0) {
            AppUtil.copyText(code);
            AppUtil.toastSuccess("复制成功");
        } else {
            AppUtil.toast("暂无邀请码");
        }
    }
}
