/*
 * Checks which rules keep a campaign from being chosen and the failure stage each breaker is
 * stored under. It also checks that a second in-app is refused while one is visible, and that
 * stored stats are uploaded once the app goes to the background. The SDK starts once with an
 * in-app config that blocks BlockedActivity, and two static activity controllers let tests switch
 * which screen is resumed. Tests run in name order, and the first leaves main resumed, which the
 * second relies on before stopping both activities.
 */
package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.config.InAppConfig;
import app.inapp.model.CampaignState;
import app.model.SdkInstance;
import app.models.CampaignData;

import backend.BackendStandIn;

import campaign.Campaign;

import initialisation.InitConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.PushUtils;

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

import app.core.InAppPayloadParser;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InAppRulesTest {
    private static final String APP_ID = "INAPP_RULES";
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    // Activities are built in the first test's Application, the one the SDK's callbacks were registered on.
    private static ActivityController<Activity> main;
    private static ActivityController<BlockedActivity> blocked;
    private final Context context = RuntimeEnvironment.getApplication();

    public static class BlockedActivity extends Activity {
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void startSdk() {
        if (sdkInstance == null) {
            InitConfig initConfig = new InitConfig(APP_ID);
            // Lists BlockedActivity by class name as a blocked screen; this is what makes a
            // campaign chosen while it is resumed fail with BLOCKED_ON_SCREEN.
            initConfig.inApp = new InAppConfig(3, Collections.singletonList(BlockedActivity.class.getName()), false, null);
            sdkInstance = SdkStart.start(backend, initConfig);
            // BlockedActivity is set up and then paused, so main, set up next, is the resumed
            // activity by default.
            blocked = Robolectric.buildActivity(BlockedActivity.class).setup().pause();
            main = Robolectric.buildActivity(Activity.class).setup();
        }
    }

    /**
     * Gives the campaign a state with the given show count and zero/false for the rest, so only
     * the passed count can trip the show-count rule.
     */
    private static Campaign campaign(JSONObject meta, long showCount) {
        return new Campaign(meta, new CampaignState(showCount, 0, false));
    }

    // campaign id -> stages kept for the stats upload
    private Map<String, List<String>> storedStages() throws Exception {
        // Flushes the controller's stats into storage first, so getStats sees every stage recorded
        // so far.
        InAppInstanceProvider.getCoreController(sdkInstance).writeStatsToStorage(context);
        Map<String, List<String>> stages = new HashMap<>();
        // Each stored row holds campaign_id and a stats object whose keys are stage names; the
        // values are not used here.
        for (JSONObject row : InAppInstanceProvider.getRepository(context, sdkInstance).getStats().values()) {
            List<String> names = new ArrayList<>();
            row.getJSONObject("stats").keys().forEachRemaining(names::add);
            stages.put(row.getString("campaign_id"), names);
        }
        return stages;
    }

    @Test
    public void campaignsBreakingARuleAreNotChosenAndKeepTheirFailureStage() throws Exception {
        // Recording a show at the current time puts any campaign that does not ignore the global
        // delay inside that delay.
        long now = PushUtils.currentSeconds();
        InAppInstanceProvider.getRepository(context, sdkInstance).saveLastShownTime(now);
        // Each campaign breaks one rule. "expired" ended 60 seconds ago, "delayed" respects the
        // global delay right after a show, and "shown_enough" has a count of 2 and has been shown
        // 2 times. "landscape" allows only an orientation the test expects the current one not to
        // match.
        List<Campaign> campaigns = Arrays.asList(
                campaign(Campaigns.meta("expired").put("expiry_time", now - 60), 0),
                campaign(Campaigns.meta("delayed").put("ignore_global_delay", false), 0),
                campaign(Campaigns.meta("shown_enough").put("count", 2), 2),
                campaign(Campaigns.meta("landscape").put("orientations", new JSONArray().put("LANDSCAPE")), 0));

        // Null means none of the four passed every rule.
        assertNull(ShowTasksKt.chooseCampaign(context, sdkInstance, campaigns));

        // Makes BlockedActivity the resumed screen for the next choice; the swap back afterwards
        // leaves main resumed for the next test.
        main.pause();
        blocked.resume();
        assertNull(ShowTasksKt.chooseCampaign(context, sdkInstance, Collections.singletonList(campaign(Campaigns.meta("blocked"), 0))));
        blocked.pause();
        main.resume();

        // The asserts expect exactly one stage per campaign: the rule it broke.
        Map<String, List<String>> stages = storedStages();
        assertEquals(Collections.singletonList("EXPIRY"), stages.get("expired"));
        assertEquals(Collections.singletonList("GLOBAL_DELAY"), stages.get("delayed"));
        assertEquals(Collections.singletonList("MAX_COUNT"), stages.get("shown_enough"));
        assertEquals(Collections.singletonList("ORIENTATION_NOT_SUPPORTED"), stages.get("landscape"));
        assertEquals(Collections.singletonList("BLOCKED_ON_SCREEN"), stages.get("blocked"));
    }

    @Test
    public void visibleInAppBlocksAnotherAndStatsAreUploadedOnBackground() throws Exception {
        Activity activity = main.get();
        CampaignData first = InAppPayloadParser.parse(Campaigns.nativePopup("first", "POP_UP", null));
        CampaignData second = InAppPayloadParser.parse(Campaigns.nativePopup("second", "FULL_SCREEN", null));
        InAppController inAppController = InAppInstanceProvider.getInAppController(sdkInstance);

        // Displays parsed payloads directly, so the choice rules checked in the first test are not
        // applied here.
        inAppController.viewHandler.displayCampaign(context, null, first);
        // Waiting until the first is visible makes sure it is on screen before the second is
        // tried.
        SdkStart.await(() -> InAppModuleManager.isInAppVisible());
        inAppController.viewHandler.displayCampaign(context, null, second);
        // The refusal of the second shows up only in stored stats, so the wait flushes and rereads
        // them until a row for "second" appears. Checked exceptions are rethrown as AssertionError
        // because the lambda cannot throw them.
        SdkStart.await(() -> {
            try {
                return storedStages().containsKey("second");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.size());
        assertTrue(InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("first"));

        // Stopping both activities sends the app to the background, which is the upload trigger
        // this test checks.
        blocked.stop();
        main.pause().stop();
        // Empty local stats together with a non-empty upload list shows the rows were both sent
        // and then cleared.
        SdkStart.await(() -> InAppInstanceProvider.getRepository(context, sdkInstance).getStats().isEmpty() && !backend.inAppStats(APP_ID).isEmpty());
        Map<String, JSONObject> uploaded = new HashMap<>();
        // Each upload body is read as carrying its row at index 0 of its stats array, keyed here
        // by campaign id.
        for (JSONObject body : backend.inAppStats(APP_ID)) {
            JSONObject row = body.getJSONArray("stats").getJSONObject(0);
            uploaded.put(row.getString("campaign_id"), row.getJSONObject("stats"));
        }
        // The stage recorded for the refused second campaign must come through in the upload.
        assertTrue(uploaded.get("second").has("IMP_ANTR_CMP_VISB"));
    }
}
