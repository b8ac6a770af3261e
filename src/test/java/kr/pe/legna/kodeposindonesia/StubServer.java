/*
 * Routes the app's plain HTTP through a JVM-wide proxy setting, so requests to any host reach the
 * stub that PostcodeServer starts on a free port, or fail when the port is closed.
 */
package kr.pe.legna.kodeposindonesia;

import app.address.AddressSearch;

import java.io.IOException;
import java.net.ServerSocket;

import postcode.PostcodeServer;

/**
 * Points the app's HTTP proxy at the stub postcode server, or at a closed port.
 */
public final class StubServer {

    private static int port;

    public static void use() throws IOException {
        // Starts the stub once per JVM and reuses its port afterwards; a port of 0 means the stub
        // has not started yet.
        if (port == 0) {
            port = PostcodeServer.start().getAddress().getPort();
        }
        proxyTo(port);
    }

    public static void unreachable() throws IOException {
        // Binds a free port and closes it at once, so later connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
    }

    private static void proxyTo(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        // Pooled connections still lead to the old proxy, so they are dropped to make the new
        // setting apply to the next request.
        AddressSearch.httpClient.connectionPool().evictAll();
    }
}
