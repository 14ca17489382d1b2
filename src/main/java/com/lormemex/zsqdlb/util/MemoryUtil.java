package com.lormemex.zsqdlb.util;

import java.io.BufferedReader;
import java.io.FileReader;

/** Memory sizes in bytes, for sizing the image caches. */
public class MemoryUtil {

    /**
     * The device's total RAM from /proc/meminfo ("MemTotal"), or the VM's heap limit when that
     * cannot be read.
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String digits = line.replaceAll("[^0-9]", "");
                    if (digits.length() > 0) {
                        return Long.parseLong(digits) * 1024L;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return getMaxMemory();
    }

    /** The most heap this VM will use. */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
