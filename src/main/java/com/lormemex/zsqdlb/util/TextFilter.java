package com.lormemex.zsqdlb.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Text going into and coming out of QR codes: cleans scanned text, and draws text as a square QR
 * code bitmap (ZXing). The drawing methods return null for empty text or when encoding fails, so
 * their callers can tell a failure.
 */
public class TextFilter {

    /**
     * Scanned text made fit to copy or open: null gives "", control and zero-width characters
     * (other than line breaks) are dropped, and the ends are trimmed.
     */
    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r' || c == '\t') {
                sb.append(c);
            } else if (!Character.isISOControl(c) && c != '\u200B' && c != '\u200C' && c != '\u200D' && c != '\uFEFF') {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }

    /** A size x size black-on-white QR code of content. */
    public static Bitmap createQrCode(String content, int size) {
        return createQrCode(content, size, 0xFF000000, 0xFFFFFFFF, null);
    }

    /**
     * A size x size QR code of content in the given colours (ARGB), with logo, when there is one,
     * drawn over the middle fifth (the code uses high error correction, so it still reads).
     */
    public static Bitmap createQrCode(String content, int size, int color, int background, Bitmap logo) {
        Bitmap bitmap = draw(content, size, color, background, "UTF-8",
                logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        if (bitmap == null || logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return bitmap;
        }
        int side = size / 5;
        int left = (size - side) / 2;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new Rect(left, left, left + side, left + side), null);
        return bitmap;
    }

    /** A size x size QR code of content in the given colours, its text encoded in charset. */
    public static Bitmap encodeBitmap(String content, int size, int color, int background, String charset) {
        return draw(content, size, color, background, charset, ErrorCorrectionLevel.M);
    }

    private static Bitmap draw(String content, int size, int color, int background, String charset,
                               ErrorCorrectionLevel level) {
        if (content == null || content.length() == 0 || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, charset == null || charset.length() == 0 ? "UTF-8" : charset);
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? color : background;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
