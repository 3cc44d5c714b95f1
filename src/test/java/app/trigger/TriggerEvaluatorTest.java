/*
 * Drives the in-app trigger evaluator end to end. Campaigns with a primary and an optional
 * secondary event condition are handed to it on the SDK instance's task queue, events are tracked
 * through the core instance, and a Recorder listener captures which campaigns triggered and which
 * failed, and why. Stored path rows, read back through the storage helper, show progress such as
 * the primary event time. One backend serves configs for two workspaces: the TRIGGER_RULES
 * instance starts once and is shared by most tests, so campaign ids differ between tests to keep
 * their paths apart, while the first test starts its own TRIGGER_MAIN instance.
 */
package app.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.AttributeBundle;
import android.content.Context;

import app.campaign.CampaignPathManager;
import app.internal.SdkInstanceCaches;
import app.model.EventData;
import app.model.SdkInstance;

import backend.BackendStandIn;

import campaign.CampaignNode;
import campaign.ExpiryReason;
import campaign.TriggerCampaignEntity;

import inapp.CampaignEvaluationListener;

import initialisation.InitConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import modules.Module;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.WorkManagerHelper;

import testing.SdkStart;
import triggers.TriggerEvaluators;

@RunWith(RobolectricTestRunner.class)
public class TriggerEvaluatorTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Fixed once at class load, a day ahead, so campaigns given it cannot expire during the run.
     */
    private static final long EXPIRY = System.currentTimeMillis() + DAY;
    private static BackendStandIn backend;
    /**
     * Static so that one SDK instance serves every test in the class; it is created lazily in
     * startSdk.
     */
    private static SdkInstance shared;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Concurrent maps, because the evaluator may call back on another thread while the test thread
     * polls these maps through SdkStart.await.
     */
    static final class Recorder implements CampaignEvaluationListener {
        final Map<String, EventData> triggered = new ConcurrentHashMap<>();
        final Map<String, ExpiryReason> failed = new ConcurrentHashMap<>();

        @Override
        public void onCampaignEvaluationSuccess(Map campaigns) {
            triggered.putAll(campaigns);
        }

        @Override
        public void onCampaignEvaluationFailed(ExpiryReason reason, Set<String> campaignIds) {
            // Every id in the set is stored with the same reason.
            for (String id : campaignIds) {
                failed.put(id, reason);
            }
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Both workspaces get an empty config on the same data center.
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("TRIGGER_MAIN", "{}");
        backend.putConfig("TRIGGER_RULES", "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void startSdk() {
        // Checked against null because JUnit builds a new test object per test, while the static
        // field outlives it.
        if (shared == null) {
            shared = SdkStart.start(backend, new InitConfig("TRIGGER_RULES"));
        }
    }

    private void track(SdkInstance sdkInstance, String name, String key, Object value) {
        // A null key tracks the event with no attributes; otherwise the single attribute is added
        // with the value passed before the key.
        AttributeBundle attributes = new AttributeBundle(2);
        if (key != null) {
            attributes.addAttribute(value, key);
        }
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes);
    }

    /** Hands the campaigns to the evaluator from the instance's task queue, as a module's job does, and waits for the queue. */
    private void hand(SdkInstance sdkInstance, Recorder recorder, TriggerCampaignEntity... campaigns) {
        CampaignEvaluator evaluator = TriggerEvaluators.get(context, sdkInstance, Module.IN_APP);
        // Arrays.asList keeps the order in which the campaigns were passed.
        sdkInstance.taskHandler.submitRunnable(() -> evaluator.updateCampaignsForEvaluation(Arrays.asList(campaigns), recorder));
        drain(sdkInstance);
    }

    /** Waits until the work queued on the instance's task queue so far has run. */
    private static void drain(SdkInstance sdkInstance) {
        AtomicBoolean done = new AtomicBoolean();
        // The flag is set only once this runnable is reached in the queue.
        sdkInstance.taskHandler.submitRunnable(() -> done.set(true));
        SdkStart.await(done::get);
    }

    private static JSONObject condition(String event, JSONObject attributes, boolean executed) throws Exception {
        // For example, condition("VIEW", null, true) gives {included_filters: {filter_operator:
        // "and", filters: [{action_name: "VIEW", executed: true}]}}.
        JSONObject filter = new JSONObject().put("action_name", event).put("executed", executed);
        if (attributes != null) {
            filter.put("attributes", attributes);
        }
        return new JSONObject().put("included_filters", new JSONObject().put("filter_operator", "and").put("filters", new JSONArray().put(filter)));
    }

    private static JSONObject trigger(String primary, String secondary, boolean secondaryExecuted) throws Exception {
        // The primary condition always requires the event to have happened; a secondary with
        // secondaryExecuted false instead requires that the event did not happen, as in the
        // ABANDON test.
        JSONObject trigger = new JSONObject().put("primary_condition", condition(primary, null, true));
        return secondary == null ? trigger : trigger.put("secondary_condition", condition(secondary, null, secondaryExecuted));
    }

    private static TriggerCampaignEntity campaign(String id, JSONObject trigger, long expiry, long wait) {
        // Every campaign here is an in-app one, built with -1L and null for the remaining
        // constructor arguments.
        return new TriggerCampaignEntity(id, Module.IN_APP, trigger, -1L, expiry, wait, null);
    }

    private Map<String, TriggerCampaignEntity> stored(SdkInstance sdkInstance) {
        // A LinkedHashMap keeps the order in which the storage returns rows, which the first test
        // compares as a list.
        Map<String, TriggerCampaignEntity> rows = new java.util.LinkedHashMap<>();
        for (TriggerCampaignEntity entity : NetworkRequestConfigSerializer.createStorageHelper(context, sdkInstance).getActiveCampaignsPathInfo(Module.IN_APP)) {
            rows.put(entity.campaignId, entity);
        }
        return rows;
    }

    @Test
    public void trackedEventsTriggerOnThePrimaryEventAndOnTheSecondaryWithinTheWaitButNotAfterExpiry() throws Exception {
        // A fresh instance, so that its storage holds only this test's three campaigns when the
        // final key list is checked.
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("TRIGGER_MAIN"));
        Recorder recorder = new Recorder();
        // EXPIRING expires 200 ms after it is built, unlike the other two, which expire a day
        // ahead.
        hand(sdkInstance, recorder,
                campaign("PRIMARY", trigger("VIEW", null, true), EXPIRY, 60_000L),
                campaign("SECONDARY", trigger("CART", "PAY", true), EXPIRY, 60_000L),
                campaign("EXPIRING", trigger("OPEN", null, true), System.currentTimeMillis() + 200, 60_000L));

        track(sdkInstance, "VIEW", null, null);
        // Triggering happens asynchronously, so the test polls instead of draining once.
        SdkStart.await(() -> recorder.triggered.containsKey("PRIMARY"));
        assertEquals("VIEW", recorder.triggered.get("PRIMARY").eventName);

        // CART with item=shoes satisfies SECONDARY's primary condition; after the queue drains,
        // nothing has triggered yet, but the stored row now records a primary event time.
        track(sdkInstance, "CART", "item", "shoes");
        drain(sdkInstance);
        assertFalse(recorder.triggered.containsKey("SECONDARY"));
        assertTrue(stored(sdkInstance).get("SECONDARY").primaryEventTime > 0);

        // PAY completes the path; the reported EventData carries the CART event's attribute
        // "shoes", and the stored primary time goes back to -1 so the path can start over.
        track(sdkInstance, "PAY", null, null);
        SdkStart.await(() -> recorder.triggered.containsKey("SECONDARY"));
        assertEquals("shoes", recorder.triggered.get("SECONDARY").attributes.getString("item"));
        assertEquals(-1L, stored(sdkInstance).get("SECONDARY").primaryEventTime);

        // Sleeping 250 ms passes EXPIRING's 200 ms expiry, so OPEN reports CAMPAIGN_EXPIRED
        // instead of triggering, and the row is removed, leaving PRIMARY and SECONDARY in stored
        // order.
        Thread.sleep(250);
        track(sdkInstance, "OPEN", null, null);
        SdkStart.await(() -> recorder.failed.containsKey("EXPIRING"));
        assertEquals(ExpiryReason.CAMPAIGN_EXPIRED, recorder.failed.get("EXPIRING"));
        assertFalse(recorder.triggered.containsKey("EXPIRING"));
        assertEquals(Arrays.asList("PRIMARY", "SECONDARY"), new ArrayList<>(stored(sdkInstance).keySet()));
    }

    @Test
    public void aStoredPathKeepsItsProgressAndIsResetWhenTheWaitForTheSecondaryEventHasPassed() throws Exception {
        JSONObject trigger = trigger("LOGIN", "SHARE", true);
        // The first node yielded by the set's iterator is marked executed, and the row is saved
        // with a primary time two minutes old and a wait of 1_000L. When SHARE arrives, that wait
        // has long passed.
        Set<CampaignNode> nodes = new CampaignPathManager(shared).buildCampaignTriggeredPath(trigger);
        nodes.iterator().next().executed = true;
        long twoMinutesAgo = System.currentTimeMillis() - 120_000L;
        NetworkRequestConfigSerializer.createStorageHelper(context, shared).saveCampaign(
                new CampaignPathInfo("WAITED", Module.IN_APP, trigger, EXPIRY, 1_000L, nodes, twoMinutesAgo, new EventData("LOGIN", new JSONObject(), twoMinutesAgo)));
        Recorder recorder = new Recorder();
        // Handing a campaign with the same id keeps the progress already stored for it.
        hand(shared, recorder, campaign("WAITED", trigger, EXPIRY, 1_000L));

        track(shared, "SHARE", null, null);

        SdkStart.await(() -> recorder.failed.containsKey("WAITED"));
        assertEquals(ExpiryReason.SECONDARY_PATH_TIME_EXPIRED, recorder.failed.get("WAITED"));
        assertFalse(recorder.triggered.containsKey("WAITED"));
        // After SECONDARY_PATH_TIME_EXPIRED, the stored primary time is reset to -1.
        assertEquals(-1L, stored(shared).get("WAITED").primaryEventTime);
    }

    @Test
    public void aHasNotExecutedPathTriggersFromItsJobOnlyWhenTheEventStayedAway() throws Exception {
        Recorder recorder = new Recorder();
        // The secondary executed flag is false and the wait is 300L; the work tag identifies the
        // job scheduled for this campaign.
        hand(shared, recorder, campaign("ABANDON", trigger("BROWSE", "BUY", false), EXPIRY, 300L));
        String tag = com.bumptech.glide.JobTags.workTag(shared, "ABANDON");

        // BUY follows BROWSE within the wait. The test then waits until the job's work is no
        // longer pending and drains again, so that anything the job queued has run before checking
        // that nothing triggered.
        track(shared, "BROWSE", null, null);
        track(shared, "BUY", null, null);
        drain(shared);
        SdkStart.await(() -> !WorkManagerHelper.getInstance(context).hasPendingWork(tag));
        drain(shared);
        assertFalse(recorder.triggered.containsKey("ABANDON"));

        // This time BUY stays away, so the job triggers, reporting the second BROWSE event's
        // attribute page=shoes.
        track(shared, "BROWSE", "page", "shoes");
        SdkStart.await(() -> recorder.triggered.containsKey("ABANDON"));
        assertEquals("shoes", recorder.triggered.get("ABANDON").attributes.getString("page"));
    }

    @Test
    public void anEventWhoseAttributesFailTheNodeConditionReportsTheFailureAndDoesNotTrigger() throws Exception {
        // A single attribute filter: price, read as a double, must be greater than 100.
        JSONObject priceOver100 = new JSONObject().put("filter_operator", "and").put("filters", new JSONArray()
                .put(new JSONObject().put("name", "price").put("data_type", "double").put("operator", "greaterThan").put("value", 100)));
        JSONObject trigger = new JSONObject().put("primary_condition", condition("ORDER", priceOver100, true));
        Recorder recorder = new Recorder();
        hand(shared, recorder, campaign("BIG_ORDER", trigger, EXPIRY, 60_000L));

        // A price of 50 fails the node condition and reports CONDITION_FAILED, yet the campaign
        // stays in place, since an ORDER with 150 still triggers it.
        track(shared, "ORDER", "price", 50);
        SdkStart.await(() -> recorder.failed.containsKey("BIG_ORDER"));
        assertEquals(ExpiryReason.CONDITION_FAILED, recorder.failed.get("BIG_ORDER"));
        assertFalse(recorder.triggered.containsKey("BIG_ORDER"));

        track(shared, "ORDER", "price", 150);
        SdkStart.await(() -> recorder.triggered.containsKey("BIG_ORDER"));
    }

    @Test
    public void campaignsNoLongerHandedAndAllPathsOnDeleteAreRemovedAndLaterEventsWaitForNewPaths() throws Exception {
        // The evaluator is fetched up front so that the test can call deleteAllCampaignPaths and
        // inspect its repository.
        CampaignEvaluator evaluator = TriggerEvaluators.get(context, shared, Module.IN_APP);
        Recorder recorder = new Recorder();
        hand(shared, recorder, campaign("KEPT", trigger("SEARCH", null, true), EXPIRY, 60_000L),
                campaign("DROPPED", trigger("SCROLL", null, true), EXPIRY, 60_000L));
        // Handing a list without DROPPED removes DROPPED's stored row, so a later SCROLL no longer
        // triggers it.
        hand(shared, recorder, campaign("KEPT", trigger("SEARCH", null, true), EXPIRY, 60_000L));
        assertEquals(Arrays.asList("KEPT"), new ArrayList<>(stored(shared).keySet()));
        track(shared, "SCROLL", null, null);
        drain(shared);
        assertFalse(recorder.triggered.containsKey("DROPPED"));

        // Once every path is deleted, SEARCH finds none; it is kept as one pending in-app event
        // instead of being dropped.
        evaluator.deleteAllCampaignPaths();
        assertTrue(stored(shared).isEmpty());
        track(shared, "SEARCH", null, null);
        drain(shared);
        assertFalse(recorder.triggered.containsKey("KEPT"));
        assertEquals(1, evaluator.campaignRepository.evaluationStates.get(Module.IN_APP).pendingEvents.size());

        // Handing KEPT again evaluates the pending SEARCH, so KEPT triggers without another
        // tracked event.
        hand(shared, recorder, campaign("KEPT", trigger("SEARCH", null, true), EXPIRY, 60_000L));
        SdkStart.await(() -> recorder.triggered.containsKey("KEPT"));
        assertEquals("SEARCH", recorder.triggered.get("KEPT").eventName);
    }
}
