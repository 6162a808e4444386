/*
 * Tests WVMediaDrmCallback against a local HTTP server that records the request body and replies
 * "licence". A key request whose server URL is empty is expected to POST its data to the licence
 * URL set on the callback and return the response body. A licence URL on port 1 of localhost,
 * where the connection is expected to fail, must raise MediaDrmCallbackException.
 */
package com.welmeren.ssplayer.managers.exoplayer.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.util.Util;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WVMediaDrmCallbackTest {

    @Test
    public void keyRequestWithoutServerUrlGoesToTheGivenLicenceUrl() throws Exception {
        // A one-element array lets the handler lambda store the body it receives.
        byte[][] received = new byte[1][];
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/licence", exchange -> {
            received[0] = Util.toByteArray(exchange.getRequestBody());
            // The declared length 7 matches the seven bytes of "licence" written next.
            exchange.sendResponseHeaders(200, 7);
            exchange.getResponseBody().write("licence".getBytes());
            exchange.close();
        });
        server.start();
        try {
            WVMediaDrmCallback callback = new WVMediaDrmCallback(new OkHttpClient());
            callback.setLicenseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/licence");
            // The key request has data {1, 2, 3} and an empty server URL, so the callback is
            // expected to use the licence URL set above.
            byte[] licence = callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{1, 2, 3}, ""));

            assertArrayEquals("licence".getBytes(), licence);
            assertArrayEquals(new byte[]{1, 2, 3}, received[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }

        WVMediaDrmCallback unreachable = new WVMediaDrmCallback(new OkHttpClient());
        unreachable.setLicenseUrl("http://127.0.0.1:1/licence");
        assertThrows(MediaDrmCallbackException.class,
                () -> unreachable.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{1}, null)));
    }
}
