/*
 * Starts the SDK against a test backend whose config for app id MODULES is an empty JSON object,
 * then checks the static module handlers. The geofence and debugger handlers must hold their
 * implementation classes, while the RttInitializer and PelroTroLoader handlers stay null.
 */
package app.module;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.debugger2.DebuggerManager;
import app.geofence.GeofenceLoader;
import app.model.SdkInstance;
import app.pelrotro.PelroTroLoader;

import backend.BackendStandIn;

import com.moengage.geofence.internal.GeofenceHandlerImpl;
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl;

import initialisation.InitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtt.RttInitializer;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class ModuleLoadersTest {
    @Test
    public void theStartSetsUpPresentModulesAndSkipsAbsentOnes() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1")) {
            backend.putConfig("MODULES", "{}");
            SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("MODULES"));

            // The test polls until the geofence implementation lists this instance, so the handler
            // checks below run only after module setup has reached it.
            SdkStart.await(() -> GeofenceHandlerImpl.initialised.contains(sdkInstance));
            assertTrue(GeofenceLoader.handler instanceof GeofenceHandlerImpl);
            assertNull(RttInitializer.handler);
            assertNull(PelroTroLoader.handler);
            assertTrue(DebuggerManager.lazyInstance instanceof SDKDebuggerHandlerImpl);
        }
    }
}
