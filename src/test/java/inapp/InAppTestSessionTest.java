/*
 * Checks that a push payload marked as a test in-app opens a test session. The SDK fetches the
 * draft campaign from the backend's test endpoint, shows it on the activity and stores a session
 * holding its campaign id. The SDK and activity start once in openApp and are kept in static
 * fields.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.model.SdkInstance;
import app.push.notify.PushHelper;

import backend.BackendStandIn;

import initialisation.InitConfig;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class InAppTestSessionTest {
    private static final String APP_ID = "INAPP_TEST_SESSION";
    private static final int ROOT_VIEW_ID = 20000;
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    private static Activity activity;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // Registered only as a test campaign; the path check at the end confirms it was fetched
        // through the test endpoint.
        backend.putTestCampaign("draft", Campaigns.nativePopup("draft", "POP_UP", null));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }
    }

    @Test
    public void aTestPayloadStartsATestSessionAndShowsTheDraftCampaign() throws Exception {
        Bundle payload = new Bundle();
        // moe_inapp carries a JSON string with the campaign id, the test flag and a test version,
        // and moe_app_id matches APP_ID.
        payload.putString("moe_inapp", new JSONObject().put("cid", "draft").put("isTest", true).put("test_inapp_version", "2").toString());
        payload.putString("moe_app_id", APP_ID);
        payload.putString("moe_cid_attr", "{\"sent_time\":\"1700000000\"}");

        // The payload is handed to the push handler directly, and what follows runs
        // asynchronously, hence the wait.
        new PushHelper().handlePushPayload(context, payload);

        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID) != null);
        assertTrue(InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("draft"));
        assertEquals("draft", InAppInstanceProvider.getRepository(context, sdkInstance).getSession().campaignId);
        // Matched by prefix, so anything after the campaign id in the path still counts as the
        // fetch.
        boolean fetched = false;
        for (BackendStandIn.Received received : backend.received()) {
            fetched |= received.path.startsWith("v3/campaigns/inapp/test/draft");
        }
        assertTrue(fetched);
    }
}
