package com.mireria.speedup.captain.device.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import retrofit2.Retrofit;

public class RequestHelperTest {

    /** The config request goes to the full URL it is given (@Url) and hands back the body text. */
    @Test
    public void fetchStringReadsTheBodyOfTheGivenUrl() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cfg", exchange -> {
            byte[] body = ("{\"k\":1}" + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Retrofit retrofit = new Retrofit.Builder().baseUrl(base).build();
            assertEquals("{\"k\":1}v=2", RequestHelper.fetchString(retrofit, base + "cfg?v=2"));
        } finally {
            server.stop(0);
        }
    }
}
