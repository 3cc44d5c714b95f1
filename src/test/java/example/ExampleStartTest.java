// Runs the example host under Robolectric against the backend stand-in on loopback and prints
// what the SDK does while it starts (README: Start).
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleStartTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(ExampleApplication.WORKSPACE_ID, "{\"b_e\":[\"EXAMPLE_BLOCKED\"],\"e_b_c\":40}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void exampleHostInitialisesTheSdkAgainstTheStandIn() throws Exception {
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId(ExampleApplication.WORKSPACE_ID);
        assertNotNull(sdkInstance);
        System.out.println("Example: instance registered for " + sdkInstance.instanceMeta.appId);
        for (int i = 0; i < 400 && (backend.devices(ExampleApplication.WORKSPACE_ID).isEmpty() || ExampleApplication.initialisedOn == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled);
        assertSame(Looper.getMainLooper().getThread(), ExampleApplication.initialisedOn);
        assertEquals(Set.of("EXAMPLE_BLOCKED"), sdkInstance.stateConfig.dataTrackingConfig.blockedEvents);
        assertEquals(40, sdkInstance.stateConfig.dataTrackingConfig.batchSize);
        assertEquals(1, backend.devices(ExampleApplication.WORKSPACE_ID).size());
        for (BackendStandIn.Received received : backend.received()) {
            System.out.println("Example: the backend stand-in got " + received.method + " /" + received.path);
        }
    }
}
