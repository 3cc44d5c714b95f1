/*
 * Checks that a smart campaign triggered by an executed ADD_TO_CART event stays hidden after sync
 * and appears once that event is tracked. The single test starts its own SDK instance and
 * activity, waits for the trigger cache, confirms nothing is shown, then tracks the event and
 * waits for the in-app's root view.
 */
package inapp;

import static org.junit.Assert.assertNull;

import analytics.AttributeBundle;
import android.app.Activity;
import android.content.Context;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class InAppTriggeredTest {
    private static final String APP_ID = "INAPP_TRIGGERED";
    private static final int ROOT_VIEW_ID = 20000;
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // The trigger has one included filter joined with "and": ADD_TO_CART must have been
        // executed.
        JSONObject filter = new JSONObject().put("action_name", "ADD_TO_CART").put("executed", true);
        JSONObject trigger = new JSONObject().put("primary_condition", new JSONObject().put("included_filters",
                new JSONObject().put("filter_operator", "and").put("filters", new JSONArray().put(filter))));
        JSONObject meta = Campaigns.meta("smart").put("campaign_type", "smart").put("trigger", trigger);
        backend.putCampaign("smart", Campaigns.served(meta, Campaigns.nativePopup("smart", "POP_UP", null)));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void trackingTheTriggerEventShowsTheSmartInApp() {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Waiting for the trigger cache makes sure the event below is matched against a synced
        // campaign rather than racing the sync.
        SdkStart.await(() -> !InAppInstanceProvider.getCache(sdkInstance).triggerCampaigns.isEmpty());
        // Nothing is on screen before the event, so the view found at the end can only come from
        // the trigger.
        assertNull(activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID));
        Context context = RuntimeEnvironment.getApplication();

        // The event is tracked through this instance's core instance, and the in-app then shows
        // asynchronously, hence the wait below.
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "ADD_TO_CART", new AttributeBundle(2));

        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID) != null);
    }
}
