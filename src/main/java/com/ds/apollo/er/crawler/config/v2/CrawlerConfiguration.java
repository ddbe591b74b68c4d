/*
 * Mutable holder of crawler tuning values. Setters do no checking, so a bad value such as 0
 * surfaces only when Validator.CrawlerConfigurationValidator runs. Five fields have a getter but
 * no setter, and within this class only copy assigns them.
 */
package com.ds.apollo.er.crawler.config.v2;

import javax.annotation.Nonnull;

/**
 * Crawler configuration, persisted as JSON by ConfigurationManager. A new instance holds defaults
 * that pass {@link Validator.CrawlerConfigurationValidator}.
 */
public class CrawlerConfiguration {

    /**
     * Must stay at least 1 to pass the validator, as must maxQueuedCrawlJobs, nbDataLoaderThreads,
     * incrementalCrawlIntervalInMilli and maxEventsPerTransaction.
     */
    private int nbParallelCrawlJobs = 1;

    private int maxQueuedCrawlJobs = 100;

    private int nbDataLoaderThreads = 1;

    /**
     * Unlike the other counts, the validator accepts 0 here.
     */
    private int maxCompletedCrawlJobStatuses = 100;

    /**
     * 60000 ms is one minute; the validator rejects anything below 1.
     */
    private long incrementalCrawlIntervalInMilli = 60000L;

    private int maxEventsPerTransaction = 10000;

    private boolean computeTenantStats = false;

    private boolean enableOwnershipVectorsUpdaterService = false;

    /**
     * Stays 0 until setLastModificationTimeInEpochMilli is called; the validator ignores it.
     */
    private long lastModificationTimeInEpochMilli = 0L;

    public int getNbParallelCrawlJobs() {
        return nbParallelCrawlJobs;
    }

    public void setNbParallelCrawlJobs(int nbParallelCrawlJobs) {
        this.nbParallelCrawlJobs = nbParallelCrawlJobs;
    }

    public int getMaxQueuedCrawlJobs() {
        return maxQueuedCrawlJobs;
    }

    public int getNbDataLoaderThreads() {
        return nbDataLoaderThreads;
    }

    public void setNbDataLoaderThreads(int nbDataLoaderThreads) {
        this.nbDataLoaderThreads = nbDataLoaderThreads;
    }

    public int getMaxCompletedCrawlJobStatuses() {
        return maxCompletedCrawlJobStatuses;
    }

    public long getIncrementalCrawlIntervalInMilli() {
        return incrementalCrawlIntervalInMilli;
    }

    public void setIncrementalCrawlIntervalInMilli(long incrementalCrawlIntervalInMilli) {
        this.incrementalCrawlIntervalInMilli = incrementalCrawlIntervalInMilli;
    }

    public int getMaxEventsPerTransaction() {
        return maxEventsPerTransaction;
    }

    public boolean isComputeTenantStats() {
        return computeTenantStats;
    }

    public boolean isEnableOwnershipVectorsUpdaterService() {
        return enableOwnershipVectorsUpdaterService;
    }

    public long getLastModificationTimeInEpochMilli() {
        return lastModificationTimeInEpochMilli;
    }

    public void setLastModificationTimeInEpochMilli(long lastModificationTimeInEpochMilli) {
        this.lastModificationTimeInEpochMilli = lastModificationTimeInEpochMilli;
    }

    @Nonnull
    public CrawlerConfiguration copy() {
        // Assigns each of the nine fields directly, including the five with no setter. A field
        // added to the class needs a line here, or the copy keeps its default.
        final CrawlerConfiguration copy = new CrawlerConfiguration();
        copy.nbParallelCrawlJobs = nbParallelCrawlJobs;
        copy.maxQueuedCrawlJobs = maxQueuedCrawlJobs;
        copy.nbDataLoaderThreads = nbDataLoaderThreads;
        copy.maxCompletedCrawlJobStatuses = maxCompletedCrawlJobStatuses;
        copy.incrementalCrawlIntervalInMilli = incrementalCrawlIntervalInMilli;
        copy.maxEventsPerTransaction = maxEventsPerTransaction;
        copy.computeTenantStats = computeTenantStats;
        copy.enableOwnershipVectorsUpdaterService = enableOwnershipVectorsUpdaterService;
        copy.lastModificationTimeInEpochMilli = lastModificationTimeInEpochMilli;
        return copy;
    }
}
