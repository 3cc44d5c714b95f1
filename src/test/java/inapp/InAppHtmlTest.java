package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import app.helper.JobSteps;
import app.internal.SdkInstanceCaches;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import inapp.jsbridge.HtmlJavaScriptInterface;

import java.util.ArrayList;
import java.util.List;

import jsbridge.JsBridgeLogger;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkStart;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InAppHtmlTest {
    private static final String APP_ID = "INAPP_HTML";
    /**
     * The page is expected to be loaded verbatim, so the assertion compares the loaded data with
     * this string.
     */
    private static final String PAGE = "<html><body><h1>Spring sale</h1><button onclick=\"inAppBridge.dismissMessage()\">Close</button></body></html>";
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    private static Activity activity;

    /**
     * Activity that records the last intent passed to startActivity instead of launching it;
     * InAppActionsTest also hosts its pop-up here. The field is static, so each new start
     * overwrites the previous one.
     */
    public static class HostActivity extends Activity {
        static Intent started;

        @Override
        public void startActivity(Intent intent, android.os.Bundle options) {
            started = intent;
        }
    }
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        // The config lists the pattern "guest-.*", which the alias "guest-1" set by the bridge
        // test matches; that test expects "html-user" to be the only unique id sent.
        backend.putConfig(APP_ID, "{\"b_uid_r\":[\"guest-.*\"]}");
        // The campaign_context entry is expected to be merged into tracked event attributes, as
        // the "cid" assertion for SALE_VIEWED shows.
        backend.putCampaign("page", Campaigns.served(Campaigns.meta("page").put("inapp_type", "HTML"),
                new JSONObject().put("campaign_id", "page").put("campaign_name", "page name").put("template_type", "POP_UP")
                        .put("inapp_type", "HTML").put("payload", PAGE).put("campaign_context", new JSONObject().put("cid", "c-1"))
                        .put("html_meta", new JSONObject().put("assets", new JSONObject()))));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        if (sdkInstance == null) {
            // The web view system feature is declared on the shadow package manager before the SDK
            // starts, so it is already present when the HTML campaign is displayed.
            shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(HostActivity.class).setup().get();
            SdkStart.await(() -> webView() != null);
        }
    }

    /**
     * Depth-first search for the first JsBridgeLogger in the view tree; returns null when none is
     * attached.
     */
    static JsBridgeLogger find(View view) {
        if (view instanceof JsBridgeLogger) {
            return (JsBridgeLogger) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                JsBridgeLogger found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsBridgeLogger webView() {
        return find(activity.getWindow().getDecorView());
    }

    private static HtmlJavaScriptInterface bridge() {
        // The bridge is the object registered on the web view under
        // HtmlJavaScriptInterface.JS_NAME.
        return (HtmlJavaScriptInterface) shadowOf(webView()).getJavascriptInterface(HtmlJavaScriptInterface.JS_NAME);
    }

    /**
     * Each call drains and flushes the SDK before querying, then parses every event's EVENT_ATTRS
     * string into a JSON object.
     */
    private List<JSONObject> sent(String eventName) throws Exception {
        JobSteps.drain(sdkInstance);
        JobSteps.flush(sdkInstance);
        List<JSONObject> attributes = new ArrayList<>();
        for (JSONObject event : JobSteps.events(backend, APP_ID, eventName)) {
            attributes.add(new JSONObject(event.getString("EVENT_ATTRS")));
        }
        return attributes;
    }

    @Test
    public void aHtmlInAppIsShownOnTheCurrentActivityWithItsPageAndBridge() {
        JsBridgeLogger webView = webView();
        assertEquals(PAGE, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(bridge());
        assertTrue(InAppModuleManager.isInAppVisible());
        assertTrue(InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("page"));
        // The show count is stored asynchronously, so it is polled rather than asserted once.
        SdkStart.await(() -> InAppInstanceProvider.getRepository(context, sdkInstance).getCampaign("page").state.showCount == 1);
    }

    @Test
    public void bridgeTracksEventsAndAttributesNavigatesCopiesAndDismisses() throws Exception {
        HtmlJavaScriptInterface bridge = bridge();
        bridge.trackEvent("SALE_VIEWED", "{\"item\":\"shoes\"}", null, null, false, true);
        bridge.setUserAttribute("{\"name\":\"tier\",\"value\":\"gold\"}");
        bridge.setUniqueId("html-user");
        bridge.setAlias("guest-1");

        JSONObject event = sent("SALE_VIEWED").get(0);
        assertEquals("shoes", event.getString("item"));
        assertEquals("page", event.getString("campaign_id"));
        assertEquals("c-1", event.getString("cid"));
        List<String> uniqueIds = new ArrayList<>();
        String tier = null;
        // Unique ids are collected from every user-attribute event; optString keeps the previous
        // tier when an event has none, so the last tier sent is the one compared.
        for (JSONObject attributes : sent("EVENT_ACTION_USER_ATTRIBUTE")) {
            if (attributes.has("USER_ATTRIBUTE_UNIQUE_ID")) {
                uniqueIds.add(attributes.getString("USER_ATTRIBUTE_UNIQUE_ID"));
            }
            tier = attributes.optString("tier", tier);
        }
        assertEquals("gold", tier);
        assertEquals(List.of("html-user"), uniqueIds);
        assertEquals("html-user", SdkInstanceCaches.getController(context, sdkInstance).repository.dataAccessor.preferences
                .getString("user_attribute_unique_id", null));

        bridge.openDeepLink("shop://sale", "{\"from\":\"inapp\"}");
        Intent started = HostActivity.started;
        assertEquals("shop://sale?from=inapp", started.getData().toString());
        bridge.copyText("SPRING20", "Copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SPRING20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Dismissing must detach both the web view and the bridge's in-app view, and clear the
        // visible flag.
        bridge.dismissMessage();
        SdkStart.await(() -> webView() == null);
        assertFalse(InAppModuleManager.isInAppVisible());
        assertNull(bridge.inAppView.getParent());
    }
}
