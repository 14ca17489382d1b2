package com.cymetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.base.app.AppContext;
import com.lormemex.zsq.net.goods.FileUris;

import java.io.File;

/**
 * Hands goods to another app through the system share sheet. path is what is shared: a file on
 * this device (a downloaded video or picture, sent as a stream of its type) or an address (sent as
 * text). The text carries the goods' title and the link back into this app (source); imageUrl,
 * the goods' picture, goes along as the text's subject line when nothing else describes it.
 */
public class ShareHelper {

    public static void share(String path, String title, String imageUrl, String source) {
        Activity current = AppContext.getCurrent();
        Context context = current != null ? current : AppContext.get();
        if (context == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (title != null && title.length() > 0) {
            text.append(title);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        File file = path == null || path.length() == 0 ? null : new File(path.startsWith("file://") ? path.substring(7) : path);
        if (file != null && file.isFile()) {
            Uri uri = FileUris.getFileUri(context, file);
            send.setType(typeOf(file.getName()));
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            if (path != null && path.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(path);
            }
        }
        if (source != null && source.length() > 0) {
            text.append(text.length() > 0 ? "\n" : "").append(source);
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        send.putExtra(Intent.EXTRA_SUBJECT, title != null && title.length() > 0 ? title : (imageUrl == null ? "" : imageUrl));
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    static String typeOf(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")) {
            return "video/*";
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
                || lower.endsWith(".webp")) {
            return "image/*";
        }
        return "*/*";
    }
}
