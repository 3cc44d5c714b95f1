/*
 * Drives the user and device attribute jobs against one BackendStandIn shared by the class.
 * SdkInstances are cached per app id in a static map, so tests naming the same id share one
 * instance and the reports the backend keeps for it. Assertions therefore pick values out of those
 * reports by event and attribute name.
 */
package app.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import initialisation.InitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private static final Map<String, SdkInstance> instances = new HashMap<>();
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // b_uid_r holds the pattern that the unique-id test expects to be refused.
        backend.putConfig("USER_ATTRIBUTES", "{\"b_uid_r\":[\"guest-.*\"]}");
        backend.putConfig("DEVICE_ATTRIBUTES", "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static SdkInstance instance(String appId) {
        // computeIfAbsent starts an instance only the first time an app id is asked for; later
        // calls reuse it.
        return instances.computeIfAbsent(appId, id -> SdkStart.start(backend, new InitConfig(id)));
    }

    /**
     * Collects one attribute's values from every received event of that name. EVENT_ATTRS arrives
     * as a JSON string, so it is parsed before lookup; events without the attribute are skipped.
     */
    private static List<String> attributeValues(String appId, String eventName, String attribute) throws Exception {
        List<String> values = new ArrayList<>();
        for (JSONObject event : JobSteps.events(backend, appId, eventName)) {
            JSONObject attributes = new JSONObject(event.getString("EVENT_ATTRS"));
            if (attributes.has(attribute)) {
                values.add(attributes.getString(attribute));
            }
        }
        return values;
    }

    @Test
    public void userAttributeReachesTheBackendInABatch() throws Exception {
        SdkInstance sdkInstance = instance("USER_ATTRIBUTES");
        AnalyticsHelper.setUserAttribute(RuntimeEnvironment.getApplication(), "first_name", "Ana", "USER_ATTRIBUTES");
        JobSteps.flush(sdkInstance);
        assertEquals(List.of("Ana"), attributeValues("USER_ATTRIBUTES", "EVENT_ACTION_USER_ATTRIBUTE", "first_name"));
    }

    @Test
    public void uniqueIdIsKeptAndSentWhileABlankOrBlackListedOneIsRefused() throws Exception {
        SdkInstance sdkInstance = instance("USER_ATTRIBUTES");
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", "user-1", "USER_ATTRIBUTES");
        AnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", " ", "USER_ATTRIBUTES");
        // A valid id, a blank one, then one matching the pattern: only the first is expected to be
        // sent and kept in the preferences.
        AnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", "guest-7", "USER_ATTRIBUTES");
        JobSteps.flush(sdkInstance);
        assertEquals(List.of("user-1"), attributeValues("USER_ATTRIBUTES", "EVENT_ACTION_USER_ATTRIBUTE", "USER_ATTRIBUTE_UNIQUE_ID"));
        assertEquals("user-1", SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor.preferences
                .getString("user_attribute_unique_id", null));
    }

    @Test
    public void deviceTypeIsSentOnceAsANonInteractiveDeviceAttribute() throws Exception {
        SdkInstance sdkInstance = instance("DEVICE_ATTRIBUTES");
        Context context = RuntimeEnvironment.getApplication();
        PushActionHandler handler = new PushActionHandler(sdkInstance, 0);
        handler.trackDeviceType(context);
        // Calling twice is expected to yield a single DEVICE_ATTRIBUTES event, sent with N_I_E set
        // to 1.
        handler.trackDeviceType(context);
        JobSteps.flush(sdkInstance);
        List<JSONObject> events = JobSteps.events(backend, "DEVICE_ATTRIBUTES", "DEVICE_ATTRIBUTES");
        assertEquals(1, events.size());
        assertEquals("MOBILE", new JSONObject(events.get(0).getString("EVENT_ATTRS")).getString("deviceType"));
        assertEquals(1, events.get(0).getInt("N_I_E"));
    }

    @Test
    public void adIdAndLimitAdTrackingAreSentAsUserAttributesOnlyWhenChanged() throws Exception {
        SdkInstance sdkInstance = instance("DEVICE_ATTRIBUTES");
        Context context = RuntimeEnvironment.getApplication();
        // Ad-id tracking is turned on in the preferences before the sync runs.
        SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor.preferences.putBoolean("is_gaid_tracking_enabled", true);
        AdvertisingIdClient.setInfo("ad-1", true);
        PushActionHandler handler = new PushActionHandler(sdkInstance, 0);
        handler.syncAdvertisingIds(context);
        // The second sync sees unchanged values, so each attribute is expected exactly once; the
        // flag set to true is sent as "1".
        handler.syncAdvertisingIds(context);
        JobSteps.flush(sdkInstance);
        assertEquals(List.of("ad-1"), attributeValues("DEVICE_ATTRIBUTES", "EVENT_ACTION_USER_ATTRIBUTE", "MOE_GAID"));
        assertEquals(List.of("1"), attributeValues("DEVICE_ATTRIBUTES", "EVENT_ACTION_USER_ATTRIBUTE", "MOE_ISLAT"));
    }

    @Test
    public void featuresUsageReachesTheBackendWithTheNextBatch() throws Exception {
        SdkInstance sdkInstance = instance("USER_ATTRIBUTES");
        JobSteps.track(sdkInstance, "USAGE_CARRIER", true);
        JobSteps.flush(sdkInstance);
        List<String> sources = new ArrayList<>();
        // Scans every report for featuresUsage metadata and expects exactly one, with source_code.
        for (JSONObject report : backend.reports("USER_ATTRIBUTES")) {
            JSONObject usage = report.getJSONObject("meta").optJSONObject("featuresUsage");
            if (usage != null) {
                sources.add(usage.getString("initialisationConfigSource"));
            }
        }
        assertEquals(List.of("source_code"), sources);
    }
}
