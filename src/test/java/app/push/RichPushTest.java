/*
 * Checks rich-push rendering. The payload builder attaches a richPush feature JSON with an
 * expanded template type, an image card served by a local image server and one action button, and
 * show() posts it and waits for the notification. An unsupported expanded type must fall back to a
 * plain notification. stylizedBasic must produce custom collapsed and expanded RemoteViews whose
 * inflated views hold the rich title, body, summary, button, header color and image.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.inapp.data.DatabaseMigrationHelper;
import app.push.notify.PushHelper;
import app.res.R;

import backend.BackendStandIn;

import com.sun.net.httpserver.HttpServer;

import initialisation.InitConfig;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import testing.MediaServer;
import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
public class RichPushTest {
    private static final String APP_ID = "RICH_PUSH";
    private static BackendStandIn backend;
    private static HttpServer images;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/notification_large_icon.png"));
        images = MediaServer.serve("/", png, null);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        images.stop(0);
    }

    /**
     * gcm_title and gcm_alert differ from the rich title and body, so the assertions show which
     * source the notification used. The body's <b> markup must come out as plain text, "Shoes at
     * half price".
     */
    private static Bundle payload(String campaignId, String expandedType) throws Exception {
        JSONObject expanded = new JSONObject().put("type", expandedType)
                .put("cards", new JSONArray().put(new JSONObject().put("id", 1).put("widgets", new JSONArray().put(new JSONObject()
                        .put("type", "image").put("id", 1).put("content", "http://127.0.0.1:" + images.getAddress().getPort() + "/banner.png")))))
                .put("actionButtons", new JSONArray().put(new JSONObject().put("id", 2).put("content", "Buy")));
        // headerStyle sets the app name color, which is checked below on the inflated expanded
        // view.
        JSONObject richPush = new JSONObject().put("title", "Sale").put("body", "Shoes at <b>half</b> price").put("summary", "Today only")
                .put("expanded", expanded).put("headerStyle", new JSONObject().put("appNameColor", "#FF0000"));
        Bundle bundle = new Bundle();
        bundle.putString("moe_app_id", APP_ID);
        bundle.putString("gcm_notificationType", "normal notification");
        bundle.putString("gcm_campaign_id", campaignId);
        bundle.putString("gcm_title", "Plain sale");
        bundle.putString("gcm_alert", "Plain shoes");
        bundle.putString("moe_cid_attr", "{\"sent_epoch_time\":" + System.currentTimeMillis() / 1000 + "}");
        // The rich feature travels as a JSON string under moeFeatures.
        bundle.putString("moeFeatures", new JSONObject().put("richPush", richPush).toString());
        return bundle;
    }

    private Notification show(Bundle payload, boolean rich) {
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        String tag = "moe_" + payload.getString("gcm_campaign_id");
        new PushHelper().handlePushPayload(context, payload);
        // For rich payloads, the wait needs bigContentView as well as a posted notification.
        SdkStart.await(() -> notifications.getNotification(tag, 17987) != null
                && (!rich || notifications.getNotification(tag, 17987).bigContentView != null));
        return notifications.getNotification(tag, 17987);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is missing from the inflated tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void payloadTemplateIsDrawnAndAnUnsupportedOneFallsBackToPlain() throws Exception {
        InitConfig initConfig = new InitConfig(APP_ID);
        initConfig.push.meta = new app.config.NotificationConfig(R.drawable.push_small_icon, -1, -1, false, true, true, false);
        // The SDK is started inside the test with this small-icon config, so the instance exists
        // before either payload is handled.
        SdkStart.start(backend, initConfig);

        // imageCarousel is expected to fall back to plain, so it is waited for without the rich
        // check.
        Notification plain = show(payload("CAROUSEL", "imageCarousel"), false);
        Notification rich = show(payload("STYLIZED", "stylizedBasic"), true);

        assertNull(plain.bigContentView);
        assertEquals("Shoes at half price", plain.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.layout.moe_rich_collapsed, rich.contentView.getLayoutId());
        // Each apply() inflates a fresh view from the RemoteViews into a throwaway FrameLayout, so
        // the text can be read as rendered.
        assertEquals("Sale", text(rich.contentView.apply(context, new FrameLayout(context)), R.id.moe_collapsed_title_view));
        assertEquals("Shoes at half price", text(rich.contentView.apply(context, new FrameLayout(context)), R.id.template_message));
        assertEquals(R.layout.moe_rich_expanded, rich.bigContentView.getLayoutId());
        View expanded = rich.bigContentView.apply(context, new FrameLayout(context));
        assertEquals("Sale", text(expanded, R.id.moe_collapsed_title_view));
        assertEquals("Shoes at half price", text(expanded, R.id.template_message));
        assertEquals("Today only", text(expanded, R.id.template_summary));
        assertEquals("Buy", text(expanded, R.id.template_action_1));
        // Only one action button is supplied, so the second slot is hidden.
        assertEquals(View.GONE, expanded.findViewById(R.id.template_action_2).getVisibility());
        // "#FF0000" carries no alpha, so the expected color has alpha FF added: 0xFFFF0000.
        assertEquals(0xFFFF0000, ((TextView) expanded.findViewById(DatabaseMigrationHelper.VIEW_APP_NAME)).getCurrentTextColor());
        // The card's image widget must be visible in the expanded view.
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.moe_collapsed_image).getVisibility());
    }
}
