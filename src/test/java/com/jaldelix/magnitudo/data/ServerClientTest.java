/*
 * Checks that the client reports the server as unavailable when nothing listens, and that no
 * quakes are stored in that case.
 */
package com.jaldelix.magnitudo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaldelix.magnitudo.TestServer;

import io.reactivex.schedulers.Schedulers;

import network.client.core.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

    @Test
    public void serverDownAnswersFalseAndStoresNothing() throws Exception {
        // The server is closed straight after creation, so the port no longer answers.
        new TestServer(TestServer.quake("us1", "USGS", 4.0, 1, "93555", 0)).close();
        assertFalse(ServerClient.obtain().isServerAvailable().blockingGet());
        // The read is subscribed on the io scheduler and blocked on, and it must find the store
        // empty.
        assertEquals(0, AnalyticsManager.getInstance().getEarthquakes().subscribeOn(Schedulers.io()).blockingGet().size());
    }
}
