/*
 * Turns the logger entries of a LoggingConfiguration into a map from logger name to SLF4J Level,
 * mapping each listed LogLevel constant to the Level of the same name.
 */
package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.config.v2.LogLevel;
import com.ds.apollo.er.crawler.config.v2.LoggerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LoggingConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.slf4j.event.Level;

public class LoggingConfigurationHelper {

    @Nonnull
    public static final Map<String, Level> createLevelPerLoggerMap(@Nonnull final LoggingConfiguration loggingConfiguration) {
        // Assertions
        Objects.requireNonNull(loggingConfiguration, "loggingConfiguration");

        // A new HashMap is built on each call; if two entries share a name, the later one in
        // getLoggers() overwrites the earlier one.
        final Map<String, Level> levelPerLogger = new HashMap<>();

        for(final LoggerConfiguration loggerConfig : loggingConfiguration.getLoggers()) {
            final Level level = transformLogLevelToLevel(loggerConfig.getLevel());
            levelPerLogger.put(loggerConfig.getName(), level);
        }

        return levelPerLogger;
    }

    @Nonnull
    public final static Level transformLogLevelToLevel(@Nonnull final LogLevel logLevel) {
        final Level level;
        // A null logLevel makes the switch throw NullPointerException; any constant not listed
        // here falls back to INFO.
        switch (logLevel) {
            case DEBUG:
                level = Level.DEBUG;
                break;
            case ERROR:
                level = Level.ERROR;
                break;
            case INFO:
                level = Level.INFO;
                break;
            case TRACE:
                level = Level.TRACE;
                break;
            case WARN:
                level = Level.WARN;
                break;
            default:
                level = Level.INFO;
        }
        return level;
    }

    private LoggingConfigurationHelper() {
    };
}
