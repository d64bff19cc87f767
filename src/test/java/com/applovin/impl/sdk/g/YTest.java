/*
 * Tests a minimal subclass of y: one test checks which keys the returned body holds under each mix
 * of the settings K2, M2 and O2 and a custom user id, the other posts through a local HTTP server
 * and turns each callback into a string.
 */
package com.applovin.impl.sdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YTest {
    /** A task whose own parameter is one key and value. */
    private static class Task extends y {
        private final String key;
        private final String value;

        Task(n sdk, String key, String value) {
            super("TestTask", sdk);
            this.key = key;
            this.value = value;
        }

        @Override
        protected void a(JSONObject params) {
            JsonUtils.putString(params, key, value);
        }

        @Override
        protected String e() {
            return "echo";
        }

        @Override
        protected int f() {
            return 3;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Passes the custom user id and a map of the three flags and the base URL to n's constructor.
     */
    private static n sdk(String customUserId, boolean cuid, boolean compass, boolean applovin, String baseUrl) {
        Map<b<?>, Object> settings = new HashMap<>();
        settings.put(b.K2, cuid);
        settings.put(b.M2, compass);
        settings.put(b.O2, applovin);
        settings.put(b.BASE_URL, baseUrl);
        return new n(customUserId, settings);
    }

    @Test
    public void bodyFollowsTheFlagsWithSubclassParamsLast() {
        // Trace: K2 and M2 on, O2 off, so the body holds cuid user-1 and first's Y() as
        // compass_random_token but no applovin_random_token.
        n first = sdk("user-1", true, true, false, "");
        JSONObject body = new Task(first, "zone", "z1").g();
        assertEquals("user-1", body.optString("cuid"));
        assertEquals(first.Y(), body.optString("compass_random_token"));
        assertFalse(body.has("applovin_random_token"));
        assertEquals("z1", body.optString("zone"));
        // A subclass key equal to cuid wins with sub, so the subclass params are written after the
        // flag keys.
        assertEquals("sub", new Task(first, "cuid", "sub").g().optString("cuid"));

        n second = sdk("user-2", false, false, true, "");
        body = new Task(second, "zone", "z1").g();
        assertFalse(body.has("cuid"));
        assertFalse(body.has("compass_random_token"));
        assertEquals(second.Z(), body.optString("applovin_random_token"));
        // The same value for two tasks on one n shows the token does not change from task to task.
        assertEquals(second.Z(), new Task(second, "zone", "z1").g().optString("applovin_random_token"));

        // With every flag on, an empty custom user id still leaves cuid out.
        assertFalse(new Task(sdk("", true, true, true, ""), "zone", "z1").g().has("cuid"));
    }

    private static String post(String baseUrl, JSONObject params) throws Exception {
        final CompletableFuture<String> outcome = new CompletableFuture<>();
        // The two callback overloads are told apart by argument order: code first reports failure,
        // response first reports success; the message is left out of the string.
        new Task(sdk("", true, true, true, baseUrl), "zone", "z1").a(params, new com.applovin.impl.sdk.network.b.c<JSONObject>() {
            @Override
            public void a(int code, String message, JSONObject response) {
                outcome.complete("failure " + code + " " + response);
            }

            @Override
            public void a(JSONObject response, int code) {
                outcome.complete("success " + code + " " + response);
            }
        });
        // Waits at most ten seconds; a callback that never fires ends the test with a
        // TimeoutException.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void postReachesTheServerAndBothOutcomesReachTheCallback() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches contexts by path prefix, so any path under /ok/ reaches this handler,
        // which echoes method, content type and raw body as JSON.
        server.createContext("/ok/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            in.transferTo(received);
            byte[] reply = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"type\":\""
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\",\"body\":" + received + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.createContext("/bad/", exchange -> {
            byte[] reply = "{\"error\":\"bad\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(500, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JSONObject params = new JSONObject().put("zone", "z1");
            // The echoed body is params alone, with no token keys although every flag is on; the
            // slash in the content type prints escaped.
            assertEquals("success 200 {\"method\":\"POST\",\"type\":\"application\\/json; charset=utf-8\",\"body\":{\"zone\":\"z1\"}}",
                    post(base + "/ok/", params));
            assertEquals("failure 500 {\"error\":\"bad\"}", post(base + "/bad/", params));
            // Nothing listens on port 1 locally, so no connection is made and the failure code
            // expected is -1.
            assertTrue(post("http://127.0.0.1:1/", params).startsWith("failure -1 "));
        } finally {
            server.stop(0);
        }
    }
}
