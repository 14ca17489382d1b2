package com.lormemex.product.shipei;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.detail.Shengcheng;

/**
 * Copies a holder's text with every "#随机表情#" placeholder swapped for a random emoji.
 */
class EmojiCopyListener implements View.OnClickListener {
        final FeedAdapter.CompactGridHolder owner;
        EmojiCopyListener(FeedAdapter.CompactGridHolder owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(View v) {
            String aa = owner.contentText.getText().toString();

            // every placeholder is replaced by its own random emoji
            while (aa.contains("#随机表情#")) {

                int weizhi1 = com.lormemex.zsqdlb.util.StringUtils.indexOf(aa, "#随机表情#", 0);
                String aaa = com.lormemex.zsqdlb.util.StringUtils.substring(aa, 0, weizhi1);
                // The placeholder is 6 characters long, so the cut skips exactly one; the last
                // argument is the number of characters left after it.
                String bbb = com.lormemex.zsqdlb.util.StringUtils.substring(aa, weizhi1 + 6, aa.length() - weizhi1 - 6);
                aa = aaa + Shengcheng.randomEmoji() + bbb;

            }

            // Signed-in users get their invite code in place of "#邀请码#", as on the feed's other copy buttons.
            if (com.lormemex.zsq.net.goods.UserSession.isAuthenticated()) {
                aa = com.lormemex.zsqdlb.util.StringUtils.replace(aa, "#邀请码#", com.lormemex.zsq.net.goods.UserSession.getInviteCode());
            }
            // Only the fully substituted text reaches the clipboard.
            AppUtil.copyToClipboard(aa);
            AppUtil.showToast("已复制");
        }
    }
