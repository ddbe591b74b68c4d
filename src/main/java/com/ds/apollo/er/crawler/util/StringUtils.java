package com.ds.apollo.er.crawler.util;

import java.util.Locale;

import javax.annotation.Nonnull;

public final class StringUtils {

    /**
     * A readable duration in the largest unit under which it stays at least 1, e.g. "12.345 ms".
     */
    @Nonnull
    public static String nanosecondsToString(long nanoseconds) {
        if(nanoseconds < 1_000L) {
            return nanoseconds + " ns";
        }
        if(nanoseconds < 1_000_000L) {
            return String.format(Locale.ROOT, "%.3f µs", nanoseconds / 1e3);
        }
        if(nanoseconds < 1_000_000_000L) {
            return String.format(Locale.ROOT, "%.3f ms", nanoseconds / 1e6);
        }
        return String.format(Locale.ROOT, "%.3f s", nanoseconds / 1e9);
    }

    private StringUtils() {
        super();
    }
}
