/*
 * Contract for reading and replacing the crawler and logging configurations and for getting the
 * crawler's identifier; implementations are declared usable from several threads at once.
 */
package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.config.v2.CrawlerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LoggingConfiguration;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface IConfigurationManager {

    @Nonnull
    String getCrawlerId();

    @Nonnull
    CrawlerConfiguration getCrawlerConfiguration();

    void setCrawlerConfiguration(@Nonnull final CrawlerConfiguration crawlerConfig);

    @Nonnull
    LoggingConfiguration getLoggingConfiguration();

    void setLoggingConfiguration(@Nonnull final LoggingConfiguration loggingConfig);
}
