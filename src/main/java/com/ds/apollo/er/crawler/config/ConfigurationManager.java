/*
 * Keeps the crawler and logging configurations stored in one directory, together with a stable
 * crawler ID, and serves them to concurrent callers. The constructor first checks a package marker
 * file and deletes the whole directory when the marker does not match the current configuration
 * package and version. It then writes a default configuration only for a file that is missing, and
 * finally reads or creates the crawler ID file. Each configuration has its own volatile cache and
 * lock: getters load lazily from disk with double-checked locking, while setters validate,
 * timestamp, write to disk and refresh the cache under that same lock, so the file and the cache
 * change together.
 */
package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.config.v2.CrawlerConfiguration;
import com.ds.apollo.er.crawler.config.v2.LoggingConfiguration;
import com.ds.apollo.er.crawler.config.v2.Validator.CrawlerConfigurationValidator;
import com.ds.apollo.er.crawler.config.v2.Validator.LoggingConfigurationValidator;
import com.ds.apollo.er.crawler.util.EcoObjectFileAdministrator;
import com.ds.apollo.er.crawler.util.EcoObjectHelper;
import com.ds.apollo.er.crawler.util.Strings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ThreadSafe
public class ConfigurationManager implements IConfigurationManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationManager.class);
    /**
     * The crawler ID is stored as the first line of this file in the configuration directory.
     */
    private static final String CRAWLER_ID_FILENAME = "crawler-id";
    /**
     * Marker file whose single line must equal the appId built in the constructor; any other
     * content makes the directory count as stale and get deleted.
     */
    private static final String CONFIG_PKG_FILENAME = "config-pkg";

    @Nonnull
    private final Path configDirPath;

    @Nonnull
    private final EcoObjectFileAdministrator<LoggingConfiguration> loggingConfigurationFileAdministrator;

    @Nullable
    private volatile LoggingConfiguration loggingConfigCache = null;

    /**
     * Guards loading, writing and caching of the logging configuration; it is separate from the
     * crawler lock so the two configurations never block each other.
     */
    @Nonnull
    private final Object loggingConfigCacheLock = new Object();

    @Nonnull
    private final EcoObjectFileAdministrator<CrawlerConfiguration> crawlerConfigurationFileAdministrator;

    /**
     * Null until getCrawlerConfiguration loads the file or setCrawlerConfiguration writes it; read
     * without a lock on the fast path.
     */
    @Nullable
    private volatile CrawlerConfiguration crawlerConfigCache = null;

    @Nonnull
    private final Object crawlerConfigCacheLock = new Object();

    /**
     * Assigned once at the end of the constructor and checked there to be neither null nor empty.
     */
    @Nonnull
    private final String crawlerId;

    public ConfigurationManager(@Nonnull Path configDirPath, @Nonnull CrawlerConfiguration configuration, @Nonnull LoggingConfiguration loggingConfiguration) {

        super();

        Objects.requireNonNull(configDirPath, "configDirPath");
        // Example: for a CrawlerConfiguration whose runtime class is in package
        // com.ds.apollo.er.crawler.config.v2 and VERSION_ID 1, appId is
        // "com.ds.apollo.er.crawler.config.v2_1"; changing either part invalidates existing
        // directories on the next start.
        String appId = configuration.getClass().getPackage().getName() + "_" + CrawlerConfigurations.VERSION_ID;
        Path pkgFilePath = configDirPath.resolve(CONFIG_PKG_FILENAME);
        boolean needNewPkgFile = false;
        // A missing, unreadable or mismatched marker all lead here, so a first start also takes
        // this branch; deleting removes the saved configurations and the crawler ID, and a new ID
        // is generated below.
        if(!hasValidPkg(pkgFilePath, appId)) {
            try {
                LOGGER.info("Cleanup config dir, invalid pkg detected");
                FileUtils.deleteDirectory(configDirPath.toFile());
                needNewPkgFile = true;
            } catch (IOException e) {
                throw new RuntimeException("An error happened while cleaning up config dir '" + configDirPath.toAbsolutePath().toString() + "'");
            }
        }

        // Init config dir
        if(Files.notExists(configDirPath)) {
            try {
                // Runs after the delete, so the directory exists again before the marker and
                // configuration files are written into it.
                Files.createDirectories(configDirPath);
            } catch (IOException e) {
                throw new RuntimeException("Failed to initialize config dir path '" + configDirPath.toAbsolutePath().toString() + "': " + e.getMessage(), e);
            }
        }

        // Set pkg file
        if(needNewPkgFile) {
            try {
                // The marker is written only after a delete; a failure is only logged, so
                // construction goes on and the next start finds no valid marker and deletes the
                // directory again.
                Files.write(pkgFilePath,
                            appId.getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE,
                            StandardOpenOption.WRITE,
                            StandardOpenOption.TRUNCATE_EXISTING,
                            StandardOpenOption.SYNC);
            } catch (IOException e) {
                LOGGER.error("An error happened while creating file '" + pkgFilePath.toAbsolutePath().toString() + "'", e);
            }
        }

        this.configDirPath = configDirPath;

        // Initialize logging configuration
        this.loggingConfigurationFileAdministrator = new EcoObjectFileAdministrator<>(LOGGER, configDirPath, LoggingConfiguration.class);

        // Initialize crawler configuration
        this.crawlerConfigurationFileAdministrator = new EcoObjectFileAdministrator<>(LOGGER, configDirPath, CrawlerConfiguration.class);

        LOGGER.info("Initialized [configDirPath='{}']", this.configDirPath.toAbsolutePath().toString());

        // Write default crawler configuration if it doesn't exist on disk
        if(!crawlerConfigurationFileAdministrator.fileExists()) {
            LOGGER.info("Crawler configuration doesn't exist on disk, let's create it with default values");
            // Goes through the public setter, so the default is validated, timestamped and also
            // cached; an existing file is left untouched and is only read on the first get.
            setCrawlerConfiguration(configuration);
        }

        if(!loggingConfigurationFileAdministrator.fileExists()) {
            LOGGER.info("Logging configuration doesn't exist on disk, let's create it with default values");
            setLoggingConfiguration(loggingConfiguration);
        }

        String _crawlerId = null;

        // Initialize crawler id
        Path crawlerIdFilePath = this.configDirPath.resolve(CRAWLER_ID_FILENAME);

        // A directory at this path would pass the not-exists check and then fail to read, so it is
        // rejected before either branch.
        if(Files.isDirectory(crawlerIdFilePath)) {
            throw new IllegalStateException("Invalid crawler id file: '" + crawlerIdFilePath.toAbsolutePath().toString() + "' can't be a directory");
        }
        if(Files.notExists(crawlerIdFilePath)) {
            LOGGER.info("Crawler ID file doesn't exist on disk, let's create it at '{}'", crawlerIdFilePath.toAbsolutePath());
            _crawlerId = UUID.randomUUID().toString();
            LOGGER.info("Generated new crawler ID '{}'", _crawlerId);

            // SYNC makes each write reach the storage device before returning, so the ID is
            // persisted before the constructor goes on.
            try(BufferedWriter bufferedWriter = Files.newBufferedWriter(crawlerIdFilePath, StandardCharsets.UTF_8, StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.SYNC)) {
                bufferedWriter.write(_crawlerId);
            } catch (IOException e) {
                throw new IllegalStateException("An error happened while creating crawler id file '" + crawlerIdFilePath.toAbsolutePath().toString() + "': " + e.getMessage(), e);
            }
        }
        else {
            LOGGER.info("Crawler ID file exists on disk, let's read it at '{}'", crawlerIdFilePath.toAbsolutePath().toString());
            try(BufferedReader reader = Files.newBufferedReader(crawlerIdFilePath, StandardCharsets.UTF_8)) {
                // Only the first line is used; an empty file makes readLine return null, which is
                // rejected below.
                _crawlerId = reader.readLine();
                LOGGER.info("Crawler ID '{}' will be reused", _crawlerId);
            } catch (IOException e) {
                throw new IllegalStateException("An error happened while reader crawler id file '" + crawlerIdFilePath.toAbsolutePath().toString() + "' content: " + e.getMessage(), e);
            }
        }

        // Catches both an empty file (null) and an empty first line (""); either one stops
        // construction.
        if(_crawlerId == null || _crawlerId.isEmpty()) {
            throw new IllegalStateException("Crawler ID can't be null or empty");
        }

        this.crawlerId = _crawlerId;
    }

    public ConfigurationManager(@Nonnull String configDirPathStr, @Nonnull CrawlerConfiguration configuration, @Nonnull LoggingConfiguration loggingConfiguration) {
        this(Paths.get(Strings.requireNotNullOrEmpty(configDirPathStr, "configDirPathStr")), configuration, loggingConfiguration);
    }

    @Override
    @Nonnull
    public String getCrawlerId() {
        return this.crawlerId;
    }

    @Override
    @Nonnull
    public CrawlerConfiguration getCrawlerConfiguration() {
        // The volatile field is read once into a local; once the cache is set, callers take no
        // lock.
        CrawlerConfiguration cachedConfig = this.crawlerConfigCache;

        if(cachedConfig == null) {
            synchronized (this.crawlerConfigCacheLock) {
                // Read again under the lock because another thread may have loaded the cache while
                // this one waited; without it the file would be read and validated twice.
                cachedConfig = this.crawlerConfigCache;
                if(cachedConfig == null) {
                    try {
                        cachedConfig = this.crawlerConfigurationFileAdministrator.readFile();
                    } catch (IOException e) {
                        throw new RuntimeException("An error happened while reading crawler configuration: " + e.getMessage(), e);
                    }

                    // If the file on disk holds an invalid configuration, this throws and the
                    // cache stays null, so every later call reads and validates the file again.
                    assertCrawlerConfigIsValid(cachedConfig);

                    setCrawlerConfigCache(cachedConfig);
                }
            }
        }

        // Returns copy() of the cached instance instead of the cached object itself; changes meant
        // to persist must go back through setCrawlerConfiguration.
        return cachedConfig.copy();
    }

    @Override
    @Nonnull
    public LoggingConfiguration getLoggingConfiguration() {
        // Same double-checked loading as getCrawlerConfiguration, using the logging cache and lock
        // and the logging validator.
        LoggingConfiguration cachedConfig = this.loggingConfigCache;

        if(cachedConfig == null) {
            synchronized (this.loggingConfigCacheLock) {
                cachedConfig = this.loggingConfigCache;
                if(cachedConfig == null) {
                    try {
                        cachedConfig = this.loggingConfigurationFileAdministrator.readFile();
                    } catch (IOException e) {
                        throw new RuntimeException("An error happened while reading logging configuration: " + e.getMessage(), e);
                    }

                    assertLoggingConfigIsValid(cachedConfig);

                    setLoggingConfigCache(cachedConfig);
                }
            }
        }

        return cachedConfig.copy();
    }

    @Override
    public void setCrawlerConfiguration(@Nonnull CrawlerConfiguration configuration) {
        // Assertions
        assertCrawlerConfigIsValid(configuration);

        // The caller's object is validated first, and the timestamp is set afterwards on the
        // copy() result, not on the argument.
        final CrawlerConfiguration configurationCopy = configuration.copy();

        // Holding the lock across timestamp, write and cache update keeps a concurrent lazy load
        // from caching an older file between the write and the cache update.
        synchronized (this.crawlerConfigCacheLock) {
            // Set new last modification timestamp
            configurationCopy.setLastModificationTimeInEpochMilli(Instant.now().toEpochMilli());

            // Write configuration to disk
            try {
                final Path crawlerConfigFilePath = this.crawlerConfigurationFileAdministrator.writeFile(configurationCopy);
                LOGGER.info("Crawler configuration written to file '{}' [config.lastModifiedTimeInEpochMilli='{}']", crawlerConfigFilePath.toAbsolutePath().toString(), configurationCopy.getLastModificationTimeInEpochMilli());

                // The cache changes only after writeFile returns; if writing throws, the previous
                // cached value (or null) stays in place.
                setCrawlerConfigCache(configurationCopy);

            } catch (IOException e) {
                throw new RuntimeException("An error happened while writing crawler configuration: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void setLoggingConfiguration(@Nonnull LoggingConfiguration configuration) {
        // Assertions
        assertLoggingConfigIsValid(configuration);

        final LoggingConfiguration configurationCopy = configuration.copy();

        // Same order as setCrawlerConfiguration: validate, copy, then timestamp, write and cache
        // under the logging lock.
        synchronized (this.loggingConfigCacheLock) {
            // Set new last modification timestamp
            configurationCopy.setLastModificationTimeInEpochMilli(Instant.now().toEpochMilli());

            // Write configuration to disk
            try {
                final Path loggingConfigFilePath = this.loggingConfigurationFileAdministrator.writeFile(configurationCopy);
                LOGGER.info("Logging configuration written to file '{}' [config.lastModifiedTimeInEpochMilli='{}']", loggingConfigFilePath.toAbsolutePath().toString(), configurationCopy.getLastModificationTimeInEpochMilli());

                setLoggingConfigCache(configurationCopy);

            } catch (IOException e) {
                throw new RuntimeException("An error happened while writing logging configuration: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Called from getCrawlerConfiguration and setCrawlerConfiguration, both while they hold
     * crawlerConfigCacheLock; the volatile write publishes the instance to unlocked readers.
     */
    private void setCrawlerConfigCache(@Nonnull CrawlerConfiguration crawlerConfigCache) {
        LOGGER.debug("Set crawler configuration cache [config.lastModifiedTimeInEpochMilli='{}']", crawlerConfigCache.getLastModificationTimeInEpochMilli());
        this.crawlerConfigCache = crawlerConfigCache;
    }

    /**
     * Called only while loggingConfigCacheLock is held, from the logging getter and setter.
     */
    private void setLoggingConfigCache(@Nonnull LoggingConfiguration loggingConfigCache) {
        LOGGER.debug("Set logging configuration cache [config.lastModifiedTimeInEpochMilli='{}']", loggingConfigCache.getLastModificationTimeInEpochMilli());
        this.loggingConfigCache = loggingConfigCache;
    }

    // ========================================
    // Assertions helpers methods
    // ========================================

    /**
     * This method will throw a {@link Throwable} if the crawler configuration is in an invalid state.
     *
     * @param crawlerConfig
     */
    private static final void assertCrawlerConfigIsValid(@Nonnull final CrawlerConfiguration crawlerConfig) {
        // Assertions
        Objects.requireNonNull(crawlerConfig, "crawlerConfig");

        // Validation
        EcoObjectHelper.validateAndThrowOnError(new CrawlerConfigurationValidator(), crawlerConfig, "Invalid crawler configuration");
    }

    /**
     * This method will throw a {@link Throwable} if the logging configuration is in an invalid state.
     *
     * @param loggingConfig
     */
    private static final void assertLoggingConfigIsValid(@Nonnull final LoggingConfiguration loggingConfig) {
        // Assertions
        Objects.requireNonNull(loggingConfig, "loggingConfig");

        // Validation
        EcoObjectHelper.validateAndThrowOnError(new LoggingConfigurationValidator(), loggingConfig, "Invalid logging configuration");
    }

    /**
     * Returns true only when the marker exists and holds exactly one line equal to appId; for
     * example, "com.ds.apollo.er.crawler.config.v2_1" with or without a trailing newline passes,
     * while an empty file or a second line fails, and a read error also counts as invalid.
     */
    private static final boolean hasValidPkg(Path pkgFilePath, String appId) {

        // Case if pkg file do not exist
        if(Files.notExists(pkgFilePath)) {
            return false;
        }

        // Check if file content is valid
        try {
            List<String> lines = Files.readAllLines(pkgFilePath, StandardCharsets.UTF_8);
            return lines != null && lines.size() == 1 && appId.equals(lines.iterator().next());
        } catch (IOException e) {
            // An unreadable pkg file is treated as invalid
        }

        return false;
    }
}
