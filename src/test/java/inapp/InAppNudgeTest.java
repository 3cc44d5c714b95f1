/*
 * Checks, on a Robolectric activity, where a minimised non-intrusive in-app served by the local
 * backend is placed, and that its slot stays taken afterwards. The backend holds one campaign
 * built by nudge. The first test to run starts the SDK, builds the activity and waits for the
 * nudge cache to fill. The static fields then carry that state to any later test, and tests run in
 * name order.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.inapp.layout.LayoutConfig;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InAppNudgeTest {
    private static final String APP_ID = "INAPP_NUDGE";
    /**
     * Id of the root view an in-app adds under the decor view; the test polls for it to know a
     * campaign is on screen.
     */
    private static final int ROOT_VIEW_ID = 20000;
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    private static Activity activity;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts the position on both the popup payload and the served metadata, and sets container "0"
     * to a MINIMISED display size, so the payload and its metadata agree on template and position.
     */
    static JSONObject nudge(String id, String position) throws Exception {
        JSONObject payload = Campaigns.nativePopup(id, "NON_INTRUSIVE", null).put("position", position);
        payload.getJSONObject("containers").getJSONObject("0").getJSONObject("style").put("display_size", "MINIMISED");
        return Campaigns.served(Campaigns.meta(id).put("template_type", "NON_INTRUSIVE").put("position", position), payload);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // Only a BOTTOM campaign is served, which is why the test expects the bottom one on screen
        // even though TOP is asked for first.
        backend.putCampaign("bottom", nudge("bottom", "BOTTOM"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        // Runs only once, because the static fields keep the SDK and activity; the wait makes sure
        // campaigns are synced before any test asks to show one.
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            SdkStart.await(() -> !InAppInstanceProvider.getCache(sdkInstance).nudgeCampaigns.isEmpty());
        }
    }

    @Test
    public void aNudgeIsShownAtTheAskedPositionAndKeepsItTaken() {
        // TOP is requested first, but the asserts below expect only the BOTTOM campaign to end up
        // on screen.
        InAppInstanceProvider.getInAppController(sdkInstance).showNudge(activity, LayoutConfig.TOP);
        InAppInstanceProvider.getInAppController(sdkInstance).showNudge(activity, LayoutConfig.BOTTOM);

        SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID) != null);
        View shown = activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID);
        // Masking with VERTICAL_GRAVITY_MASK drops horizontal gravity bits, so only the vertical
        // placement is compared.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) shown.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(Collections.singleton(LayoutConfig.BOTTOM), InAppModuleManager.nudgePositions.get(Activity.class.getName()));
        // A nudge on screen is expected not to count as a visible in-app, so this flag stays
        // false.
        assertFalse(InAppModuleManager.isInAppVisible());
        // The show count reaches the repository asynchronously, hence the wait instead of a direct
        // assert.
        SdkStart.await(() -> InAppInstanceProvider.getRepository(context, sdkInstance).getCampaign("bottom").state.showCount == 1);
        assertTrue(InAppModuleManager.isPositionUnavailable(LayoutConfig.BOTTOM, Activity.class.getName()));
    }
}
