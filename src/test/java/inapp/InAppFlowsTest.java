package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.facade.InAppFacade;
import app.internal.PushActionHandler;
import app.model.SdkInstance;
import app.models.SelfHandledCampaign;
import app.inapp.model.CampaignState;
import repository.InAppRepository;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.util.concurrent.atomic.AtomicReference;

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
public class InAppFlowsTest {
    private static final String APP_ID = "INAPP_FLOWS";
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // The delay keeps the scheduled future pending, so the first test still finds it not done
        // when it cancels it.
        backend.putCampaign("delayed", Campaigns.served(Campaigns.meta("delayed").put("delay", 60),
                Campaigns.nativePopup("delayed", "POP_UP", null)));
        // The self-handled payload is a JSON string that the callback is expected to receive
        // unchanged.
        backend.putCampaign("own_ui", Campaigns.served(Campaigns.meta("own_ui").put("template_type", "SELF_HANDLED"),
                new JSONObject().put("campaign_id", "own_ui").put("template_type", "SELF_HANDLED").put("inapp_type", "NATIVE")
                        .put("payload", "{\"title\":\"Sale\"}")));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            Robolectric.buildActivity(Activity.class).setup();
            SdkStart.await(() -> InAppInstanceProvider.getCache(sdkInstance).scheduledCampaigns.containsKey("delayed"));
        }
    }

    @Test
    public void aDelayedCampaignIsScheduledOnAppOpenAndItsCancelIsRecorded() throws Exception {
        DelayedInAppData scheduled = InAppInstanceProvider.getCache(sdkInstance).scheduledCampaigns.get("delayed");
        assertFalse(scheduled.scheduledFuture.isDone());

        // Cancelling must both cancel the pending future and empty the scheduled map, as the next
        // two assertions check.
        InAppInstanceProvider.getInAppController(sdkInstance).cancelAllCampaigns();

        assertTrue(scheduled.scheduledFuture.isCancelled());
        assertTrue(InAppInstanceProvider.getCache(sdkInstance).scheduledCampaigns.isEmpty());
        // Stats are written to storage first because the check below reads them back through the
        // repository.
        InAppInstanceProvider.getCoreController(sdkInstance).writeStatsToStorage(context);
        // Any stats row may hold the entry, so every row is checked and the results are ORed
        // together.
        boolean recorded = false;
        for (JSONObject row : InAppInstanceProvider.getRepository(context, sdkInstance).getStats().values()) {
            recorded |= "delayed".equals(row.getString("campaign_id")) && row.getJSONObject("stats").has(ControllerMessage.CANCELLED_BEFORE_DELAY);
        }
        assertTrue(recorded);
    }

    @Test
    public void aSelfHandledCampaignIsHandedToTheAppCallback() {
        AtomicReference<SelfHandledCampaign> delivered = new AtomicReference<>();
        // The callback is invoked asynchronously, hence the await before reading the delivered
        // campaign.
        InAppFacade.getInstance().getSelfHandledInApp(context, APP_ID, (data, campaign) -> delivered.set(campaign));

        SdkStart.await(() -> delivered.get() != null);
        assertEquals("own_ui", delivered.get().campaignId);
        assertEquals("{\"title\":\"Sale\"}", delivered.get().selfHandledPayload);
    }

    // After the reset the next user's meta is synced again (logout completed), so a campaign may
    // come back, but with a fresh show state.
    @Test
    public void logoutForgetsTheShowStateAndTheImpressionTime() {
        InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
        // Non-zero seed values (1000 and a show count of 3) make the reset to zero observable.
        repository.saveLastShownTime(1000);
        repository.updateCampaignState(new CampaignState(3, 1000, true), "own_ui");

        new PushActionHandler(sdkInstance, 0).logout(context, false);

        // Both conditions are polled because the reset completes after logout returns.
        SdkStart.await(() -> repository.getLastShownTime() == 0);
        SdkStart.await(() -> repository.getCampaign("own_ui") == null || repository.getCampaign("own_ui").state.showCount == 0);
    }
}
