/*
 * Reacts to a tapped grid cell, given its package and activity class. Two marker pairs are handled
 * first: one opens WeChat directly and one expands the grid through expandOtherTargets. Any other
 * choice closes the dialog, points the owner's share intent at that component and starts it. For
 * WeChat image or timeline targets, only the first image is sent. The remaining images are copied
 * to the cache, and a flag and the remaining count are saved in preferences.
 */
package com.lormemex.zsq.duihua;

import android.content.ComponentName;
import android.content.Intent;

import com.common.util.AppUtil;
import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.update.AppUtils;

//点击回调
class ShareTargetListener2 implements ShareCallback {
    private final ShareDialog3 owner;

    ShareTargetListener2(ShareDialog3 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void onShareTargetSelected(String a, String c) {
        // This marker pair closes the dialog and launches WeChat if it is installed, without
        // sending any images.
        if(a.equals("weixinshoudong")&&c.equals("weixinshoudong")){
            owner.shareDialog.dismiss();
            if(Liulanqi.isPackageInstalled("com.tencent.mm")){
                AppUtils.startApp(owner.context, "com.tencent.mm");
            }else{
                AppUtil.showTip("还未安装微信");
            }
            return;
        }
        // The dialog stays open so the expanded pages can be browsed.
        if(a.equals("gengduo")&&c.equals("gengduo")){
            owner.expandOtherTargets();
            return;
        }
        ComponentName componentName = new ComponentName(a,c);
        owner.shareDialog.dismiss();
        // Targets the multi-image intent built in show3. The WeChat branch below replaces it with
        // a single-image intent.
        owner.shareIntent.setComponent(componentName);

        if((c.equals("com.tencent.mm.ui.tools.ShareImgUI"))
                ||(c.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI"))){
            // Copies every image except the first, in reverse order. With 3 selected, i=1 copies
            // index 2 and i=2 copies index 1, so pendingImageCount becomes 2.
            if(owner.selectedPaths.size()>1){
                String[] outfiles=new String[owner.selectedPaths.size()-1];
                String[] mimeTypes=new String[owner.selectedPaths.size()-1];
                for (int i = 1; i < owner.selectedPaths.size(); i++) {//去掉首张

                    outfiles[i-1]= owner.saveImageToCache(owner.selectedPaths.get(owner.selectedPaths.size()-i));
                    mimeTypes[i-1]="image/png";
                }
                owner.pendingImageCount = outfiles.length;
                owner.sharing = true;
            }

            owner.shareIntent=new Intent(Intent.ACTION_SEND);//（分享单张）
            owner.shareIntent.setType("image/*");
            owner.shareIntent.setComponent(componentName);
            // Only shareUris.get(0), the first image, goes into this intent.
            owner.shareIntent.putExtra(Intent.EXTRA_STREAM, owner.shareUris.get(0));

            // These preferences are written even for a single image, in which case the count is 0.
            ShareDialog3.saveBoolean(owner.context, "zhixingzhong", true);
            ShareDialog3.saveInt(owner.context, "zhangshu", owner.selectedPaths.size()-1);
        }

        try {
            owner.context.startActivity(owner.shareIntent);
            // The caption is copied only when startActivity did not throw and copyAfterShare is
            // true.
            if(owner.copyAfterShare){
                owner.copyText(); //分享后复制文案
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
