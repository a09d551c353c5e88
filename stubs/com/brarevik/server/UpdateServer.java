package com.brarevik.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Stands in for the mod's update server (ThemeTask, devMsg): a tiny HTTP server on this machine that answers "latest" with the newest build it was given and "message" with the developer's message. */
public final class UpdateServer {
    private final HttpServer server;
    private volatile String latestBuild = "";
    private volatile String message = "";

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/latest", ex -> answer(ex, latestBuild));
        server.createContext("/message", ex -> answer(ex, message));
        server.start();
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void publish(String build) {
        latestBuild = build;
    }

    public void setMessage(String text) {
        message = text;
    }

    public void stop() {
        server.stop(0);
    }
}
