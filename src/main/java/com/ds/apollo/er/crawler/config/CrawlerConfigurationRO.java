/*
 * Wraps a CrawlerConfiguration behind getters only and adds a minimum batch size for
 * incremental-crawl transactions that comes from outside the wrapped configuration. Each getter
 * other than that minimum forwards to the wrapped object on every call, so it reflects that
 * object's state at that moment; toString formats all the values for logs.
 */
package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.CrawlerVariable;
import com.ds.apollo.er.crawler.config.v2.CrawlerConfiguration;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Represents a crawler configuration in read-only mode.
 *
 */
public class CrawlerConfigurationRO {

    private final CrawlerConfiguration crawlerConfig;

    /**
     * Comes from the constructor argument, or by default from
     * CrawlerVariable.IntVariable.INCREMENTAL_CRAWL_MIN_EVENTS_PER_BATCHED_TRANSACTIONS; the
     * constructor guarantees it is at least 1.
     */
    private final int minEventsPerBatchedTransactions;

    public CrawlerConfigurationRO(@Nonnull final CrawlerConfiguration crawlerConfig) {
        // The variable is read once, at construction, and passes through the same positive check,
        // so a zero or negative setting makes construction fail.
        this(crawlerConfig, CrawlerVariable.IntVariable.INCREMENTAL_CRAWL_MIN_EVENTS_PER_BATCHED_TRANSACTIONS.getValue());
    }

    public CrawlerConfigurationRO(@Nonnull final CrawlerConfiguration crawlerConfig, final int minEventsPerBatchedTransactions) {
        this.crawlerConfig = Objects.requireNonNull(crawlerConfig, "crawlerConfig");
        // Zero and negative values are rejected; 1 is the smallest accepted value.
        if(minEventsPerBatchedTransactions <= 0) {
            throw new IllegalArgumentException("minEventsPerBatchedTransactions MUST BE greater than 0");
        }
        this.minEventsPerBatchedTransactions = minEventsPerBatchedTransactions;
    }

    public long getIncrementalCrawlIntervalInMilli() {
        return this.crawlerConfig.getIncrementalCrawlIntervalInMilli();
    }

    public int getMaxCompletedCrawlJobStatuses() {
        return this.crawlerConfig.getMaxCompletedCrawlJobStatuses();
    }

    public int getNbParallelCrawlJobs() {
        return this.crawlerConfig.getNbParallelCrawlJobs();
    }

    public int getMaxQueuedCrawlJobs() {
        return this.crawlerConfig.getMaxQueuedCrawlJobs();
    }

    public int getNbDataLoaderThreads() {
        return this.crawlerConfig.getNbDataLoaderThreads();
    }

    public boolean isEnableOwnershipVectorsUpdaterService() {
        return this.crawlerConfig.isEnableOwnershipVectorsUpdaterService();
    }

    /**
     * Returns the wrapped instance itself, the same object every getter reads from.
     */
    public CrawlerConfiguration toCrawlerConfiguration() {
        return this.crawlerConfig;
    }

    public int getMinEventsPerBatchedTransactions() {
        return minEventsPerBatchedTransactions;
    }

    public int getMaxEventsPerTransaction() {
        return this.crawlerConfig.getMaxEventsPerTransaction();
    }

    public boolean isComputeTenantStats() {
        return this.crawlerConfig.isComputeTenantStats();
    }

    @Override
    public String toString() {
        // Builds a header line, then one tab-indented name='value' line per setting, joined by the
        // platform line separator, with no separator after the last line.
        StringBuilder sb = new StringBuilder();
        sb.append("Crawler configuration:");
        sb.append(System.lineSeparator());
        sb.append("\tnbParallelCrawlJobs='").append(getNbParallelCrawlJobs()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tmaxQueuedCrawlJobs='").append(getMaxQueuedCrawlJobs()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tnbDataLoaderThreads='").append(getNbDataLoaderThreads()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tmaxCompletedCrawlJobStatuses='").append(getMaxCompletedCrawlJobStatuses()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tincrementalCrawlIntervalInMilli='").append(getIncrementalCrawlIntervalInMilli()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tminEventsPerBatchedTransactions='").append(getMinEventsPerBatchedTransactions()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tmaxEventsPerTransaction='").append(getMaxEventsPerTransaction()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tcomputeTenantStats='").append(isComputeTenantStats()).append("'");
        sb.append(System.lineSeparator());
        sb.append("\tenableOwnershipVectorsUpdaterService='").append(isEnableOwnershipVectorsUpdaterService()).append("'");
        return sb.toString();
    }
}
