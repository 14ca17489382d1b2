/*
 * Routes a share target picked in SharePanel to its action, reading and rewriting the panel's
 * shared state: shareDialog, shareIntent, imageUris, imagePaths, validPaths, fileCache and
 * subject. Two sentinel package/class pairs trigger special cases. Any other pair becomes an
 * explicit component on panel.shareIntent. That intent may be rebuilt for the com.tencent.mobileqq
 * and com.tencent.mm targets before it is started for a result. The rebuild paths read index 0 of
 * imageUris or imagePaths, so the panel must hold at least one of each by then.
 */
package com.lormemex.zsq.duihua;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.common.util.AppUtil;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.update.AppUtils;

import java.util.ArrayList;

class ShareTargetListener implements ShareCallback {
    final SharePanel panel;

    ShareTargetListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // com.lormemex.zsq.duihua.ShareCallback
    public void onShareTargetSelected(String packageName, String className) {
        // Both names must equal the sentinel. The text is copied before the dialog closes, and the
        // app is launched only if installed; otherwise an error toast is shown.
        if (packageName.equals("weixinshoudong") && className.equals("weixinshoudong")) {
            if (AppUtil.isNotEmpty(this.panel.subject)) {
                AppUtil.showToast("分享文案已复制");
                AppUtil.copyToClipboard(this.panel.getTextConfig());
            }
            this.panel.shareDialog.dismiss();
            if (Liulanqi.isPackageInstalled("com.tencent.mm")) {
                AppUtils.startApp(this.panel.context, "com.tencent.mm");
                return;
            } else {
                AppUtil.showErrorToast("还未安装微信");
                return;
            }
        } else if (packageName.equals("gengduo") && className.equals("gengduo")) {
            // Refills the panel's pages and returns without dismissing the dialog or starting
            // anything.
            this.panel.fillPages();
            return;
        } else {
            ComponentName componentName = new ComponentName(packageName, className);
            this.panel.shareDialog.dismiss();
            // The component goes on the current intent first; branches below may replace
            // shareIntent, so each rebuilt intent sets it again.
            this.panel.shareIntent.setComponent(componentName);
            if (packageName.equals("com.tencent.mobileqq")) {
                // With one valid path the prepared intent is kept; with two or more it is replaced
                // by a single-image SEND carrying only imageUris.get(0) and the text.
                if (this.panel.validPaths.size() > 1) {
                    AppUtil.showToast("其他图片已更新到相册，请在QQ中手动选取");
                    this.panel.shareIntent = new Intent("android.intent.action.SEND");
                    this.panel.shareIntent.putExtra("Kdescription", this.panel.getTextConfig());
                    this.panel.shareIntent.setType("image/*");
                    this.panel.shareIntent.setComponent(componentName);
                    this.panel.shareIntent.putExtra("Ksnsupload_empty_img", true);
                    this.panel.shareIntent.putExtra("android.intent.extra.STREAM", this.panel.imageUris.get(0));
                }
            } else if (className.equals("com.tencent.mm.ui.tools.ShareImgUI") || className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                // In auto mode only ShareImgUI is handled here, through ShareDialog3;
                // ShareToTimeLineUI in auto mode falls through and starts the intent as prepared.
                if (!this.panel.fileCache.isAutoMode()) {
                    if (this.panel.validPaths.size() > 1) {
                        AppUtil.showToast("其他图片已更新到相册，请在微信中手动选取");
                    }
                    this.panel.fileCache.getVersionCode("com.tencent.mm");
                    // Version code 667 or above gets a single-image SEND; below that,
                    // SEND_MULTIPLE carrying every URI in imageUris.
                    if (this.panel.fileCache.getVersionCode("com.tencent.mm") >= 667) {
                        this.panel.shareIntent = new Intent("android.intent.action.SEND");
                        this.panel.shareIntent.putExtra("Kdescription", this.panel.getTextConfig());
                        this.panel.shareIntent.setType("image/*");
                        this.panel.shareIntent.setComponent(componentName);
                        this.panel.shareIntent.putExtra("Ksnsupload_empty_img", true);
                        this.panel.shareIntent.putExtra("android.intent.extra.STREAM", this.panel.imageUris.get(0));
                    } else {
                        this.panel.shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                        this.panel.shareIntent.putExtra("Kdescription", this.panel.getTextConfig());
                        this.panel.shareIntent.setType("image/*");
                        this.panel.shareIntent.setComponent(componentName);
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add((Uri) this.panel.imageUris.get(0));
                        this.panel.shareIntent.putStringArrayListExtra("android.intent.extra.TEXT", arrayList);
                        this.panel.shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.panel.imageUris);
                    }
                    boolean equals = className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    boolean equals2 = className.equals("com.tencent.mm.ui.tools.ShareImgUI");
                    // The timeline target stores its flags, then falls through to start the
                    // intent. zhangshu is the count of valid paths beyond the first, e.g. 4 paths
                    // save 3.
                    if (equals) {
                        SharePanel.saveBoolean(this.panel.context, "zhixingzhong", true);
                        SharePanel.saveInt(this.panel.context, "zhangshu", this.panel.validPaths.size() - 1);
                        SharePanel.saveInt(this.panel.context, "zxgtjzpan", 1);
                    } else if (equals2) {
                        // ShareImgUI bypasses shareIntent and hands only the first image path to
                        // ShareDialog3, so nothing below runs.
                        ShareDialog3.launchTarget(this.panel.context, this.panel.imagePaths.get(0), packageName, className);
                        return;
                    }
                } else if (className.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                    ShareDialog3.launchTarget(this.panel.context, this.panel.imagePaths.get(0), packageName, className);
                    return;
                }
            }
            try {
                ((Activity) this.panel.context).startActivityForResult(this.panel.shareIntent, 998);
                if (AppUtil.isNotEmpty(this.panel.subject)) {
                    AppUtil.showToast("分享文案已复制");
                    AppUtil.copyToClipboard(this.panel.getTextConfig());
                }
                SharePanel.saveString(this.panel.context, "zhantie", this.panel.getTextConfig());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
