/*
 * Encodes a bitmap as lossless PNG, then re-encodes it as JPEG at falling quality until it fits
 * sizeLimit or the quality floor is reached.
 */
package com.lormemex.zsq.net.goods;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    public static byte[] compressToSize(Bitmap bitmap, int sizeLimit) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        // Tries JPEG qualities 100, 90 and so on down to 20, then stops at 10, so the result can
        // still exceed sizeLimit.
        while (output.toByteArray().length > sizeLimit) {
            if (quality == 10) {
                break;
            }
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality = quality - 10;
        }
        return output.toByteArray();
    }
}
