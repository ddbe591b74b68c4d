package com.ds.apollo.er.crawler.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.annotation.Nonnull;

public final class URLHelper {

    private static final int TIMEOUT_IN_MILLI = 3000;

    /**
     * @return the nanoseconds until the server at that URL answered an HTTP request, whatever its
     *         status, or Long.MAX_VALUE when it could not be reached in time or the URL is bad
     */
    public static long pingUrl(@Nonnull String url) {
        final long start = System.nanoTime();
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_IN_MILLI);
            connection.setReadTimeout(TIMEOUT_IN_MILLI);
            try {
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return Long.MAX_VALUE;
        }
        return System.nanoTime() - start;
    }

    private URLHelper() {
        super();
    }
}
