/*
 * Tests HttpRequestTask and HttpRequestTaskPost against a local HttpServer that echoes each
 * request as its method, query and body, and answers 404 for /missing. Each test gives the task a
 * callback that stores its HttpResponseInfo in result, and Await polls for it while idling the
 * main looper.
 */
package com.telnorel.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {
    private HttpServer server;
    private String url;
    /**
     * A one-element array lets the callback lambdas write the response; a null slot means no
     * answer yet.
     */
    private final HttpResponseInfo[] result = new HttpResponseInfo[1];

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into url after the server
        // starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // The status is 404 only for /missing and 200 otherwise, with the body length sent up
            // front.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper on each turn so
     * callbacks posted there can run. Returns null if nothing arrived.
     */
    private HttpResponseInfo Await() throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void getGivesTheBodyAsTextAndBytes() throws Exception {
        new HttpRequestTask(info -> result[0] = info).execute(url + "/a?x=1");
        HttpResponseInfo info = Await();
        assertEquals(EHttpResponseStatus.Succeed, info.Status);
        // A GET has no body, so the echo ends with the trailing space: "GET x=1 ".
        assertEquals("GET x=1 ", info.Content);
        assertArrayEquals("GET x=1 ".getBytes(StandardCharsets.UTF_8), info.OutputStream);
    }

    @Test
    public void postSendsTheSortedFormEncodedParams() throws Exception {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("url", url + "/post");
        Map<String, String> params = new HashMap<>();
        params.put("b", "x y");
        params.put("a", "张");
        new HttpRequestTaskPost(info -> result[0] = info).execute(urlMap, params);
        // The params come out sorted by key, a before b, UTF-8 percent-encoded with spaces as +.
        // The query is null because the POST URL has none.
        assertEquals("POST null a=%E5%BC%A0&b=x+y", Await().Content);
    }

    @Test
    public void notOkAndUnreachableFail() throws Exception {
        new HttpRequestTask(info -> result[0] = info).execute(url + "/missing");
        // A 404 reports Failed with null Content.
        assertEquals(EHttpResponseStatus.Failed, Await().Status);
        assertNull(result[0].Content);
        // Cleared so Await waits for the second task; once the server is stopped, the connection
        // fails and also reports Failed.
        result[0] = null;
        server.stop(0);
        new HttpRequestTask(info -> result[0] = info).execute(url + "/a");
        assertEquals(EHttpResponseStatus.Failed, Await().Status);
    }
}
