/*
 * Runs the SDK's logout and data-tracking opt-out jobs against one BackendStandIn, started for the
 * whole class and holding a config per app id. Each test starts its own SdkInstance with SdkStart
 * and drives it through JobSteps. It then checks what the backend received and what the instance
 * stored.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.support.CampaignInfo;
import app.internal.PushActionHandler;
import app.internal.SdkInstanceCaches;
import app.listener.LogoutData;
import app.model.SdkInstance;
import app.session.UserSession;
import app.tasks.TaskEvent;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class LogoutJobsTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig("LOGOUT", "{}");
        // w_e lists CONSENT_GIVEN, which the opt-out test expects to be sent even after opting
        // out.
        backend.putConfig("OPT_OUT", "{\"w_e\":[\"CONSENT_GIVEN\"]}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * Takes the moe_user_id of the first report whose viewsInfo contains the event.
     */
    private static String userIdOfReportWith(String appId, String eventName) throws Exception {
        return JobSteps.reportWith(backend, appId, eventName).getJSONObject("identifiers").getString("moe_user_id");
    }

    @Test
    public void logoutSendsTheUsersDataThenStartsANewUser() throws Exception {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("LOGOUT"));
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<LogoutData> told = new AtomicReference<>();
        // The listener is added before logout; its value turns non-null once logout reports back,
        // and the test waits on that.
        SdkInstanceCaches.getCacheForInstance(sdkInstance).logoutListeners.add((session.LogoutRequest) told::set);
        AnalyticsHelper.setUserAttribute(context, "USER_ATTRIBUTE_UNIQUE_ID", "user-1", "LOGOUT");
        JobSteps.track(sdkInstance, "PURCHASE", true);
        // The session is captured now so its id can be compared after logout.
        UserSession sessionBefore = SdkInstanceCaches.getSessionHandler(context, sdkInstance).session;

        // Logout is submitted on the instance's own task queue, like the SDK's other jobs.
        sdkInstance.taskHandler.submit(new TaskEvent("LOGOUT_USER", false, () -> new PushActionHandler(sdkInstance, 0).logout(context, false)));
        SdkStart.await(() -> told.get() != null);

        assertEquals("LOGOUT", ((CampaignInfo) told.get().accountMeta).appId);
        List<JSONObject> logouts = JobSteps.events(backend, "LOGOUT", "MOE_LOGOUT");
        assertEquals(1, logouts.size());
        assertEquals("{}", logouts.get(0).getString("EVENT_ATTRS"));
        String userBefore = userIdOfReportWith("LOGOUT", "MOE_LOGOUT");
        // MOE_LOGOUT and PURCHASE went out under the same user id, so the old user's data was sent
        // before the reset.
        assertEquals(userBefore, userIdOfReportWith("LOGOUT", "PURCHASE"));
        // The stored unique id is cleared by logout.
        assertNull(SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor.preferences
                .getString("user_attribute_unique_id", null));
        UserSession sessionAfter = SdkInstanceCaches.getSessionHandler(context, sdkInstance).session;
        assertNotNull(sessionAfter);
        assertNotEquals(sessionBefore.sessionId, sessionAfter.sessionId);

        JobSteps.track(sdkInstance, "AFTER_LOGOUT", true);
        JobSteps.flush(sdkInstance);
        // Events after logout carry a different user id, and PURCHASE still appears only once, so
        // the later flush does not resend it.
        assertNotEquals(userBefore, userIdOfReportWith("LOGOUT", "AFTER_LOGOUT"));
        assertEquals(1, JobSteps.events(backend, "LOGOUT", "PURCHASE").size());
    }

    @Test
    public void dataTrackingOptOutIsSentToTheBackendAndStopsNewEventsButWhiteListedOnes() throws Exception {
        SdkInstance sdkInstance = SdkStart.start(backend, new InitConfig("OPT_OUT"));
        Context context = RuntimeEnvironment.getApplication();
        JobSteps.track(sdkInstance, "BEFORE_OPT_OUT", false);
        // The opted-out flag is stored first, because updateOptOutStatus reports the stored state.
        SdkInstanceCaches.getController(context, sdkInstance).repository.storeDataTrackingOptedOut(true);

        new PushActionHandler(sdkInstance, 0).updateOptOutStatus(context);
        // Waits until the backend holds a second device record, the one this call produced.
        SdkStart.await(() -> backend.devices("OPT_OUT").size() == 2);
        JobSteps.track(sdkInstance, "AFTER_OPT_OUT", true);
        JobSteps.track(sdkInstance, "CONSENT_GIVEN", true);
        JobSteps.flush(sdkInstance);

        JSONObject deviceAdd = backend.devices("OPT_OUT").get(1);
        assertTrue(deviceAdd.getJSONObject("meta").getJSONObject("dev_pref").getBoolean("e_t_p"));
        // The opt-out record sets e_t_p and sends an empty device_info.
        assertEquals(0, deviceAdd.getJSONObject("device_info").length());
        assertEquals(1, JobSteps.events(backend, "OPT_OUT", "BEFORE_OPT_OUT").size());
        // AFTER_OPT_OUT is dropped, while CONSENT_GIVEN, listed in w_e, still reaches the backend.
        assertTrue(JobSteps.events(backend, "OPT_OUT", "AFTER_OPT_OUT").isEmpty());
        assertEquals(1, JobSteps.events(backend, "OPT_OUT", "CONSENT_GIVEN").size());
        assertTrue(JobSteps.reportWith(backend, "OPT_OUT", "CONSENT_GIVEN").getJSONObject("meta").getJSONObject("dev_pref").getBoolean("e_t_p"));
    }
}
