/*
 * Drives push handling end to end under Robolectric. Payload bundles or remote-message maps go
 * into PushHelper, and the posted notifications are read back from the shadow NotificationManager
 * by tag and id. Taps are replayed by launching the activities saved in their PendingIntents.
 * Every test shares one SDK instance, started lazily in the first @Before, along with a static
 * list of custom-action payloads and a backend and image server that live for the whole class.
 * Sent events are checked by running an interaction sync and scanning the reports the backend
 * holds, and alarms by reading the shadow AlarmManager.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.model.SdkInstance;
import app.push.model.CampaignPayload;
import app.push.notify.PushHelper;
import app.push.notify.PushLocalRepository;
import app.push.notify.PushModuleRegistry;
import app.push2.PushTokenRegistrar;
import app.res.R;
import app.sync.InstanceSyncTask;
import app.sync.SessionEventType;

import backend.BackendStandIn;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;
import com.moengage.core.internal.push.PushManager;
import com.moengage.pushbase.activities.PushClickDialogTracker;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.pushbase.internal.MoEPushReceiver;
import com.moengage.pushbase.push.PushMessageListener;

import initialisation.InitConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import push.PushInstanceProvider;

import testing.MediaServer;
import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static final String APP_ID = "PUSH_JOBS";
    private static BackendStandIn backend;
    private static HttpServer images;
    private static SdkInstance sdkInstance;
    /**
     * The list is static because its listener is installed once on the shared instance. Tests
     * therefore read its last entry, not its size.
     */
    private static final List<String> customPayloads = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        // The served body is the project's large-icon PNG, and the relative path resolves against
        // the directory the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/notification_large_icon.png"));
        images = MediaServer.serve("/", png, null);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        images.stop(0);
    }

    private static String imageUrl(String name) {
        // Builds a loopback URL from the server's bound port, so any name becomes a path on the
        // image server.
        return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name;
    }

    @Before
    public void startSdk() {
        // The null check turns this @Before into a one-time start. Later tests reuse the same
        // instance, its stored campaigns and its listener.
        if (sdkInstance == null) {
            InitConfig initConfig = new InitConfig(APP_ID);
            // Supplies R.drawable.push_small_icon, which the shown notification's small icon must
            // match.
            initConfig.push.meta = new app.config.NotificationConfig(R.drawable.push_small_icon, -1, -1, false, true, true, false);
            sdkInstance = SdkStart.start(backend, initConfig);
            // Installed on the instance's cache so that a custom-action button click hands its
            // payload to customPayloads.
            PushModuleRegistry.getCache(sdkInstance).messageListener = new PushMessageListener(sdkInstance) {
                @Override
                public void handleCustomAction(Context context, String payload) {
                    customPayloads.add(payload);
                }
            };
        }
    }

    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Builds the minimal payload the tests route. The app id selects the SDK instance, the
     * campaign id becomes the notification tag, and moe_cid_attr carries the send time in whole
     * seconds (for example, 12_345 ms integer-divided by 1000 gives 12).
     */
    private static Bundle payload(String campaignId) {
        Bundle bundle = new Bundle();
        bundle.putString("moe_app_id", APP_ID);
        bundle.putString("gcm_notificationType", "normal notification");
        bundle.putString("gcm_campaign_id", campaignId);
        bundle.putString("gcm_title", "Sale");
        bundle.putString("gcm_alert", "Shoes at half price");
        bundle.putString("moe_cid_attr", "{\"sent_epoch_time\":" + System.currentTimeMillis() / 1000 + "}");
        return bundle;
    }

    private Notification show(Bundle payload) {
        // The tag is moe_ plus the campaign id, and together with id 17987 it picks out this
        // campaign's notification among the others.
        String tag = "moe_" + payload.getString("gcm_campaign_id");
        new PushHelper().handlePushPayload(context, payload);
        // The test polls instead of reading once, so a notification posted after handlePushPayload
        // returns is still found. It then reads the notification again to return it.
        SdkStart.await(() -> notifications().getNotification(tag, 17987) != null);
        return notifications().getNotification(tag, 17987);
    }

    private static Intent savedIntent(PendingIntent pendingIntent) {
        // Robolectric keeps the Intent a PendingIntent was built with, which lets tests start its
        // target directly instead of sending it.
        return Shadows.shadowOf(pendingIntent).getSavedIntent();
    }

    private List<String> sentEvents() throws Exception {
        Ref.BooleanRef synced = new Ref.BooleanRef();
        // run() is called inline on the test thread, so the sync has finished before the reports
        // are read. The BooleanRef result is ignored.
        new InstanceSyncTask(synced, sdkInstance, context, false, SessionEventType.SYNC_INTERACTION_DATA_METHOD_TRIGGERED, new CountDownLatch(1)).run();
        List<String> names = new ArrayList<>();
        // Every report the backend returns is scanned, and each viewsInfo entry adds its
        // EVENT_ACTION name.
        for (JSONObject report : backend.reports(APP_ID)) {
            JSONArray events = report.getJSONArray("viewsInfo");
            for (int i = 0; i < events.length(); i++) {
                names.add(events.getJSONObject(i).getString("EVENT_ACTION"));
            }
        }
        return names;
    }

    private void awaitEvent(String name) {
        // Each poll triggers a fresh sync, so an event tracked after the wait begins is picked up
        // on a later poll.
        SdkStart.await(() -> {
            try {
                return sentEvents().contains(name);
            } catch (Exception e) {
                // Sync or JSON failures are rethrown unchecked, so they surface from inside the
                // lambda as a test failure.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void payloadIsRoutedToItsInstanceAndShown() {
        Notification notification = show(payload("SHOWN"));

        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Shoes at half price", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.push_small_icon, notification.getSmallIcon().getResId());
        // FLAG_AUTO_CANCEL must be clear. Removal on click is checked separately in
        // clickThroughTrackerIsTrackedAndNavigates.
        assertEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
        // The content intent must open PushTracker, which the click tests launch to replay a tap.
        assertEquals(PushTracker.class.getName(), savedIntent(notification.contentIntent).getComponent().getClassName());
        PushLocalRepository repository = PushModuleRegistry.getRepository(context, sdkInstance).localRepository;
        // Storing the payload is awaited as well; getStoredPayload looks it up by campaign id.
        SdkStart.await(() -> repository.getStoredPayload("SHOWN") != null);
        awaitEvent("NOTIFICATION_RECEIVED");
    }

    @Test
    public void remoteMessageWithImageIsShownAsBigPicture() {
        // The map is filled key by key with the payload's string values, plus an image URL on the
        // test server, and is then passed to handleRemoteMessage rather than handlePushPayload.
        r.e_2 data = new r.e_2();
        Bundle payload = payload("PICTURE");
        for (String key : payload.keySet()) {
            data.put(key, payload.getString(key));
        }
        data.put("gcm_image_url", imageUrl("sale.png"));
        new PushHelper().handleRemoteMessage(context, data);
        // The wait also needs EXTRA_PICTURE, so it cannot end on a notification that lacks the
        // downloaded image.
        SdkStart.await(() -> notifications().getNotification("moe_PICTURE", 17987) != null
                && notifications().getNotification("moe_PICTURE", 17987).extras.containsKey(Notification.EXTRA_PICTURE));

        Notification notification = notifications().getNotification("moe_PICTURE", 17987);
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // With BigPictureStyle, the alert text is expected as the summary text.
        assertEquals("Shoes at half price", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
    }

    @Test
    public void payloadsForNoInstanceOrTheWrongEnvironmentAreDropped() {
        // Tests three ways a payload is dropped: an app id with no started instance, the real id
        // with _DEBUG appended, and no campaign id at all.
        Bundle unknownApp = payload("UNKNOWN_APP");
        unknownApp.putString("moe_app_id", "NO_SUCH_APP");
        Bundle debugApp = payload("DEBUG_APP");
        debugApp.putString("moe_app_id", APP_ID + "_DEBUG");
        Bundle noCampaignId = payload("NO_ID");
        noCampaignId.remove("gcm_campaign_id");
        new PushHelper().handlePushPayload(context, unknownApp);
        new PushHelper().handlePushPayload(context, debugApp);
        new PushHelper().handlePushPayload(context, noCampaignId);
        // Showing a valid campaign afterwards gives the count a point to be taken at. A size of 1
        // means none of the three earlier payloads had posted by then.
        show(payload("AFTER_DROPPED"));

        assertEquals(1, notifications().size());
    }

    @Test
    public void duplicateCampaignIsRefused() {
        show(payload("TWICE"));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The cancelAll above cleared the first posting, so a moe_TWICE notification found later
        // could only come from this repeat.
        new PushHelper().handlePushPayload(context, payload("TWICE"));
        // ONCE is awaited so the check runs after a later campaign has been shown, not straight
        // after the repeat was handed in.
        show(payload("ONCE"));

        assertNull(notifications().getNotification("moe_TWICE", 17987));
    }

    @Test
    public void clickThroughTrackerIsTrackedAndNavigates() throws Exception {
        Bundle payload = payload("CLICKED");
        // With a web URL set, the tap is expected to open it in an ACTION_VIEW intent.
        payload.putString("gcm_webUrl", "https://shop.example/sale");
        Notification notification = show(payload);

        // setup() drives the tracker through its lifecycle to resume. After that, the navigation,
        // finishing and removal of the notification are checked.
        Activity tracker = Robolectric.buildActivity(PushTracker.class, savedIntent(notification.contentIntent)).setup().get();

        Intent opened = Shadows.shadowOf(tracker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/sale", opened.getDataString());
        assertTrue(tracker.isFinishing());
        assertNull(notifications().getNotification("moe_CLICKED", 17987));
        awaitEvent("NOTIFICATION_CLICKED");
    }

    /**
     * Builds one action button whose title and id are both id. The extra arguments are key/value
     * pairs, so an odd count throws ArrayIndexOutOfBoundsException. For example, button("copy",
     * "m_copy", "value", "HALF50") gives action_title copy, action_id copy, action_tag m_copy and
     * value HALF50.
     */
    private static JSONObject button(String id, String tag, String... keysAndValues) throws Exception {
        JSONObject action = new JSONObject().put("action_title", id).put("action_id", id).put("action_tag", tag);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            action.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return action;
    }

    private Activity clickButton(Notification notification, int index) {
        Intent intent = savedIntent(notification.actions[index].actionIntent);
        // Buttons may target either tracker activity, and any component other than
        // PushClickDialogTracker is started as PushTracker.
        Class<? extends Activity> target = PushClickDialogTracker.class.getName().equals(intent.getComponent().getClassName())
                ? PushClickDialogTracker.class : PushTracker.class;
        // Returns the activity after setup() so callers can read what it started.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    @Test
    public void buttonsThatLeaveTheAppOpenTheirTarget() throws Exception {
        Bundle payload = payload("LEAVING");
        payload.putString("gcm_actions", new JSONArray()
                .put(button("nav", "m_nav", "uri", "shop://sale"))
                .put(button("share", "m_share", "content", "Look at this sale"))
                .put(button("call", "m_call", "value", " +15551234567 ")).toString());
        Notification notification = show(payload);
        assertEquals(3, notification.actions.length);

        Intent navigated = Shadows.shadowOf(clickButton(notification, 0)).getNextStartedActivity();
        assertEquals("shop://sale", navigated.getDataString());
        Intent chooser = Shadows.shadowOf(clickButton(notification, 1)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the Intent wrapped by the chooser, not on the chooser itself.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this sale", shared.getStringExtra(Intent.EXTRA_TEXT));
        Intent dial = Shadows.shadowOf(clickButton(notification, 2)).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button's value was given with surrounding spaces, and the dial URI must carry
        // it trimmed.
        assertEquals("+15551234567", dial.getData().getSchemeSpecificPart());
        awaitEvent("NOTIFICATION_CLICKED");
    }

    @Test
    public void buttonsThatActInPlaceCopyTrackAndCallBack() throws Exception {
        Bundle payload = payload("IN_PLACE");
        payload.putString("gcm_actions", new JSONArray()
                .put(button("copy", "m_copy", "value", "HALF50"))
                .put(button("track", "m_track", "track", "COUPON_SEEN", "valueOf", "HALF50"))
                .put(button("custom", "m_custom", "custom_payload", "{\"screen\":\"cart\"}")).toString());
        Notification notification = show(payload);

        // The clipboard is read right after this click, so the copy must already have happened by
        // the end of setup.
        clickButton(notification, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HALF50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clickButton(notification, 1);
        clickButton(notification, 2);
        // The last entry is checked because the static list may also hold payloads from earlier
        // tests.
        assertEquals("{\"screen\":\"cart\"}", customPayloads.get(customPayloads.size() - 1));
        // The track button carried COUPON_SEEN as its event name, with HALF50 as the value.
        awaitEvent("COUPON_SEEN");
    }

    @Test
    public void snoozeAndRemindLaterShowTheNotificationAgainAndDismissRemovesIt() throws Exception {
        Bundle payload = payload("LATER");
        // Button 0 snoozes through an alarm set directly, while button 1 opens a dialog before a
        // reminder alarm is scheduled.
        payload.putString("gcm_actions", new JSONArray()
                .put(button("snooze", "m_remind_inexact", "value", "2"))
                .put(button("remind", "m_remind_exact", "value_today", "3", "value_tomorrow", "9")).toString());
        Notification notification = show(payload);
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        clickButton(notification, 0);
        // getNextScheduledAlarm removes the alarm from the shadow's list, so the later peek sees
        // the reminder rather than the snooze.
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.getNextScheduledAlarm();
        // Only a lower bound is checked: the trigger must be more than an hour ahead.
        assertTrue(snooze.getTriggerAtMs() > System.currentTimeMillis() + 3600_000L);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Delivering the alarm's saved intent to MoEPushReceiver replays the alarm firing. The
        // notifications were cancelled first, so the wait proves the notification was shown again.
        new MoEPushReceiver().onReceive(context, savedIntent(snooze.operation));
        SdkStart.await(() -> notifications().getNotification("moe_LATER", 17987) != null);

        clickButton(notification, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking the first dialog item schedules the reminder, and peek leaves it in the shadow's
        // list.
        Shadows.shadowOf(dialog).clickOnItem(0);
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertTrue(reminder.getTriggerAtMs() > System.currentTimeMillis() + 2 * 3600_000L);
        assertEquals("MOE_ACTION_SHOW_NOTIFICATION", savedIntent(reminder.operation).getAction());

        // The dismiss action is passed as a moe_action JSON extra on top of the original payload,
        // launching PushTracker directly rather than through a button.
        Intent dismiss = new Intent(context, PushTracker.class).putExtras(payload)
                .putExtra("moe_action", "{\"actions\":[{\"name\":\"dismiss\"}]}");
        Robolectric.buildActivity(PushTracker.class, dismiss).setup();
        assertNull(notifications().getNotification("moe_LATER", 17987));
    }

    @Test
    public void permissionChangeIsTrackedOnAppOpen() throws Exception {
        // Turning notifications off and then on between two app opens gives the second open a
        // change to allowed to report.
        notifications().setNotificationsEnabled(false);
        PushManager.pushBaseHandler.onAppOpen(context);
        notifications().setNotificationsEnabled(true);
        PushManager.pushBaseHandler.onAppOpen(context);

        awaitEvent("MOE_PUSH_PERMISSION_STATE_ALLOWED");
    }

    @Test
    public void tokenFromTheTokenSourceIsStored() {
        // Both the registrar's stored token and a device call to the backend carrying this token
        // as push_id are awaited after registering.
        FirebaseMessaging.getInstance().setToken("fcm-token-1");
        PushManager.c.registerForPushToken(context);
        PushTokenRegistrar registrar = PushInstanceProvider.getRegistrar(context, sdkInstance);

        SdkStart.await(() -> "fcm-token-1".equals(registrar.getStoredToken()));
        SdkStart.await(() -> backend.devices(APP_ID).stream().anyMatch(d -> "fcm-token-1".equals(d.optJSONObject("query_params").optString("push_id"))));
    }

    @Test
    public void repostCampaignIsStoredAndReplaced() {
        Bundle payload = payload("REPOST");
        // The campaign is parsed once and stored twice with increasing times, 1000 then 2000, and
        // the title is changed between the two calls.
        CampaignPayload campaign = new app.notify.handler.PushHandler(sdkInstance, 4).parsePushPayload(payload);
        PushHelper.storeRepostCampaign(context, sdkInstance, campaign, 1000L);
        payload.putString("gcm_title", "Sale ends today");
        PushHelper.storeRepostCampaign(context, sdkInstance, campaign, 2000L);

        PushLocalRepository repository = PushModuleRegistry.getRepository(context, sdkInstance).localRepository;
        // The entry stored for REPOST must carry the later title, so the second store replaced the
        // first.
        assertEquals("Sale ends today", repository.getStoredPayload("REPOST").getString("gcm_title"));
    }
}
