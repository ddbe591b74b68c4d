/*
 * Checks CrawlConnectionsConfigurationHelper.findNearestEnoviaServerConnection against a local
 * HTTP server with a slow and a fast context, and against a port nothing listens on. Among
 * reachable remote servers, the one that answers sooner is chosen. The default connection, which
 * has no remote configuration, is preferred over a reachable server. A lone connection is returned
 * even when its port is closed. An empty list, or several unreachable connections, makes the call
 * throw.
 */
package com.ds.apollo.er.crawler.config;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ds.apollo.er.crawler.config.CrawlConnectionsConfigurationProtos.CrawlConnectionsConfiguration;
import com.ds.apollo.er.crawler.config.CrawlConnectionsConfigurationProtos.EnoviaServerConnectionConfiguration;
import com.ds.apollo.er.crawler.config.CrawlConnectionsConfigurationProtos.RemoteConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CrawlConnectionsConfigurationHelperTest {

    private static HttpServer server;

    private static int closedPort;

    /**
     * The slow context waits 300 ms and then answers 404. The fast one answers 200 at once.
     */
    @BeforeAll
    static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow", exchange -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps an interrupt visible to the server's thread.
                Thread.currentThread().interrupt();
            }
            // -1 as the response length means the response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.createContext("/fast", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Binding port 0 and closing the socket yields a port with no listener, so connections to
        // it are refused.
        try(ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    /**
     * rootUri picks the server context, so slow and fast reach different handlers on the same
     * port.
     */
    private static EnoviaServerConnectionConfiguration remote(int port, String rootUri) {
        return EnoviaServerConnectionConfiguration.newBuilder()
                .setRemoteConfiguration(RemoteConfiguration.newBuilder().setProtocol("http").setHostname("127.0.0.1").setPort(port).setRootUri(rootUri))
                .build();
    }

    /**
     * Connections are added in argument order, and the cases below put the winner first in one
     * call and not first in another.
     */
    private static EnoviaServerConnectionConfiguration find(EnoviaServerConnectionConfiguration... connections) {
        final CrawlConnectionsConfiguration.Builder config = CrawlConnectionsConfiguration.newBuilder();
        for(EnoviaServerConnectionConfiguration connection : connections) {
            config.addEnoviaServerConfigurations(connection);
        }
        return CrawlConnectionsConfigurationHelper.findNearestEnoviaServerConnection(config.build());
    }

    @Test
    void choosesTheNearestConnection() {
        final int port = server.getAddress().getPort();
        final EnoviaServerConnectionConfiguration slow = remote(port, "slow");
        final EnoviaServerConnectionConfiguration fast = remote(port, "fast");
        final EnoviaServerConnectionConfiguration down = remote(closedPort, "down");
        final EnoviaServerConnectionConfiguration local = EnoviaServerConnectionConfiguration.getDefaultInstance();

        // A single connection comes back as is, even though its port refuses connections.
        assertSame(down, find(down));
        // The default instance wins over the reachable fast server even though it is not first.
        assertSame(local, find(down, local, fast));
        // fast answers about 300 ms sooner than slow, and down cannot be reached at all.
        assertSame(fast, find(fast, slow, down));
    }

    @Test
    void refusesWhenNoConnectionIsAvailable() {
        // No connections at all gives an IllegalArgumentException. Two unreachable ones only need
        // to fail with some RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> find());
        assertThrows(RuntimeException.class, () -> find(remote(closedPort, "a"), remote(closedPort, "b")));
    }
}
