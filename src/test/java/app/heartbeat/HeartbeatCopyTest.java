/*
 * Checks heartbeat bookkeeping in two ways. A HeartbeatController is built by ComponentFactoryImpl
 * from a hand-filled PushModuleHolder; it records heartbeats, then returns them as one gzipped,
 * URL-safe Base64 JSON payload and empties its store. PreferenceUpdater is also run directly to
 * show how a date moves between agents and how the stored count is capped.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import app.core.AppHandle;
import app.dispatch.PushModuleHolder;
import app.dispatch.QualifiedKey;
import app.platform.UserAgentSource;
import app.prefs.PreferenceKey;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatCopyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void heartbeatsAreStoredAndSentAsOneGzippedPayload() throws Exception {
        // The same QualifiedKey is given to the factory and bound to Runnable::run, so background
        // work runs on the calling thread and the payload task has finished by the time it is
        // read.
        QualifiedKey background = new QualifiedKey(Object.class, Executor.class);
        PushModuleHolder container = new PushModuleHolder();
        container.instances.put(Context.class, context);
        container.instances.put(AppHandle.class, new AppHandle("app-key"));
        container.instances.put(UserAgentSource.class, (UserAgentSource) () -> "fire-core/21.0.0");
        container.sets.put(Logger2.class, Collections.singleton(new Object()));
        container.qualified.put(background, (Executor) Runnable::run);
        HeartbeatController controller = (HeartbeatController) new ComponentFactoryImpl(background, 0).create(container);

        // The first and second calls on the same day are expected to return different codes, 3
        // then 1.
        assertEquals(3, controller.getHeartbeatCode());
        assertEquals(1, controller.getHeartbeatCode());
        controller.flushHeartbeats();
        String today = HeartbeatStore.formatDate(System.currentTimeMillis());
        String payload = (String) controller.getPayloadTask().getResult();
        // Decoding mirrors the encoding: URL-safe Base64 with no wrapping or padding, then gunzip.
        byte[] json = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))).readAllBytes();
        assertEquals("{\"heartbeats\":[{\"agent\":\"fire-core\\/21.0.0\",\"dates\":[\"" + today + "\"]}],\"version\":\"2\"}",
                new String(json, StandardCharsets.UTF_8));
        // Fetching the payload clears the store.
        assertEquals(Collections.emptyList(), ((HeartbeatStore) controller.store.get()).loadAll());
    }

    @Test
    public void aDateMovesToTheLatestAgentAndTheThirtiethDropsTheOldest() {
        HeartbeatStore store = new HeartbeatStore(context, "k");
        PreferenceKey first = new PreferenceKey("agent-1");
        PreferenceKey second = new PreferenceKey("agent-2");
        new PreferenceUpdater(store, "2024-01-01", "agent-1", first).invoke(store.prefs);
        // Storing the same date for agent-2 removes it from agent-1's set. The count stays 1
        // because the date is stored only once.
        new PreferenceUpdater(store, "2024-01-01", "agent-2", second).invoke(store.prefs);
        assertNull(store.prefs.get(first));
        assertEquals(Collections.singleton("2024-01-01"), store.prefs.get(second));
        assertEquals(1L, store.prefs.get(HeartbeatStore.countKey));

        // Forcing the count to 29 makes the next new date the thirtieth, and agent-2 is then
        // expected to keep only the newest date.
        store.prefs.set(HeartbeatStore.countKey, 29L);
        new PreferenceUpdater(store, "2024-01-02", "agent-2", second).invoke(store.prefs);
        assertEquals(Collections.singleton("2024-01-02"), store.prefs.get(second));
    }
}
