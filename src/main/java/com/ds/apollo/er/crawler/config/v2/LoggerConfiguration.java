/*
 * Fixed name and level pair, set once in the constructor. @Nonnull is not checked at run time, so
 * LoggingConfigurationValidator is what reports null entries.
 */
package com.ds.apollo.er.crawler.config.v2;

import javax.annotation.Nonnull;

/**
 * The level of one logger, by name.
 */
public class LoggerConfiguration {

    private final String name;

    private final LogLevel level;

    public LoggerConfiguration(@Nonnull String name, @Nonnull LogLevel level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public LogLevel getLevel() {
        return level;
    }
}
