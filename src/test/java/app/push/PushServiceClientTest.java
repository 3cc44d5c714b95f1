/*
 * Exercises the push-service client's helpers directly under Robolectric. These are a message
 * handler that starts a sync service or answers queries, a settings observer that reacts to Global
 * setting changes, a service connection that flushes queued messages, and job completion
 * reporting. Each test builds the object under test by hand and feeds it a message or a change
 * callback. It then checks shadow state such as started services, registered observers, messages
 * delivered through the looper and job flags.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;

import app.feedback.ScheduledJobs;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.b_2;
import com.xiaomi.push.service.q;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
public class PushServiceClientTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void assemblePushSyncIsReportedToTheServiceUntilTheRetriesRunOut() {
        // The sync intent's ext_token comes from this preference, as the fcm-token assertion below
        // shows.
        app.getSharedPreferences("mipush_extra", 0).edit().putString("ASSEMBLE_PUSH_FCM", "fcm-token").commit();
        CompressedPacket store = CompressedPacket.e(app);
        // The host's counter starts at 0 and slot 4 is marked syncing, and the intent below must
        // carry that slot.
        store.retries.put("com.host", 0);
        store.slotStatus.put(4, "syncing");
        ServiceMessageHandler handler = new ServiceMessageHandler(new DeliveryLogger(app), Looper.getMainLooper(), 0);

        // dispatchMessage runs the handler synchronously, so the started service is visible at
        // once. The message carries what 19, arg1 3 and the host as obj.
        handler.dispatchMessage(Message.obtain(handler, 19, 3, 0, "com.host"));
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals("action_assemble_push_sync", sync.getAction());
        assertEquals(4, sync.getIntExtra("ext_slot", 0));
        assertFalse(sync.getBooleanExtra("ext_is_system_push", true));
        assertEquals("fcm-token", sync.getStringExtra("ext_token"));
        // One dispatch raised the host's counter from 0 to 1.
        assertEquals(1, store.d("com.host"));

        // With the counter at 10, the same message starts no service and store.i reports false for
        // the host.
        store.retries.put("com.host", 10);
        handler.dispatchMessage(Message.obtain(handler, 19, 3, 0, "com.host"));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(store.i("com.host"));
    }

    @Test
    public void settingChangesReachThePushClient() {
        Uri provisioned = Settings.Global.getUriFor("device_provisioned");
        Settings.Global.putInt(app.getContentResolver(), "device_provisioned", 0);
        DeliveryLogger logger = new DeliveryLogger(app);
        Intent pending = new Intent("pending_register").setPackage(app.getPackageName());
        // A pending Intent is parked on the logger, and the observer must start exactly this
        // Intent once the device counts as provisioned.
        logger.i = pending;
        SettingsObserver observer = new SettingsObserver(logger, new Handler(Looper.getMainLooper()), 0);
        // Registered so the test can confirm below that the observer removes itself after acting.
        app.getContentResolver().registerContentObserver(provisioned, false, observer);

        // While device_provisioned is 0, a change starts nothing.
        observer.onChange(false);
        assertNull(shadowOf(app).getNextStartedService());
        Settings.Global.putInt(app.getContentResolver(), "device_provisioned", 1);
        observer.onChange(false);
        assertSame(pending, shadowOf(app).getNextStartedService());
        assertNull(logger.i);
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(provisioned).isEmpty());

        XMPushService service = new XMPushService();
        // This observer is built with the service and 1 instead of a logger and 0. A change then
        // queues a job of kind 24 while superPowerMode is set. Once the mode is cleared, a change
        // records a reconnect without adding a job.
        SettingsObserver powerMode = new SettingsObserver(service, null, 1);
        service.superPowerMode = true;
        powerMode.onChange(false);
        assertEquals(24, service.jobs.get(0).kind);
        service.superPowerMode = false;
        powerMode.onChange(false);
        assertEquals(Boolean.TRUE, service.lastReconnect);
        assertEquals(1, service.jobs.size());
    }

    @Test
    public void messagesTravelBetweenClientAndService() {
        List<Message> received = new ArrayList<>();
        Handler inbox = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The message is copied because the looper recycles it once handleMessage returns,
                // which would clear the stored one.
                received.add(Message.obtain(message));
            }
        };
        DeliveryLogger logger = new DeliveryLogger(app);
        // Connecting must deliver the queued message to the binder's Messenger, empty the queue,
        // clear f and leave logger.c non-null.
        logger.e.add(Message.obtain(null, 5));
        logger.f = true;
        new MessengerConnection(logger).onServiceConnected(new ComponentName(app, "PushService"), new Messenger(inbox).getBinder());
        // Messenger.send posts to inbox on the main looper, so the looper must be idled before
        // received has entries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, received.get(0).what);
        assertTrue(logger.e.isEmpty());
        assertFalse(logger.f);
        assertNotNull(logger.c);

        q.a(app).region = "Europe";
        ServiceMessageHandler service = new ServiceMessageHandler(Robolectric.setupService(XMPushService.class));
        Message query = Message.obtain(null, 18);
        // The reply goes back through replyTo and lands in the same inbox as received.get(1).
        query.replyTo = new Messenger(inbox);
        service.handleMessage(query);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, received.get(1).what);
        assertEquals("Europe", received.get(1).getData().getString("xmsf_region"));
    }

    private static JobParameters job(int id) {
        // Only the job id is set; every other argument is null, 0 or false.
        return new JobParameters(null, null, id, null, null, null, 0, false, false, false, null, null, null);
    }

    @Test
    public void aFinishedJobIsReportedToTheSchedulerAndJobOneClearsThePendingFlag() {
        b_2 service = Robolectric.setupService(b_2.class);
        ShadowJobService shadow = shadowOf(service);
        ServiceMessageHandler handler = new ServiceMessageHandler(service, Looper.getMainLooper(), 1);
        ScheduledJobs.b(true);

        // Message 2 for job 1 and message 1 for job 2 both run when the looper idles. Afterwards
        // the job is finished with no reschedule, and the pending flag is still set.
        handler.obtainMessage(2, job(1)).sendToTarget();
        handler.obtainMessage(1, job(2)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getIsJobFinished());
        assertFalse(shadow.getIsRescheduleNeeded());
        assertTrue(ScheduledJobs.pending);

        // Only message 1 for job 1 clears ScheduledJobs.pending.
        handler.obtainMessage(1, job(1)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScheduledJobs.pending);
    }
}
