package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.AttributeBundle;
import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;

import backend.BackendStandIn;

import initialisation.InitConfig;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("CORE_JOBS", "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void trackedEventReachesTheBackendInABatch() throws Exception {
        InitConfig initConfig = new InitConfig("CORE_JOBS");
        SdkInstance sdkInstance = SdkStart.start(backend, initConfig);
        Context context = RuntimeEnvironment.getApplication();
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute("shoes", "item");
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false, () ->
                SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "PURCHASE", attributes)));
        SessionWorkScheduler.syncData(context, sdkInstance, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, false);
        SdkStart.await(() -> !backend.reports("CORE_JOBS").isEmpty());
        JSONObject report = backend.reports("CORE_JOBS").get(0);
        JSONObject event = report.getJSONArray("viewsInfo").getJSONObject(0);
        assertEquals("PURCHASE", event.getString("EVENT_ACTION"));
        assertEquals("shoes", new JSONObject(event.getString("EVENT_ATTRS")).getString("item"));
        assertEquals(1, report.getJSONObject("meta").getLong("b_num"));
    }
}
