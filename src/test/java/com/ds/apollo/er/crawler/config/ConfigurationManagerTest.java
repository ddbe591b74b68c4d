/*
 * Exercises ConfigurationManager against a temporary directory. Opening writes a config-pkg marker
 * and one JSON file each for the crawler and logging configurations, and values saved through the
 * setters survive a reopen. Invalid values are refused both when set and when read back from an
 * edited file, and a refused set leaves the file as it was. Changing or deleting the marker makes
 * the next open use default values and a new crawler id. The last test covers the defaults and
 * CrawlerConfigurationRO, including a value overridden by a system property.
 */
package com.ds.apollo.er.crawler.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ds.apollo.er.crawler.config.v2.CrawlerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LogLevel;
import com.ds.apollo.er.crawler.config.v2.LoggerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LoggingConfiguration;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.event.Level;

class ConfigurationManagerTest {

    @TempDir
    Path tmp;

    /**
     * Each call builds a new manager over the same directory, so a second call shows what the
     * first one persisted rather than any in-memory state.
     */
    private ConfigurationManager open(Path dir) {
        final LoggingConfiguration logging = new LoggingConfiguration();
        logging.getLoggers().add(new LoggerConfiguration("com.ds", LogLevel.DEBUG));
        return new ConfigurationManager(dir.toString(), CrawlerConfigurations.new3DSpaceCrawlerConfiguration(), logging);
    }

    @Test
    void opensAConfigurationDirectoryAndKeepsItsIdUntilTheMarkerChanges() throws Exception {
        final Path dir = tmp.resolve("config");
        final ConfigurationManager first = open(dir);
        // Writing another value into this marker, as done further down, makes the next open drop
        // the stored values.
        assertEquals("com.ds.apollo.er.crawler.config.v2_1", Files.readString(dir.resolve("config-pkg")));
        assertTrue(Files.exists(dir.resolve("CrawlerConfiguration.json")));
        assertTrue(Files.exists(dir.resolve("LoggingConfiguration.json")));
        // 2 is the 3DSpace default, which the check after the marker change expects to see again.
        assertEquals(2, first.getCrawlerConfiguration().getNbParallelCrawlJobs());

        // The getter hands out a copy (the second test shows this), so the change reaches the file
        // only through setCrawlerConfiguration.
        final CrawlerConfiguration changed = first.getCrawlerConfiguration();
        changed.setNbParallelCrawlJobs(7);
        first.setCrawlerConfiguration(changed);
        // Reopening the same directory keeps the crawler id and reads back the saved 7.
        final ConfigurationManager second = open(dir);
        assertEquals(first.getCrawlerId(), second.getCrawlerId());
        assertEquals(7, second.getCrawlerConfiguration().getNbParallelCrawlJobs());

        // A marker naming another package gives the next manager a new id and the default job
        // count of 2 in place of the saved 7.
        Files.writeString(dir.resolve("config-pkg"), "other_1");
        final ConfigurationManager wiped = open(dir);
        assertNotEquals(first.getCrawlerId(), wiped.getCrawlerId());
        assertEquals(2, wiped.getCrawlerConfiguration().getNbParallelCrawlJobs());

        // A missing marker is handled the same way and gives yet another id.
        Files.delete(dir.resolve("config-pkg"));
        assertNotEquals(wiped.getCrawlerId(), open(dir).getCrawlerId());
    }

    @Test
    void setsValidatesAndPersistsTheCrawlerConfiguration() throws Exception {
        final Path dir = tmp.resolve("config");
        final ConfigurationManager manager = open(dir);
        final CrawlerConfiguration config = new CrawlerConfiguration();
        // 1234 is checked again below, both through the getter and as text in the saved file.
        config.setIncrementalCrawlIntervalInMilli(1234L);
        manager.setCrawlerConfiguration(config);
        // The setter stamps the modification time on its own copy, so the caller's object keeps 0.
        assertEquals(0L, config.getLastModificationTimeInEpochMilli());
        assertTrue(manager.getCrawlerConfiguration().getLastModificationTimeInEpochMilli() > 0);

        // Changing the returned object must leave the stored one as it was.
        manager.getCrawlerConfiguration().setIncrementalCrawlIntervalInMilli(99L);
        assertEquals(1234L, manager.getCrawlerConfiguration().getIncrementalCrawlIntervalInMilli());

        final Path file = dir.resolve("CrawlerConfiguration.json");
        final String saved = Files.readString(file);
        // 0 data loader threads fails validation, and the message names the field. The file must
        // be unchanged byte for byte afterwards, so validation has to come before the write.
        config.setNbDataLoaderThreads(0);
        final IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> manager.setCrawlerConfiguration(config));
        assertTrue(refused.getMessage().contains("nbDataLoaderThreads"), refused.getMessage());
        assertEquals(saved, Files.readString(file));

        // A hand edit that sets the interval to 0 is caught when a new manager reads the file, so
        // loading validates too. The replace only works if the saved text has exactly this spacing
        // after the colon.
        Files.writeString(file, saved.replace("\"incrementalCrawlIntervalInMilli\": 1234", "\"incrementalCrawlIntervalInMilli\": 0"));
        assertThrows(IllegalArgumentException.class, () -> open(dir).getCrawlerConfiguration());
        // Unparsable JSON only has to fail with some RuntimeException.
        Files.writeString(file, "{ not json");
        assertThrows(RuntimeException.class, () -> open(dir).getCrawlerConfiguration());
    }

    @Test
    void setsValidatesAndPersistsTheLoggingConfiguration() throws Exception {
        final Path dir = tmp.resolve("config");
        final ConfigurationManager manager = open(dir);
        final LoggingConfiguration config = manager.getLoggingConfiguration();
        config.getLoggers().add(new LoggerConfiguration("com.ds", LogLevel.WARN));
        config.getLoggers().add(new LoggerConfiguration("org", LogLevel.TRACE));
        manager.setLoggingConfiguration(config);
        // Clearing the returned copy after saving must not reach the file, which the reread below
        // checks.
        manager.getLoggingConfiguration().getLoggers().clear();

        final LoggingConfiguration reread = open(dir).getLoggingConfiguration();
        // Saving stamps a modification time, and that time is read back from the file.
        assertTrue(reread.getLastModificationTimeInEpochMilli() > 0);
        assertEquals(Map.of("com.ds", Level.WARN, "org", Level.TRACE), LoggingConfigurationHelper.createLevelPerLoggerMap(reread));

        final String saved = Files.readString(dir.resolve("LoggingConfiguration.json"), StandardCharsets.UTF_8);
        // A logger with an empty name is invalid. As with the crawler configuration, the refused
        // set leaves the file untouched.
        config.getLoggers().add(new LoggerConfiguration("", LogLevel.INFO));
        assertThrows(IllegalArgumentException.class, () -> manager.setLoggingConfiguration(config));
        assertEquals(saved, Files.readString(dir.resolve("LoggingConfiguration.json"), StandardCharsets.UTF_8));

        // A logger entry without a level is rejected on read as well as on set.
        Files.writeString(dir.resolve("LoggingConfiguration.json"), "{\"loggers\":[{\"name\":\"a\"}]}");
        assertThrows(IllegalArgumentException.class, () -> open(dir).getLoggingConfiguration());
    }

    @Test
    void readsDefaultsThroughTheReadOnlyView() {
        final CrawlerConfiguration defaults = CrawlerConfigurations.newDefaultCrawlerConfiguration();
        // The default data loader thread count equals the processor count.
        assertEquals(Runtime.getRuntime().availableProcessors(), defaults.getNbDataLoaderThreads());

        final CrawlerConfigurationRO view = new CrawlerConfigurationRO(CrawlerConfigurations.new3DSpaceCrawlerConfiguration());
        assertEquals(100, view.getMinEventsPerBatchedTransactions());
        assertEquals(5000L, view.getIncrementalCrawlIntervalInMilli());
        // The view prints tab-indented name='value' entries separated by the platform line
        // separator, with no separator after the last one.
        assertTrue(view.toString().endsWith("\tenableOwnershipVectorsUpdaterService='false'"), view.toString());
        assertTrue(view.toString().contains("\tnbDataLoaderThreads='4'" + System.lineSeparator()), view.toString());

        // Setting this property to 0 makes building the view fail, so the view reads the property
        // and validates what it gets. The finally block keeps the property from leaking into other
        // tests.
        System.setProperty("INCREMENTAL_CRAWL_MIN_EVENTS_PER_BATCHED_TRANSACTIONS", "0");
        try {
            assertThrows(IllegalArgumentException.class, () -> new CrawlerConfigurationRO(defaults));
        } finally {
            System.clearProperty("INCREMENTAL_CRAWL_MIN_EVENTS_PER_BATCHED_TRANSACTIONS");
        }
    }
}
