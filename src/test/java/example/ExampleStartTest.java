// Runs the example host under Robolectric against the backend stand-in on loopback and prints
// what the SDK does while it starts (README: Start).
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.push.notify.PushHelper;

import backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import testing.SdkStart;

/**
 * Robolectric builds ExampleApplication and runs its onCreate before each test, so the SDK is
 * already initialising when a test body starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleStartTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Robolectric's captured logs, including the SDK's verbose ones, are printed to standard
        // out.
        ShadowLog.stream = System.out;
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // The workspace's config blocks EXAMPLE_BLOCKED and sets e_b_c to 40; the test asserts
        // that both reach the instance's data tracking config.
        backend.putConfig(ExampleApplication.WORKSPACE_ID, "{\"b_e\":[\"EXAMPLE_BLOCKED\"],\"e_b_c\":40}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void exampleHostInitialisesTheSdkAgainstTheStandIn() throws Exception {
        // Registered by onCreate, so it is expected to exist at once, before any waiting.
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId(ExampleApplication.WORKSPACE_ID);
        assertNotNull(sdkInstance);
        System.out.println("Example: instance registered for " + sdkInstance.instanceMeta.appId);
        // Polls at most 400 times, 50 ms apart (about 20 seconds), until the backend has a device
        // for the workspace and the initialisation listener has run. Idling the main looper each
        // round runs the tasks posted to it, where the listener is expected to run. The loop
        // itself never fails; the assertions below do.
        for (int i = 0; i < 400 && (backend.devices(ExampleApplication.WORKSPACE_ID).isEmpty() || ExampleApplication.initialisedOn == null); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled);
        // The listener must have run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), ExampleApplication.initialisedOn);
        assertEquals(Set.of("EXAMPLE_BLOCKED"), sdkInstance.stateConfig.dataTrackingConfig.blockedEvents);
        assertEquals(40, sdkInstance.stateConfig.dataTrackingConfig.batchSize);
        // Exactly one device registration reached the backend.
        assertEquals(1, backend.devices(ExampleApplication.WORKSPACE_ID).size());
        // Prints the method and path of each request the backend received.
        for (BackendStandIn.Received received : backend.received()) {
            System.out.println("Example: the backend stand-in got " + received.method + " /" + received.path);
        }
    }

    @Test
    public void aPushHandedToTheExampleWorkspaceIsShown() {
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId(ExampleApplication.WORKSPACE_ID);
        // Waits for the SDK to be enabled, since this test may run before the other one.
        SdkStart.await(() -> SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled);
        Bundle payload = new Bundle();
        payload.putString("moe_app_id", ExampleApplication.WORKSPACE_ID);
        payload.putString("gcm_notificationType", "normal notification");
        payload.putString("gcm_campaign_id", "EXAMPLE_PUSH");
        payload.putString("gcm_title", "Sale");
        payload.putString("gcm_alert", "Shoes at half price");
        // sent_epoch_time is in seconds: current millis divided by 1000.
        payload.putString("moe_cid_attr", "{\"sent_epoch_time\":" + System.currentTimeMillis() / 1000 + "}");
        Context context = RuntimeEnvironment.getApplication();
        // The payload names the example workspace in moe_app_id and is handled through PushHelper,
        // as a received push would be.
        new PushHelper().handlePushPayload(context, payload);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the tag moe_ plus the campaign id, together with the id
        // 17987.
        SdkStart.await(() -> Shadows.shadowOf(notifications).getNotification("moe_EXAMPLE_PUSH", 17987) != null);
    }
}
