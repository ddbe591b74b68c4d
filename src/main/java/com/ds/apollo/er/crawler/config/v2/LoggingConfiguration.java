package com.ds.apollo.er.crawler.config.v2;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Logging configuration, persisted as JSON by ConfigurationManager.
 */
public class LoggingConfiguration {

    private List<LoggerConfiguration> loggers = new ArrayList<>();

    private long lastModificationTimeInEpochMilli = 0L;

    /**
     * The list itself, so callers add and remove loggers through it.
     */
    @Nonnull
    public List<LoggerConfiguration> getLoggers() {
        return loggers;
    }

    public long getLastModificationTimeInEpochMilli() {
        return lastModificationTimeInEpochMilli;
    }

    public void setLastModificationTimeInEpochMilli(long lastModificationTimeInEpochMilli) {
        this.lastModificationTimeInEpochMilli = lastModificationTimeInEpochMilli;
    }

    /**
     * The copy has its own list; the immutable logger entries are shared.
     */
    @Nonnull
    public LoggingConfiguration copy() {
        final LoggingConfiguration copy = new LoggingConfiguration();
        copy.loggers.addAll(loggers);
        copy.lastModificationTimeInEpochMilli = lastModificationTimeInEpochMilli;
        return copy;
    }
}
