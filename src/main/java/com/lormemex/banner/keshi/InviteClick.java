/*
 * Copies the user's invite code to the clipboard with a 邀请码已复制 toast. With an empty code the tap
 * does nothing and shows no notice.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;
/** 邀请码：复制到剪贴板 */
class InviteClick implements View.OnClickListener {
    final MineView owner; InviteClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        String code = UserSession.getInviteCode();
        if (code.length() > 0) {
            AppUtil.copyText(code);
            AppUtil.toastSuccess("邀请码已复制");
        }
    }
}
