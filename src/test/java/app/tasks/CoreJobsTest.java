/*
 * Robolectric tests for the SDK's core jobs against one BackendStandIn: event tracking and
 * batching, per-instance sync, the device id and device add tasks, the foreground flush, crash
 * capture and upload, and an emoji font load. The backend starts once per class with configs for
 * CORE_JOBS and CORE_OTHER. The first @Before starts the SDK instance and keeps it in a static
 * field, so every test shares its stored events, reports and handlers. sentEvents gathers
 * EVENT_ACTION names from every report received so far, which means events sent by earlier tests
 * stay visible. handedOn records what reaches the default uncaught exception handler.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.AttributeBundle;
import android.content.Context;
import android.content.ContextWrapper;

import app.internal.DeviceIdTask;
import app.internal.SdkInstanceCaches;
import app.internal.TaskRunner;
import app.model.BaseConfig;
import app.model.SdkInstance;
import app.sync.InstanceSyncTask;
import app.sync.ModuleCacheManager;
import app.sync.SdkTask;
import app.sync.SessionEventType;
import app.sync.SessionWorkScheduler;

import backend.BackendStandIn;

import initialisation.DefaultValues;
import initialisation.InitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.deviceadd.DeviceAddHandler;
import sdk.deviceadd.DeviceAddTask;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    private static final String APP_ID = "CORE_JOBS";
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    /**
     * This list is static because the handler that fills it is installed once and outlives each
     * test instance.
     */
    private static final List<Throwable> handedOn = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // The blocked-event test and the flush test rely on SPAM and CHECKOUT being listed in this
        // config.
        backend.putConfig(APP_ID, "{\"b_e\":[\"SPAM\"],\"f_e\":[\"CHECKOUT\"],\"p_f_t\":1}");
        backend.putConfig("CORE_OTHER", "{}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void startSdk() {
        // @Before runs before every test, so this null check keeps the handler installation and
        // the SDK start to the first test only.
        if (sdkInstance == null) {
            // The handler is installed before the SDK starts, and the crash test expects an
            // exception thrown on an SDK thread to end up here.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
        }
    }

    private void track(String name, Object value) {
        AttributeBundle attributes = new AttributeBundle(2);
        // The value comes first and the name second, so this stores item set to value. The batch
        // test reads it back from EVENT_ATTRS.
        attributes.addAttribute(value, "item");
        SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, name, attributes);
    }

    // Batches and sends what is stored, on this thread, the way each instance's sync job does
    // (nothing when another instance sharing the flag has synced).
    private void sync(boolean anotherInstanceSynced) {
        Ref.BooleanRef synced = new Ref.BooleanRef();
        synced.element = anotherInstanceSynced;
        // A fresh latch with count one is passed on each call, and the task runs on the calling
        // thread.
        new InstanceSyncTask(synced, sdkInstance, context, false, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, new CountDownLatch(1)).run();
    }

    private List<String> sentEvents() throws Exception {
        List<String> names = new ArrayList<>();
        // Names are collected from each report's viewsInfo array in arrival order, and duplicates
        // are kept.
        for (JSONObject report : backend.reports(APP_ID)) {
            JSONArray events = report.getJSONArray("viewsInfo");
            for (int i = 0; i < events.length(); i++) {
                names.add(events.getJSONObject(i).getString("EVENT_ACTION"));
            }
        }
        return names;
    }

    @Test
    public void trackedEventReachesTheBackendInABatch() throws Exception {
        AttributeBundle attributes = new AttributeBundle(2);
        attributes.addAttribute("shoes", "item");
        // Here the event goes through the instance's taskHandler, and syncData then asks for a
        // send. The polling wait below absorbs any delay between the two.
        sdkInstance.taskHandler.submit(new TaskEvent("TRACK_EVENT", false, () ->
                SdkInstanceCaches.getCoreInstance(sdkInstance).trackEvent(context, "PURCHASE", attributes)));
        app.sync.SessionWorkScheduler.syncData(context, sdkInstance, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, false);

        SdkStart.await(() -> {
            try {
                return sentEvents().contains("PURCHASE");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        for (JSONObject report : backend.reports(APP_ID)) {
            JSONArray events = report.getJSONArray("viewsInfo");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if ("PURCHASE".equals(event.getString("EVENT_ACTION"))) {
                    // EVENT_ATTRS holds JSON as a string, so it is parsed a second time to read
                    // item.
                    assertEquals("shoes", new JSONObject(event.getString("EVENT_ATTRS")).getString("item"));
                    // The batch that carried the event must have a positive b_num in its meta.
                    assertTrue(report.getJSONObject("meta").getLong("b_num") > 0);
                }
            }
        }
    }

    @Test
    public void blockedAndOversizedEventsAreNotSentAndNoSyncRunsOnceAnotherInstanceHasSynced() throws Exception {
        track("SPAM", "x");
        // A new char array is filled with '\0', and replace turns each of the 200,000 into 'a'.
        track("HUGE", new String(new char[200_000]).replace('\0', 'a'));
        track("ALLOWED", "x");

        // With the shared flag already set, this sync sends nothing, so ALLOWED is still missing
        // afterwards.
        sync(true);
        assertFalse(sentEvents().contains("ALLOWED"));
        // Only this sync sends. SPAM and HUGE must stay out of what it sends.
        sync(false);

        List<String> sent = sentEvents();
        assertTrue(sent.contains("ALLOWED"));
        assertFalse(sent.contains("SPAM"));
        assertFalse(sent.contains("HUGE"));
    }

    @Test
    public void flushListedEventIsSentWithoutASyncCall() {
        track("CHECKOUT", "cart");

        SdkStart.await(() -> {
            try {
                return sentEvents().contains("CHECKOUT");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aBatchThatFailedToSendIsSentByTheNextSync() throws Exception {
        // The address is saved and put back in finally because the later sync in this test and
        // other tests read the same system property.
        String address = System.getProperty("sdk.dataCenter.DATA_CENTER_1");
        track("RETRIED", "x");
        // Pointing the data center at localhost port 1 makes this send fail, and the batch must
        // stay stored for the next sync.
        System.setProperty("sdk.dataCenter.DATA_CENTER_1", "http://localhost:1");
        try {
            sync(false);
        } finally {
            System.setProperty("sdk.dataCenter.DATA_CENTER_1", address);
        }
        assertFalse(sentEvents().contains("RETRIED"));

        sync(false);

        assertTrue(sentEvents().contains("RETRIED"));
    }

    @Test
    public void anotherInstanceKeepsItsDataApart() throws Exception {
        SdkInstance other = SdkStart.start(backend, new InitConfig("CORE_OTHER"));
        track("MINE_ONLY", "x");

        // The other instance syncs first with a fresh flag, and its reports must not contain an
        // event tracked on the main instance.
        new InstanceSyncTask(new Ref.BooleanRef(), other, context, false, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, new CountDownLatch(1)).run();
        sync(false);

        assertFalse(backend.reports("CORE_OTHER").toString().contains("MINE_ONLY"));
        assertTrue(sentEvents().contains("MINE_ONLY"));
    }

    @Test
    public void deviceIdTaskReadsTheIdTheBackendKnows() throws Exception {
        DeviceIdTask task = new DeviceIdTask(context, sdkInstance);

        task.fetchDeviceId();

        SdkStart.await(() -> task.deviceId != null);
        // The device_unique_id that the backend received in the device add query params is the
        // value the task must read back.
        String registered = backend.devices(APP_ID).get(0).getJSONObject("query_params").getString("device_unique_id");
        assertEquals(registered, task.deviceId);
    }

    @Test
    public void deviceAddInProgressIsClearedWhenTheCallCannotBeMade() {
        SdkInstance blank = new SdkInstance(new BaseConfig("BLANK", false), new InitConfig("BLANK"), DefaultValues.defaultStateConfig());
        // A blank app id means the device add call cannot be made, yet the task must still clear
        // the in-progress flag.
        blank.initConfig.appId = " ";
        DeviceAddHandler blankHandler = new DeviceAddHandler(blank);
        blankHandler.deviceAddInProgress = true;
        new DeviceAddTask(blankHandler, context, 1).run();
        assertFalse(blankHandler.deviceAddInProgress);

        DeviceAddHandler failing = new DeviceAddHandler(sdkInstance);
        failing.deviceAddInProgress = true;
        // This context throws from getApplicationContext, and the flag must still end up cleared
        // when the task fails this way.
        new DeviceAddTask(failing, new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                throw new IllegalStateException("no application");
            }
        }, 1).run();
        assertFalse(failing.deviceAddInProgress);
    }

    @Test
    public void foregroundFlushRunsAtTheRemoteConfigInterval() {
        track("FLUSHED", "x");

        SessionWorkScheduler.onAppForeground(context);
        try {
            SdkStart.await(() -> backend.reports(APP_ID).toString().contains("FLUSHED"));
        } finally {
            // Shutting down the flush executor stops its scheduled work after this test, whether
            // the wait passed or failed.
            SessionWorkScheduler.scheduledExecutor.shutdownNow();
        }
    }

    @Test
    public void sdkExceptionOnAThreadIsStoredHandedOnAndUploadedWhenTheAppGoesToTheBackground() throws Exception {
        // A null Context makes the manager throw on its own thread. The NullPointerException must
        // reach the default handler and be stored as a crash.
        Thread thread = new Thread(new ModuleCacheManager((Context) null, sdkInstance, 0));
        thread.start();
        thread.join();
        assertTrue(handedOn.get(handedOn.size() - 1) instanceof NullPointerException);
        assertFalse(SdkInstanceCaches.getReportsRepository(context, sdkInstance).storage.dao.getCrashes().isEmpty());

        new SdkTask(context, 2).run();

        // The wait ends only when the backend logs hold the NullPointerException and the stored
        // crashes have been cleared.
        SdkStart.await(() -> backend.logs(APP_ID).toString().contains("java.lang.NullPointerException")
                && SdkInstanceCaches.getReportsRepository(context, sdkInstance).storage.dao.getCrashes().isEmpty());
    }

    @Test
    public void emojiFontLoadBuildsTheTypefaceFromTheFetchedFile() throws Exception {
        java.io.File font = new java.io.File(context.getCacheDir(), "emoji.ttf");
        // A short file in the cache dir serves as the font, and the test expects a Typeface built
        // from it.
        java.nio.file.Files.write(font.toPath(), new byte[]{0, 1, 0, 0});
        List<Object> results = new ArrayList<>();
        // fetchFont is overridden to return this file's Uri, so the load reads the file written
        // above.
        emojiloading.FontMetadataLoader loader = new emojiloading.FontMetadataLoader() {
            @Override
            public fonts.FontInfo fetchFont() {
                fonts.FontInfo info = new fonts.FontInfo();
                info.uri = android.net.Uri.fromFile(font);
                return info;
            }
        };
        loader.context = context;
        // Both outcomes are added to results, so a failure passed to the callback still reaches
        // the assertion.
        loader.callback = new base.CallbackBase() {
            @Override
            public void onLoaded(support.MetadataRepo repo) {
                results.add(repo.typeface);
            }

            @Override
            public void onFailed(Throwable throwable) {
                results.add(throwable);
            }
        };

        new TaskRunner(loader, 16).run();

        // results.toString() is the assertion message, so a Throwable from onFailed is shown if
        // the check fails.
        assertTrue(results.toString(), results.get(0) instanceof android.graphics.Typeface);
    }
}
