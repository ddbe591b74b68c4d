package com.ds.apollo.er.crawler;

/**
 * Crawler tuning variables: each is read from the system property of the constant's name, and
 * falls back to its default when that property is not set.
 */
public final class CrawlerVariable {

    public enum IntVariable {
        INCREMENTAL_CRAWL_MIN_EVENTS_PER_BATCHED_TRANSACTIONS(100);

        private final int defaultValue;

        private IntVariable(int defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getValue() {
            return Integer.getInteger(name(), defaultValue);
        }
    }

    private CrawlerVariable() {
        super();
    }
}
