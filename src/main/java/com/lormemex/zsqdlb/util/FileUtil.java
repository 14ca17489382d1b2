package com.lormemex.zsqdlb.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads, writes and copies by path. None of them throws: a failure is logged and
 * reported through the result (false, or an empty array). Writes create the missing parent
 * folders and replace an existing file.
 */
public class FileUtil {

    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** True for an existing plain file (not a folder). */
    public static boolean isFile(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /** Copies from to to; true when the whole file was copied. */
    public static boolean copyFile(String from, String to) {
        if (!isFile(from) || to == null || to.length() == 0) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(from);
            return writeStream(to, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
        }
    }

    public static boolean copy(String from, String to) {
        return copyFile(from, to);
    }

    /** The file's bytes, or an empty array when it cannot be read. */
    public static byte[] readFile(String path) {
        if (!isFile(path)) {
            return new byte[0];
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            close(in);
        }
    }

    public static boolean writeBytes(String path, byte[] data) {
        if (path == null || path.length() == 0 || data == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = open(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean write(String path, byte[] data) {
        return writeBytes(path, data);
    }

    /** Writes text in the named charset (UTF-8 when the charset is unknown). */
    public static boolean writeText(String path, String text, String charset) {
        byte[] data;
        try {
            data = (text == null ? "" : text).getBytes(charset);
        } catch (IOException e) {
            data = (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
        return writeBytes(path, data);
    }

    private static boolean writeStream(String path, InputStream in) throws IOException {
        OutputStream out = null;
        try {
            out = open(path);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } finally {
            close(out);
        }
    }

    private static OutputStream open(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
