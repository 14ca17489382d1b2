// Stand-in for the zxinglibrary image-decode task (its shipped, shortened name c.d): decodes the
// barcode or QR code in an image file with ZXing core and tells the callback.
package com.yzq.zxinglibrary.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class d implements Runnable {
    private final String imagePath;
    private final c callback;

    public d(String imagePath, c callback) {
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        Result result = decode(imagePath);
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.a(result);
        } else {
            callback.a();
        }
    }

    /** The code found in the image file, or null (no file, not an image, or no code in it). */
    public static Result decode(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Result result = null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(width, height, pixels);
        }
        if (result == null) {
            // Where Android's decoder gives no pixels (on the JVM), the JDK's image reader is tried.
            try {
                result = decodeWithImageIo(new File(path));
            } catch (LinkageError e) {
                // No javax.imageio on this runtime.
            }
        }
        return result;
    }

    private static Result decodeWithImageIo(File file) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return decode(width, height, pixels);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static Result decode(int width, int height, int[] pixels) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }
}
