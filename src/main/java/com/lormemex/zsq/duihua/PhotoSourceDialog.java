package com.lormemex.zsq.duihua;

import android.content.Context;

/**
 * The browser's picture source sheet for a page's file field: "拍照", "从相册选择" or "取消"
 * (ChooserDialog), each reported once to the callback.
 */
public class PhotoSourceDialog extends ChooserDialog {

    public PhotoSourceDialog(Context context, ShareDialog.ShareActionCallback callback) {
        super(context, callback);
    }
}
