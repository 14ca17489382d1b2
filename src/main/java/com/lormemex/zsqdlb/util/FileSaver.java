package com.lormemex.zsqdlb.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

/**
 * Writes a bitmap (as PNG) or raw bytes to a file off the main thread, then tells the listener on
 * the main thread. Creating the object starts the work. The listener gets the path and the flag
 * the saver was created with; when writing fails the path it gets is "".
 */
public class FileSaver {

    /**
     * Told once the file is written. Its callers know the one call under three names: onSaved
     * (the one FileSaver makes), onShareSaved and onResult; implement whichever.
     */
    public interface FileSaveListener {
        default void onSaved(String path, int flag) {
            onShareSaved(path, flag);
        }

        default void onShareSaved(String path, int flag) {
            onResult(path, flag);
        }

        default void onResult(String path, int flag) {
        }
    }

    final String path;
    final int flag;
    /** What the creator handed in to go with this file; kept for it, not written. */
    public final Object tag;
    final FileSaveListener listener;

    public FileSaver(String path, Bitmap bitmap, int flag, FileSaveListener listener) {
        this(path, bitmap, flag, null, listener);
    }

    public FileSaver(String path, Bitmap bitmap, int flag, Object tag, FileSaveListener listener) {
        this.path = path;
        this.flag = flag;
        this.tag = tag;
        this.listener = listener;
        final Bitmap source = bitmap;
        start(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                if (source != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ok = source.compress(Bitmap.CompressFormat.PNG, 100, out)
                            && FileUtil.writeBytes(FileSaver.this.path, out.toByteArray());
                }
                finish(ok);
            }
        });
    }

    public FileSaver(String path, byte[] data, int flag, FileSaveListener listener) {
        this.path = path;
        this.flag = flag;
        this.tag = null;
        this.listener = listener;
        final byte[] source = data;
        start(new Runnable() {
            @Override
            public void run() {
                finish(source != null && FileUtil.writeBytes(FileSaver.this.path, source));
            }
        });
    }

    private void start(Runnable work) {
        Thread thread = new Thread(work, "FileSaver");
        thread.setDaemon(true);
        thread.start();
    }

    private void finish(boolean ok) {
        final String result = ok ? path : "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSaved(result, flag);
                }
            }
        });
    }
}
