/*
 * Robolectric tests of session handling. Each test starts an SDK instance against a local backend,
 * tracks events through JobSteps, and checks the SessionHandler's current session. They also check
 * the session and source meta that a flushed report batch carries. Instances are cached per app id
 * for the whole class, so tests that share SESSION_SOURCE also share one instance and its session
 * state.
 */
package analytics.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import app.batch.data.BatchSource;
import app.helper.AnalyticsHelper;
import app.helper.JobSteps;
import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.session.UserSession;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.util.HashMap;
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
public class SessionJobsTest {
    /**
     * Keyed by app id, so a second test with the same id reuses the instance already started and
     * sees the state the earlier test left.
     */
    private static final Map<String, SdkInstance> instances = new HashMap<>();
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // Configs are put before any test runs; instances start only later, in instance().
        for (String appId : new String[]{"SESSION_START", "SESSION_RULES", "SESSION_SOURCE"}) {
            backend.putConfig(appId, "{\"s_i_d\":1}");
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static SdkInstance instance(String appId) {
        // computeIfAbsent starts the SDK only on the first request for an app id.
        return instances.computeIfAbsent(appId, id -> SdkStart.start(backend, new InitConfig(id)));
    }

    private static SessionHandler sessions(SdkInstance sdkInstance) {
        return SdkInstanceCaches.getSessionHandler(RuntimeEnvironment.getApplication(), sdkInstance);
    }

    private static JSONObject meta(String appId, String eventName) throws Exception {
        // Finds the reported batch for this app id and event name and returns its meta object.
        return JobSteps.reportWith(backend, appId, eventName).getJSONObject("meta");
    }

    @Test
    public void firstInteractiveEventStartsASessionThatItsBatchCarries() throws Exception {
        SdkInstance sdkInstance = instance("SESSION_START");
        JobSteps.track(sdkInstance, "VIEW", true);
        JobSteps.flush(sdkInstance);
        UserSession session = sessions(sdkInstance).session;
        // After the flush, the batch records the id of the session that the handler holds.
        assertEquals(session.sessionId, meta("SESSION_START", "VIEW").getJSONObject("session").getString("session_id"));
    }

    @Test
    public void interactiveEventsExtendTheSessionUntilItsTimeoutPasses() throws Exception {
        SdkInstance sdkInstance = instance("SESSION_RULES");
        // The sleeps below are sized against this 1000 ms timeout: 20 ms stays inside it and 1100
        // ms passes it.
        assertEquals(1000L, sdkInstance.stateConfig.sessionConfig.sessionTimeout);
        JobSteps.track(sdkInstance, "NON_INTERACTIVE", false);
        AnalyticsHelper.setUserAttribute(RuntimeEnvironment.getApplication(), "first_name", "Ana", "SESSION_RULES");
        // Queued jobs run before the check, so a null session shows that neither a non-interactive
        // event nor a user attribute starts a session.
        JobSteps.drain(sdkInstance);
        assertNull(sessions(sdkInstance).session);

        JobSteps.track(sdkInstance, "FIRST", true);
        UserSession first = sessions(sdkInstance).session;
        long started = first.getLastInteractionTime();
        // The pause makes the second interaction time differ from the first.
        Thread.sleep(20);
        JobSteps.track(sdkInstance, "SECOND", true);
        // An interactive event within the timeout keeps the same session object and only moves its
        // last interaction time forward.
        assertSame(first, sessions(sdkInstance).session);
        assertTrue(first.getLastInteractionTime() > started);

        Thread.sleep(1100);
        // 1100 ms exceeds the 1000 ms timeout, so this event starts a new session.
        JobSteps.track(sdkInstance, "AFTER_TIMEOUT", true);
        UserSession next = sessions(sdkInstance).session;
        assertNotEquals(first.sessionId, next.sessionId);
        JobSteps.flush(sdkInstance);
        // Each event keeps the session it was tracked in, even though the flush happens after the
        // new session began.
        assertEquals(first.sessionId, meta("SESSION_RULES", "SECOND").getJSONObject("session").getString("session_id"));
        assertEquals(next.sessionId, meta("SESSION_RULES", "AFTER_TIMEOUT").getJSONObject("session").getString("session_id"));
    }

    @Test
    public void aNewTrafficSourceStartsANewSession() throws Exception {
        SdkInstance sdkInstance = instance("SESSION_SOURCE");
        PushActionHandler sources = new PushActionHandler(sdkInstance, 0);
        Bundle extras = new Bundle();
        extras.putString("utm_source", "push");
        extras.putString("utm_campaign", "sale");
        sessions(sdkInstance).onNotificationClicked(sources.buildPayloadFromExtras(extras));
        UserSession fromPush = sessions(sdkInstance).session;
        JobSteps.track(sdkInstance, "FROM_PUSH", true);

        sessions(sdkInstance).onNotificationClicked(sources.buildPayloadFromExtras(extras));
        // Clicking again with the same source keeps the current session.
        assertSame(fromPush, sessions(sdkInstance).session);
        // A different source, here a link, replaces the session.
        sessions(sdkInstance).onNotificationClicked(sources.buildPayloadFromUri(Uri.parse("app://shop?utm_source=news")));
        UserSession fromLink = sessions(sdkInstance).session;
        assertNotEquals(fromPush.sessionId, fromLink.sessionId);
        JobSteps.track(sdkInstance, "FROM_LINK", true);
        JobSteps.flush(sdkInstance);

        // utm_source becomes source and utm_campaign becomes campaign_name in the batch's first
        // source entry.
        JSONObject pushSource = meta("SESSION_SOURCE", "FROM_PUSH").getJSONArray("source").getJSONObject(0);
        assertEquals("push", pushSource.getString("source"));
        assertEquals("sale", pushSource.getString("campaign_name"));
        JSONObject linkMeta = meta("SESSION_SOURCE", "FROM_LINK");
        assertEquals(fromLink.sessionId, linkMeta.getJSONObject("session").getString("session_id"));
        // A link source records the full uri as source_url.
        assertEquals("app://shop?utm_source=news", linkMeta.getJSONArray("source").getJSONObject(0).getString("source_url"));
    }

    @Test
    public void aSessionWithoutSourceTakesTheFirstSourceWithinThreeSeconds() {
        SdkInstance sdkInstance = instance("SESSION_SOURCE");
        SessionHandler handler = sessions(sdkInstance);
        // A null source creates a session that has no source.
        handler.createNewSession(RuntimeEnvironment.getApplication(), null);
        UserSession session = handler.session;
        BatchSource source = new PushActionHandler(sdkInstance, 0).buildPayloadFromUri(Uri.parse("app://shop?utm_medium=mail"));
        handler.onNotificationClicked(source);
        // The source arriving right after creation is attached to the current session instead of
        // starting a new one.
        assertSame(session, handler.session);
        assertEquals(source, session.source);
    }

    @Test
    public void sourceBuildersPreferUtmKeysOverShortOnes() {
        PushActionHandler sources = new PushActionHandler(instance("SESSION_SOURCE"), 0);
        BatchSource fromUri = sources.buildPayloadFromUri(Uri.parse("app://shop?source=short&utm_source=long&medium=mail&id=7&term=shoes&content=banner"));
        // utm_source wins over source. medium, id, term and content come from the short keys
        // because no utm key is given, and with no campaign key the campaign name stays null.
        assertEquals("long", fromUri.source);
        assertEquals("mail", fromUri.medium);
        assertEquals("7", fromUri.campaignId);
        assertEquals("shoes", fromUri.term);
        assertEquals("banner", fromUri.content);
        assertNull(fromUri.campaignName);
        Bundle extras = new Bundle();
        extras.putString("campaign", "short");
        extras.putString("utm_campaign", "long");
        BatchSource fromExtras = sources.buildPayloadFromExtras(extras);
        // Both keys are taken as campaign keys, leaving no source url and nothing in extras.
        assertEquals("long", fromExtras.campaignName);
        assertNull(fromExtras.sourceUrl);
        assertTrue(fromExtras.extras.isEmpty());
    }
}
