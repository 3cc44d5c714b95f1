/*
 * Robolectric test that the SDK holds tracked events under the config served for BATCH_SIZE and
 * sends them together once a third event is tracked. After two events and a half-second pause, no
 * report may contain the second one. The third event is then awaited, and the first must have been
 * sent by that point.
 */
package app.tasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.AttributeBundle;
import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class BatchSizeFlushTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("BATCH_SIZE", "{\"e_b_c\":3}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void theEventThatReachesTheBatchSizeSendsTheStoredEvents() throws Exception {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("BATCH_SIZE"));
        Context context = RuntimeEnvironment.getApplication();
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "FIRST", new AttributeBundle(2));
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "SECOND", new AttributeBundle(2));
        // The fixed pause only shows that no send happened within that window. It gives an early
        // send time to appear before the check.
        Thread.sleep(500);
        assertFalse(backend.reports("BATCH_SIZE").toString().contains("\"SECOND\""));

        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "THIRD", new AttributeBundle(2));

        SdkStart.await(() -> backend.reports("BATCH_SIZE").toString().contains("\"THIRD\""));
        // FIRST being present once THIRD arrives shows that the stored events went out in the send
        // the third event triggered.
        assertTrue(backend.reports("BATCH_SIZE").toString().contains("\"FIRST\""));
    }
}
