/*
 * Runs WorkTask against a WorkerWrapper whose Processor holds one pending RUNNING work record, and
 * checks the service intents started. The first call starts ACTION_START_FOREGROUND and then
 * ACTION_NOTIFY with the notification id and the spec's generation, moves the record into
 * foregroundWorkers and holds a wake lock. A second call only notifies and keeps the same lock.
 * Once the spec has SUCCEEDED, the call throws IllegalStateException and starts nothing.
 */
package app.work2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.PowerManager;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import processing.Processor;
import processing.WorkRecord;
import work.ForegroundInfo;
import work.WorkSpec;

@RunWith(RobolectricTestRunner.class)
public class WorkForegroundCopyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPendingWorkMovesToTheForegroundAndItsNotificationIsUpdated() {
        WorkerWrapper wrapper = new WorkerWrapper(new Processor(app));
        UUID id = UUID.randomUUID();
        // The 2 passed here is what the notify intent later reports as KEY_GENERATION.
        WorkSpec spec = new WorkSpec(id.toString(), 2);
        spec.state = WorkSpec.State.RUNNING;
        // The spec and its record are put straight into the maps that WorkTask reads, without
        // running a real worker.
        wrapper.workSpecs.specs.put(spec.id, spec);
        WorkRecord record = new WorkRecord(spec);
        wrapper.processor.pendingWorkers.put(spec.id, record);
        // The 5 is the id that the notify intent carries as KEY_NOTIFICATION_ID.
        ForegroundInfo info = new ForegroundInfo(5, new Notification(), 0);

        // invoke returns null on success; its effects are read from the intents the shadow
        // application recorded, in order.
        assertNull(new WorkTask(wrapper, id, info, app, 0).invoke());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_START_FOREGROUND", start.getAction());
        assertEquals(spec.id, start.getStringExtra("KEY_WORKSPEC_ID"));
        Intent notify = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_NOTIFY", notify.getAction());
        assertEquals(5, notify.getIntExtra("KEY_NOTIFICATION_ID", 0));
        assertEquals(2, notify.getIntExtra("KEY_GENERATION", 0));
        assertSame(record, wrapper.processor.foregroundWorkers.get(spec.id));
        PowerManager.WakeLock wakeLock = wrapper.processor.wakeLock;
        assertTrue(wakeLock.isHeld());

        // Repeated for work already in the foreground: only a notify intent follows, and the held
        // wake lock is reused.
        new WorkTask(wrapper, id, info, app, 0).invoke();
        assertEquals("ACTION_NOTIFY", shadowOf(app).getNextStartedService().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        assertSame(wakeLock, wrapper.processor.wakeLock);

        spec.state = WorkSpec.State.SUCCEEDED;
        try {
            new WorkTask(wrapper, id, info, app, 0).invoke();
            fail();
        } catch (IllegalStateException expected) {
            // Nothing may have been started before the exception.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }
}
