package com.lormemex.zsq.util;

import java.util.Random;

/**
 * Random numbers for picking things such as a random emoji.
 */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A random number from min to max, both included; the bounds may come in either order. */
    public static int randomInt(int min, int max) {
        if (min > max) {
            int t = min;
            min = max;
            max = t;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }
}
