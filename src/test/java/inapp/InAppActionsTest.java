package inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.InAppPayloadParser;
import app.helper.JobSteps;
import app.model.SdkInstance;

import backend.BackendStandIn;

import initialisation.InitConfig;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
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
public class InAppActionsTest {
    private static final String APP_ID = "INAPP_ACTIONS";
    /**
     * View id looked up in the decor view to find the pop-up's root; root() returning null means
     * no pop-up is on screen.
     */
    private static final int ROOT_VIEW_ID = 20000;
    private static BackendStandIn backend;
    private static SdkInstance sdkInstance;
    /**
     * Typed as InAppHtmlTest.HostActivity so that deep links are recorded in HostActivity.started
     * instead of being launched.
     */
    private static InAppHtmlTest.HostActivity activity;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start().serveDataCenter("DATA_CENTER_1");
        backend.putConfig(APP_ID, "{}");
        JSONArray actions = new JSONArray()
                .put(new JSONObject().put("name", "navigate").put("type", "deepLink").put("value", "shop://cart")
                        .put("kvPairs", new JSONObject().put("from", "popup")))
                .put(new JSONObject().put("name", "track").put("type", "event").put("value", "POPUP_OK")
                        .put("kvPairs", new JSONObject().put("valueOf", "yes")))
                .put(new JSONObject().put("name", "copy").put("value", "SAVE10"))
                .put(new JSONObject().put("name", "custom").put("value", "{\"offer\":7}"))
                .put(new JSONObject().put("name", "dismiss"));
        // The campaign id "buttons" is what both the click listener and the MOE_IN_APP_CLICKED
        // event are expected to report.
        backend.putCampaign("buttons", Campaigns.served(Campaigns.meta("buttons").put("count", 1), Campaigns.nativePopup("buttons", "POP_UP", actions)));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void openApp() {
        // Static state is set up only once; waiting for root() ensures the served pop-up is on
        // screen before any test touches it.
        if (sdkInstance == null) {
            sdkInstance = SdkStart.start(backend, new InitConfig(APP_ID));
            activity = Robolectric.buildActivity(InAppHtmlTest.HostActivity.class).setup().get();
            SdkStart.await(() -> root() != null);
        }
    }

    private static View root() {
        return activity.getWindow().getDecorView().findViewById(ROOT_VIEW_ID);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when no view in the tree matches.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aButtonRunsItsNavigateTrackCopyCustomAndDismissActions() throws Exception {
        AtomicReference<String> custom = new AtomicReference<>();
        // The listener joins campaign id and payload with a space, which is why the expected value
        // is "buttons {\"offer\":7}".
        InAppInstanceProvider.getInAppController(sdkInstance).clickActionListeners.add((appContext, campaignId, payload) ->
                custom.set(campaignId + " " + payload));

        withText(root(), "OK").performClick();

        assertEquals("shop://cart?from=popup", InAppHtmlTest.HostActivity.started.getData().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("buttons {\"offer\":7}", custom.get());
        // A missing root shows the dismiss action also ran after the other actions.
        assertNull(root());
        assertFalse(InAppModuleManager.isInAppVisible());
        JobSteps.drain(sdkInstance);
        JobSteps.flush(sdkInstance);
        List<JSONObject> tracked = JobSteps.events(backend, APP_ID, "POPUP_OK");
        assertEquals("yes", new JSONObject(tracked.get(0).getString("EVENT_ATTRS")).getString("valueOf"));
        assertEquals("buttons", new JSONObject(JobSteps.events(backend, APP_ID, "MOE_IN_APP_CLICKED").get(0).getString("EVENT_ATTRS"))
                .getString("campaign_id"));
    }

    @Test
    public void anInAppIsTakenOffTheScreenWhenItsDismissIntervalEnds() throws Exception {
        // A dismiss_interval of 5 is shown by the clock steps below to be seconds: after 4 seconds
        // the pop-up is still shown, and after 5 it is gone.
        InAppInstanceProvider.getInAppController(sdkInstance).viewHandler.displayCampaign(context, null,
                InAppPayloadParser.parse(Campaigns.nativePopup("timed", "POP_UP", null).put("dismiss_interval", 5)));
        // Display is asynchronous, so the test waits for the campaign to be marked visible before
        // checking its auto-dismiss entry.
        SdkStart.await(() -> InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.contains("timed"));
        assertNotNull(InAppInstanceProvider.getViewHandler(sdkInstance).autoDismissCache.get("timed"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(root());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(root());
        assertFalse(InAppModuleManager.isInAppVisible());
        // The auto-dismiss entry is removed once the timer has fired.
        assertTrue(InAppInstanceProvider.getViewHandler(sdkInstance).autoDismissCache.isEmpty());
    }
}
