package com.lormemex.zsqdlb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;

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
    /**
     * What the creator handed in to go with this file. A poster item (its "background_picture_url"
     * already in the image loader's disk cache, "width" of the picture the coordinates are for, the
     * QR code's "x", "y", "qr_width", "qr_height") makes the file that background with the bitmap
     * drawn there; anything else is kept for the creator, not written.
     */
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
        final Bitmap source = tag instanceof JSONObject ? poster((JSONObject) tag, bitmap) : bitmap;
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

    /** The item's background with the code drawn where the item says; the code alone without one. */
    static Bitmap poster(JSONObject item, Bitmap code) {
        File file = ImageLoader.getInstance().getDiscCache().get(item.optString("background_picture_url"));
        Bitmap background = code == null || file == null ? null : BitmapFactory.decodeFile(file.getPath());
        if (background == null) {
            return code;
        }
        Bitmap poster = background.copy(Bitmap.Config.ARGB_8888, true);
        double scale = poster.getWidth() / (double) item.optInt("width", poster.getWidth());
        int x = item.optInt("x"), y = item.optInt("y");
        new Canvas(poster).drawBitmap(code, null, new Rect((int) (x * scale), (int) (y * scale),
                (int) ((x + item.optInt("qr_width", code.getWidth())) * scale),
                (int) ((y + item.optInt("qr_height", code.getHeight())) * scale)), null);
        return poster;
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
