package inapp;

import android.content.Context;
import android.widget.Toast;

import app.inapp.SessionHolder;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.CampaignData;
import app.models.SelfHandledCampaign;
import kotlin.jvm.functions.Function0;
import messages.PushUtils;

/**
 * Shows a test in-app fetched by its draft id: starts the test session and displays it (or hands a self-handled one over); errors are shown to the tester as a toast.
 */
public final class TestInAppShower {
    public final Context context;
    public final SdkInstance sdkInstance;
    public final String campaignId;

    public TestInAppShower(Context context, SdkInstance sdkInstance, String campaignId) {
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.campaignId = campaignId;
    }

    public void show(CampaignData payload) {
        InAppController controller = InAppInstanceProvider.getInAppController(sdkInstance);
        // The session starts before display, with the test campaign id and the start time in ms.
        controller.startSession(context, new SessionHolder(campaignId, payload.payload, System.currentTimeMillis(), null));
        if (payload instanceof SelfHandledCampaign) {
            // A test in-app has no campaign meta, so null is passed.
            InAppUtils.handleSelfHandled(sdkInstance, (SelfHandledCampaign) payload, null);
        } else {
            controller.getViewHandler().displayCampaign(context, null, payload);
        }
    }

    /**
     * Tells the tester why the test in-app could not be shown.
     */
    public static void showError(String message) {
        Context context = InAppModuleManager.getContext();
        // Logged even when there is no context to show a toast in.
        app.heartbeat.Logger2.logWithDefaults(1, null, null, (Function0) () -> "InApp_9.4.0_TestInAppShower showError() : " + message, 6);
        if (context == null) {
            return;
        }
        // Toasts are made on the main thread.
        PushUtils.runOnMain(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}
