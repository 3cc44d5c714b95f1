/*
 * Runs one in-app flow end to end under Robolectric. A local backend serves an empty config and a
 * native popup campaign with a dismiss action and a rating widget. The SDK is started once, before
 * the first test, which then waits until the popup's root view is on an activity. Later tests read
 * that shared static state: the synced campaign meta, the shown popup with its impression and
 * stats, the rating bar's tints, and, last, dismissing it and showing the campaign again on a
 * second activity.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.facade.InAppFacade;
import app.helper.JobSteps;
import app.model.SdkInstance;
import app.models.CampaignEntity;

import backend.BackendStandIn;

import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar;

import initialisation.InitConfig;

import org.json.JSONArray;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testing.SdkStart;

/**
 * Tests run in name order because they share one started SDK and one shown popup. The dismiss test
 * sorts last, so every earlier test still sees the popup on screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InAppShowTest {
    /**
     * Sent to the backend as app_id and passed again to showInApp in the last test.
     */
    private static final String APP_ID = "INAPP_SHOW";
    /**
     * View id of the in-app's root view, used to find the popup on an activity's decor view.
     */
    private static final int ROOT_VIEW_ID = 20000;
    /**
     * These are static because JUnit makes a new test instance for each method while the SDK and
     * popup must last across all of them.
     */
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    private static Activity activity;
    // Built with the first activity, so that it belongs to the application the SDK started in.
    private static ActivityController<InAppHtmlTest.HostActivity> next;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // The popup's single action has the name dismiss, which the last test triggers through the
        // OK button.
        JSONObject popup = Campaigns.nativePopup("popup", "POP_UP", new JSONArray().put(new JSONObject().put("name", "dismiss")));
        // Adds rating widget 4 with a height and a colour of (250, 180, 0), which the tint test
        // expects on the filled stars.
        popup.getJSONObject("widgets").put("4", new JSONObject().put("id", 4).put("type", "RATING")
                .put("style", new JSONObject().put("real_height", 24).put("color", Campaigns.color(250, 180, 0))));
        // The widget only shows once container 1 lists it through a reference to widgets/4.
        popup.getJSONObject("containers").getJSONObject("1").getJSONArray("widgets")
                .put(new JSONObject().put("type", "widget").put("_ref", "#/widgets/4"));
        backend.putCampaign("popup", Campaigns.served(Campaigns.meta("popup"), popup));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        // Only the first test to run starts the SDK; the null check makes later tests reuse it and
        // the shown popup.
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The second activity is only built here and is set up in the last test, after the
            // popup has been dismissed.
            next = Robolectric.buildActivity(InAppHtmlTest.HostActivity.class);
            // Blocks until the popup's root view is attached, so every test starts with the popup
            // already shown.
            SdkStart.await(() -> activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID) != null);
        }
    }

    @Test
    public void appOpenSyncsTheCampaignMetaIntoStorage() throws Exception {
        BackendStandIn.Received metaCall = null;
        // Keeps the last request made to the live-campaigns path, if there were several.
        for (BackendStandIn.Received received : backend.received()) {
            if ("v3/campaigns/inapp/live".equals(received.path)) {
                metaCall = received;
            }
        }
        assertNotNull(metaCall);
        assertEquals(APP_ID, new JSONObject(metaCall.body).getJSONObject("query_params").getString("app_id"));
        CampaignEntity stored = InAppInstanceProvider.getRepository(context, sdkInstance).getCampaign("popup");
        assertEquals("ACTIVE", stored.status);
        assertEquals("popup", InAppInstanceProvider.getCache(sdkInstance).generalCampaigns.get(0).campaignId);
    }

    @Test
    public void eligibleNativePopupIsShownOnTheCurrentActivityAndItsImpressionStored() {
        View shown = activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID);
        assertSame(activity.getWindow().getDecorView(), shown.getParent());
        assertTrue(InAppModuleManager.isInAppVisible());
        assertTrue(InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("popup"));
        // The impression count is written in the background, so the test waits for it to reach 1.
        SdkStart.await(() -> InAppInstanceProvider.getRepository(context, sdkInstance).getCampaign("popup").state.showCount == 1);
        assertTrue(InAppInstanceProvider.getRepository(context, sdkInstance).getLastShownTime() > 0);
        // The app open shows it once: no second attempt fails on it, and no test events are kept
        // or sent outside a test session.
        JobSteps.drain(sdkInstance);
        ShadowLooper.idleMainLooper();
        InAppInstanceProvider.getTestInAppHelper(sdkInstance).flushEvents();
        InAppInstanceProvider.getCoreController(sdkInstance).writeStatsToStorage(context);
        // The stored stats and every request body are joined into one string, so each search
        // covers both storage and traffic.
        StringBuilder stats = new StringBuilder(InAppInstanceProvider.getRepository(context, sdkInstance).getStats().toString());
        for (BackendStandIn.Received received : backend.received()) {
            stats.append(received.body);
        }
        assertFalse(stats.toString().contains("IMP_ANTR_CMP_VISB"));
        assertFalse(stats.toString().contains("TEST_INAPP_EVENTS"));
    }

    @Test
    public void eligibleNativePopupsRatingBarTintsItsEmptyStarsApartFromTheFilledOnes() {
        // A widget's view id is its id (4) plus 30000.
        MoERatingBar stars = activity.getWindow().getDecorView().findViewById(30004);
        // The filled-star tint is a single-colour list, so its default colour is the tint itself.
        int filled = stars.getProgressTintList().getDefaultColor();
        assertEquals(Color.rgb(250, 180, 0), filled);
        // MoERatingBar.setColor gives the empty stars the same colour at alpha 0x4D, so the
        // background default differs from the filled colour.
        assertNotEquals(filled, stars.getProgressBackgroundTintList().getDefaultColor());
    }

    @Test
    public void theDismissedInAppLeavesTheNextActivityFreeForAnEligibleCampaign() {
        // Clicking the popup's OK text runs its dismiss action.
        InAppActionsTest.withText(activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID), "OK").performClick();
        assertFalse(InAppModuleManager.isInAppVisible());
        assertFalse(InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("popup"));

        // Set up only now, so the new activity resumes with no in-app visible.
        Activity second = next.setup().get();
        // Asks the SDK to show an eligible in-app for this app id on the current activity.
        InAppFacade.getInstance().showInApp(context, APP_ID);

        // Passes once the popup's root view appears on the second activity.
        SdkStart.await(() -> second.getWindow().getDecorView().findViewById(ROOT_VIEW_ID) != null);
    }
}
