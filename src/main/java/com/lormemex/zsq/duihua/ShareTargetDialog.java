package com.lormemex.zsq.duihua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lormemex.zsq.net.goods.FileUris;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet for pictures saved by the browser: lists the apps (of the newline-separated
 * preferred activities, then "更多") that take the pictures, or the text when shareImages is
 * off, and starts the one tapped.
 */
public class ShareTargetDialog extends ShareDialog {
    public boolean showTitle = true;
    public boolean shareImages = true;

    public ShareTargetDialog(Context context) {
        super(context);
    }

    public void share(List<String> paths, String text, String preferredActivities) {
        Intent intent;
        List<String> files = paths == null ? new ArrayList<String>() : paths;
        if (shareImages && files.size() > 0) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (String path : files) {
                uris.add(FileUris.getFileUri(context, new File(path)));
            }
            if (uris.size() == 1) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            } else {
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
        }
        if (text != null && text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        showTargets(intent, preferredActivities);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }
}
