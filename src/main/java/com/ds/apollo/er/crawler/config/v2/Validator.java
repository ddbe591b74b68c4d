/*
 * Each validator collects every failed rule into a fresh list rather than stopping at the first,
 * so one call reports all problems. The crawler rules are lower bounds on six numeric fields, and
 * the logging rules check each logger entry's name and level.
 */
package com.ds.apollo.er.crawler.config.v2;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Checks an object and returns the list of its errors, empty when it is valid.
 */
public interface Validator<T> {

    @Nonnull
    List<String> validate(@Nonnull T object);

    public static class CrawlerConfigurationValidator implements Validator<CrawlerConfiguration> {

        @Override
        @Nonnull
        public List<String> validate(@Nonnull CrawlerConfiguration config) {
            final List<String> errors = new ArrayList<>();
            requireAtLeast(errors, "nbParallelCrawlJobs", config.getNbParallelCrawlJobs(), 1);
            requireAtLeast(errors, "maxQueuedCrawlJobs", config.getMaxQueuedCrawlJobs(), 1);
            requireAtLeast(errors, "nbDataLoaderThreads", config.getNbDataLoaderThreads(), 1);
            // The only field where 0 passes.
            requireAtLeast(errors, "maxCompletedCrawlJobStatuses", config.getMaxCompletedCrawlJobStatuses(), 0);
            requireAtLeast(errors, "incrementalCrawlIntervalInMilli", config.getIncrementalCrawlIntervalInMilli(), 1);
            requireAtLeast(errors, "maxEventsPerTransaction", config.getMaxEventsPerTransaction(), 1);
            return errors;
        }

        /**
         * int values widen to long, so one helper serves both kinds. For example,
         * nbParallelCrawlJobs 0 against min 1 adds "nbParallelCrawlJobs MUST BE at least 1 but is
         * 0".
         */
        private static void requireAtLeast(List<String> errors, String field, long value, long min) {
            if(value < min) {
                errors.add(field + " MUST BE at least " + min + " but is " + value);
            }
        }
    }

    public static class LoggingConfigurationValidator implements Validator<LoggingConfiguration> {

        @Override
        @Nonnull
        public List<String> validate(@Nonnull LoggingConfiguration config) {
            final List<String> errors = new ArrayList<>();
            // An empty logger list yields no errors; duplicate names are not checked.
            for(final LoggerConfiguration logger : config.getLoggers()) {
                if(logger.getName() == null || logger.getName().isEmpty()) {
                    errors.add("logger name can't be null or empty");
                }
                // Checked apart from the name, so an entry with both values null adds two errors,
                // the second reading "level of logger 'null' can't be null".
                if(logger.getLevel() == null) {
                    errors.add("level of logger '" + logger.getName() + "' can't be null");
                }
            }
            return errors;
        }
    }
}
