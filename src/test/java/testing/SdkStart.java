// Starts an SDK instance the way a host does (SdkInitialiser.initialise) against the backend
// stand-in, and waits for the work that the SDK does on its own threads.
package testing;

import android.app.Application;

import app.core.support.SdkInitialiser;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public final class SdkStart {
    private SdkStart() {
    }

    /** Initialises the workspace and returns once its setup is complete and the device is registered. */
    public static SdkInstance start(BackendStandIn backend, InitConfig initConfig) {
        Application application = RuntimeEnvironment.getApplication();
        SdkInstance sdkInstance = new SdkInitialiser().initialise(initConfig, application);
        String appId = sdkInstance.initConfig.appId;
        // Setup counts as done only when the core state is enabled and the backend holds at least
        // one device for this app id.
        await(() -> SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled && !backend.devices(appId).isEmpty());
        return sdkInstance;
    }

    /** Runs the main looper until the condition holds; throws after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before the deadline, so a condition that already holds returns
        // at once without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks queued on the main looper; the sleep then gives the SDK's other
            // threads time to move on.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
