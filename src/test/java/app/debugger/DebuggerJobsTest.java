/*
 * Drives the debugger screen through Robolectric against a backend started once for the class,
 * with one SDK instance shared by all tests. openScreen launches the activity with an app id and a
 * log level and waits until the view model has left LOADING and the status text shows the same
 * status. The tests compare the view model, the stored debugger log config and the session id kept
 * in preferences. Opening enables logging for 120 minutes, disabling clears the session, extending
 * moves the expiry with a new session, and reopening keeps a running session but renews a lapsed
 * one.
 */
package app.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;
import app.res.R;
import app.sync.SdkTask;

import backend.BackendStandIn;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

import config.DebuggerLogConfig;

import initialisation.InitConfig;

import java.text.DateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.PreferenceEditor;

import state.DebuggerStatus;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class DebuggerJobsTest {
    private static final String APP_ID = "DEBUGGER_JOBS";
    /**
     * 120 minutes in milliseconds: 120 * 60 * 1000 = 7,200,000.
     */
    private static final long SESSION_MILLIS = 120 * 60 * 1000L;
    private static BackendStandIn backend;
    /**
     * Static, so the SDK starts once and every later test reuses the same instance and its
     * preferences.
     */
    private static SdkInstance sdkInstance;
    private MoEDebuggerActivity activity;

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
        // Starts the instance only for the first test to run.
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
        }
        // Removing the stored config means each test's first openScreen finds no running session
        // left by an earlier test.
        preferences().removeKey("core_debugger_log_config");
    }

    private DebuggerViewModel openScreen(int logLevel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoEDebuggerActivity.class)
                .putExtra("appId", APP_ID).putExtra("logLevel", logLevel);
        // Only create() runs, so the activity is created but not resumed.
        activity = Robolectric.buildActivity(MoEDebuggerActivity.class, intent).create().get();
        DebuggerViewModel viewModel = activity.viewModel;
        // The wait checks both that the status has loaded and that the status text ends with it,
        // so the assertions see a rendered screen.
        SdkStart.await(() -> viewModel.debuggerStatus.e != DebuggerStatus.LOADING && shown(R.id.debugger_status).endsWith("" + viewModel.debuggerStatus.e));
        return viewModel;
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PreferenceEditor preferences() {
        // Goes through the controller's repository, the same preferences the session id is stored
        // in.
        return SdkInstanceCaches.getController(RuntimeEnvironment.getApplication(), sdkInstance).repository.storageHolder.preferences;
    }

    private DebuggerLogConfig storedConfig() {
        return SdkInstanceCaches.getController(RuntimeEnvironment.getApplication(), sdkInstance).repository.getDebuggerLogConfig();
    }

    private String sessionId() {
        return preferences().getString("sdk_debugger_session_id", null);
    }

    @Test
    public void openingTheScreenTurnsLoggingOnAtItsLevelFor120Minutes() {
        long start = System.currentTimeMillis();
        DebuggerViewModel viewModel = openScreen(4);

        assertEquals(DebuggerStatus.ENABLED, viewModel.debuggerStatus.e);
        DebuggerLogConfig stored = storedConfig();
        assertEquals(4, stored.level);
        assertTrue(stored.isLoggingEnabled);
        // The expiry must lie between start plus 120 minutes and now plus 120 minutes, which
        // brackets the moment it was set.
        assertTrue(stored.expiryTime >= start + SESSION_MILLIS && stored.expiryTime <= System.currentTimeMillis() + SESSION_MILLIS);
        assertEquals(stored, viewModel.logConfig.e);
        // A session id is digits, a dash, then 36 characters of lowercase hex and dashes.
        assertTrue(sessionId().matches("\\d+-[0-9a-f-]{36}"));
        // The instance's log settings change after the screen has loaded, so the test waits for
        // level 4 to be enabled.
        SdkStart.await(() -> sdkInstance.stateConfig.logSettings.isEnabled && sdkInstance.stateConfig.logSettings.level == 4);
        // The view model's sync state holds a positive Long once logging is on.
        assertTrue((Long) viewModel.syncStateData.e > 0);

        assertEquals("Status: ENABLED", shown(R.id.debugger_status));
        assertEquals("Log level: 4", shown(R.id.debugger_log_level));
        // The expiry text uses the default locale's date-time format.
        assertEquals("Expires: " + DateFormat.getDateTimeInstance().format(new Date(stored.expiryTime)), shown(R.id.debugger_expiry));

        activity.findViewById(R.id.debugger_disable).performClick();
        SdkStart.await(() -> shown(R.id.debugger_status).equals("Status: DISABLED"));
        // Disabling stores level 3, logging off and expiry -1, and removes the session id.
        assertEquals(new DebuggerLogConfig(3, false, -1L), viewModel.logConfig.e);
        assertFalse(storedConfig().isLoggingEnabled);
        assertNull(sessionId());
    }

    @Test
    public void loggedLinesAreUploadedAndExtendingMovesTheExpiryAndStartsANewSession() throws Exception {
        DebuggerViewModel viewModel = openScreen(5);
        // Runs an SdkTask, and the wait ends once the backend holds any logs for this app id.
        new SdkTask(RuntimeEnvironment.getApplication(), 2).run();
        SdkStart.await(() -> !backend.logs(APP_ID).isEmpty());
        long expiry = storedConfig().expiryTime;
        String session = sessionId();
        // The sleep lets the clock move on, so the extended expiry can be strictly later even at
        // millisecond resolution.
        Thread.sleep(5);

        activity.findViewById(R.id.debugger_extend).performClick();
        // Extending starts a new session id, moves the expiry later and keeps logging on, and the
        // view model shows the stored config.
        SdkStart.await(() -> !session.equals(sessionId()));
        assertTrue(storedConfig().expiryTime > expiry);
        assertEquals(storedConfig(), viewModel.logConfig.e);
        assertTrue(storedConfig().isLoggingEnabled);
    }

    @Test
    public void loadingKeepsARunningSessionAndRenewsALapsedOne() {
        openScreen(4);
        String session = sessionId();
        DebuggerLogConfig running = storedConfig();

        // Reopening at level 2 while a session runs keeps the level-4 config and the same session
        // id.
        DebuggerViewModel reopened = openScreen(2);
        assertEquals(DebuggerStatus.ENABLED, reopened.debuggerStatus.e);
        assertEquals(running, reopened.logConfig.e);
        assertEquals(session, sessionId());
        // Extending keeps the running level 4 and replaces the session id.
        activity.findViewById(R.id.debugger_extend).performClick();
        SdkStart.await(() -> !session.equals(sessionId()));
        assertEquals(4, storedConfig().level);
        String extended = sessionId();

        SdkInstanceCaches.getController(RuntimeEnvironment.getApplication(), sdkInstance)
                .saveDebuggerLogConfig(new DebuggerLogConfig(4, true, System.currentTimeMillis() - 1));
        // Reopening at level 2 now enables a new session at that level with a future expiry and a
        // new session id.
        DebuggerViewModel lapsed = openScreen(2);
        assertTrue(storedConfig().expiryTime > System.currentTimeMillis());
        assertEquals(2, storedConfig().level);
        assertEquals(DebuggerStatus.ENABLED, lapsed.debuggerStatus.e);
        assertNotEquals(extended, sessionId());
    }
}
