/*
 * Checks RemoteConfig in two phases against a local HTTP server that holds its reply on a latch:
 * first the value from the saved file, with defaults for missing keys, then, once released, the
 * fetched value in memory and in the file.
 */
package base.commons.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String[] INTERVAL = {"Data", "InterstitialShowInterval"};

    @Test
    public void localCopyIsReadThenTheFetchedOneIsUsedAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File localFile = new File(app.getFilesDir(), "conf.bs");
        FileWriter local = new FileWriter(localFile);
        local.write("{\"Data\":{\"InterstitialShowInterval\":5}}");
        local.close();

        final CountDownLatch reply = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/conf.bs", exchange -> {
            try {
                // Blocking here keeps the fetched 7 from arriving before the local 5 is checked;
                // after ten seconds it replies anyway.
                reply.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] body = "{\"Data\":{\"InterstitialShowInterval\":7}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RemoteConfig config = RemoteConfig.getInstance();
            config.init(app, "conf.bs", "http://127.0.0.1:" + server.getAddress().getPort() + "/conf.bs");
            assertEquals(5, config.getInt(1000, INTERVAL));
            // A missing last key and a missing parent object both give the default.
            assertEquals(1000, config.getInt(1000, new String[]{"Data", "Missing"}));
            assertEquals(1000, config.getInt(1000, new String[]{"Missing", "InterstitialShowInterval"}));

            reply.countDown();
            // Polls up to 100 times 50 ms, about five seconds, since the swap happens on
            // RemoteConfig's own thread.
            for (int i = 0; i < 100 && config.getInt(1000, INTERVAL) != 7; i++) {
                Thread.sleep(50);
            }
            assertEquals(7, config.getInt(1000, INTERVAL));
            // The fetched reply is saved before it is swapped in, so the file already holds 7
            // here.
            assertTrue(new String(Files.readAllBytes(localFile.toPath()), "UTF-8").contains("7"));
        } finally {
            server.stop(0);
        }
    }
}
