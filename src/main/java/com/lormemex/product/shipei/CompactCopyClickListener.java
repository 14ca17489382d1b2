package com.lormemex.product.shipei;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;

/**
 * Copies the share copy under a goods-grid post to the clipboard, with "#邀请码#" swapped for the user's invite code when signed in.
 */
class CompactCopyClickListener implements View.OnClickListener {
    final FeedAdapter.CompactGridHolder holder;

    CompactCopyClickListener(FeedAdapter.CompactGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String text = holder.comment.getText().toString();
        if (UserSession.isAuthenticated()) {
            text = StringUtils.replace(text, "#邀请码#", UserSession.getInviteCode());
        }
        AppUtil.copyToClipboard(text);
        AppUtil.showToast("已复制");
    }
}
