package com.ds.apollo.er.crawler.config;

import com.ds.apollo.er.crawler.config.CrawlConnectionsConfigurationProtos.CrawlConnectionsConfiguration;
import com.ds.apollo.er.crawler.config.CrawlConnectionsConfigurationProtos.EnoviaServerConnectionConfiguration;
import com.ds.apollo.er.crawler.util.StringUtils;
import com.ds.apollo.er.crawler.util.URLHelper;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chooses the Enovia server connection to use, pinging remote servers through a shared static
 * cache.
 */
public class CrawlConnectionsConfigurationHelper {
    
    /**
     * Keyed by server URL, holding at most 1000 URLs. Results are kept for one hour, including
     * Long.MAX_VALUE for an unreachable server, so a server that was down stays excluded until its
     * entry expires.
     */
    private static final LoadingCache<String, Long> PING_DURATION_IN_NS_PER_ENOVIA_SERVER_CACHE = CacheBuilder
                                                                                                                    .newBuilder()
                                                                                                                    .maximumSize(1000)
                                                                                                                    .expireAfterWrite(1, TimeUnit.HOURS)
                                                                                                                    .build(new CacheLoader<String, Long>() {
                                                                                                                        @Override
                                                                                                                        public Long load(String key) {
                                                                                                                            long pingDurationInNs = URLHelper.pingUrl(key);
                                                                                                                            // Long.MAX_VALUE is what pingUrl returns for a
                                                                                                                            // server that was not reached in time.
                                                                                                                            if(pingDurationInNs != Long.MAX_VALUE) {
                                                                                                                                LOGGER.info("Pinged '{}' in '{}'", key, StringUtils.nanosecondsToString(pingDurationInNs));
                                                                                                                            }
                                                                                                                            else {
                                                                                                                                LOGGER.info("Ignore '{}', not available or ping timeout", key);
                                                                                                                            }
                                                                                                                            return pingDurationInNs;
                                                                                                                        }
                                                                                                                    });
    
    /**
     * Declared after the cache, but the loader uses it only when a key is first loaded, after
     * class initialization has set it.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CrawlConnectionsConfigurationHelper.class);
    
    private CrawlConnectionsConfigurationHelper() {
        super();
    }

    /**
     * This method will return the {@link EnoviaServerConnectionConfiguration} that should be used to
     * perform both the modeler initialization and the crawls.
     * If only one connection is declared, it is returned. Otherwise the first connection without a remote
     * configuration is returned; if every connection is remote, the one with the shortest ping duration is selected.
     *
     * @param connectionsConfig This parameter shouldn't be null and should contains at least one {@link EnoviaServerConnectionConfiguration} instance
     * @return
     * @see CrawlConnectionsConfiguration#getEnoviaServerConfigurationsList()
     */
    @Nonnull
    public static EnoviaServerConnectionConfiguration findNearestEnoviaServerConnection(@Nonnull final CrawlConnectionsConfiguration connectionsConfig) {
        // Assertions
        Objects.requireNonNull(connectionsConfig, "connectionsConfig");
        if(connectionsConfig.getEnoviaServerConfigurationsCount() <= 0) {
            throw new IllegalArgumentException("No enovia server configuration available");
        }

        // In case if there is only a single Enovia Server configuration return it
        if(connectionsConfig.getEnoviaServerConfigurationsCount() == 1) {
            // A single connection is returned without pinging, even if it is remote and
            // unreachable.
            return connectionsConfig.getEnoviaServerConfigurations(0);
        }

        // Reachable remote servers sorted by ping duration
        TreeMap<Long, EnoviaServerConnectionConfiguration> nanosecondsTimePerServer = new TreeMap<>();

        // List order matters: the first local connection wins, and remote ones listed before it
        // are still pinged.
        for(EnoviaServerConnectionConfiguration serverConn : connectionsConfig.getEnoviaServerConfigurationsList()) {

            if(!serverConn.hasRemoteConfiguration()) {
                // NOTE Always consider local connection has ZERO latency
                return serverConn;
            }

            // Ping server
            long pingDurationInNs;
            try {
                // Cache keys come from getEnoviaServerUrl, so connections with the same URL share
                // one ping result.
                pingDurationInNs = PING_DURATION_IN_NS_PER_ENOVIA_SERVER_CACHE.get(getEnoviaServerUrl(serverConn));
            } catch (final ExecutionException err) {
                throw new RuntimeException("Failed to initialize database context: " + err.getMessage(), err);
            }
            // Equal durations share a TreeMap key, so the later server replaces the earlier one.
            if(pingDurationInNs != Long.MAX_VALUE) {
                nanosecondsTimePerServer.put(pingDurationInNs, serverConn);
            }
        }

        if(nanosecondsTimePerServer.values().isEmpty()) {
            // Ooopsy... none of the Enovia connection in the connections configuration were valid...
            throw new RuntimeException("No Enovia server connection available");
        }

        // TreeMap iterates keys in ascending order, so this is the server with the shortest ping.
        return nanosecondsTimePerServer.values().iterator().next();
    }

    /**
     * Return the server URL associated to the input connection. If the connection has a remote configuration, use this
     * information to create the Enovia Server URL. Otherwise, return localhost.
     *
     * @param connection
     * @return
     */
    @Nonnull
    public static String getEnoviaServerUrl(@Nonnull final EnoviaServerConnectionConfiguration connection) {
        if(connection.hasRemoteConfiguration()) {
            StringBuilder sb = new StringBuilder();
            sb.append(connection.getRemoteConfiguration().getProtocol());
            sb.append("://");
            sb.append(connection.getRemoteConfiguration().getHostname());
            sb.append(":");
            sb.append(connection.getRemoteConfiguration().getPort());
            sb.append("/");
            sb.append(connection.getRemoteConfiguration().getRootUri());
            return sb.toString();
        }
        else {
            return "localhost";
        }
    }
}
