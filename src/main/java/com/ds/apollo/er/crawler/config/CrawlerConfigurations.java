package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.config.v2.CrawlerConfiguration;

import javax.annotation.Nonnull;

/**
 * Single access point for the 'default' crawler configuration instances.
 *
 */
public class CrawlerConfigurations {

    /**
     * Part of the marker ConfigurationManager checks. Changing it wipes existing configuration
     * directories and their crawler ids on the next start.
     */
    public static final int VERSION_ID = 1;

    /**
     * Default crawler configuration, with the number of data loader threads set to the number of available processors.
     *
     * @return
     */
    @Nonnull
    public static final CrawlerConfiguration newDefaultCrawlerConfiguration() {
        final CrawlerConfiguration configuration = new CrawlerConfiguration();

        // Example: 8 loader threads on an 8-processor machine.
        configuration.setNbDataLoaderThreads(Runtime.getRuntime().availableProcessors());

        return configuration;
    }

    @Nonnull
    public static final CrawlerConfiguration new3DSpaceCrawlerConfiguration() {
        final CrawlerConfiguration configuration = new CrawlerConfiguration();

        configuration.setNbDataLoaderThreads(4);
        configuration.setNbParallelCrawlJobs(2);
        configuration.setIncrementalCrawlIntervalInMilli(5000L);

        return configuration;
    }

    private CrawlerConfigurations() {
        super();
    }
}
