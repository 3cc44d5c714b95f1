package inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Set;

import app.inapp.campaign.InAppCampaign;
import app.inapp.model.EvaluationStatusCode;
import app.inapp.state.GlobalState;
import app.internal.PushActionHandler;
import app.models.CampaignData;
import app.models.SelfHandledCampaign;
import campaign.Campaign;
import messages.PushUtils;
import repository.InAppRepository;

import app.model.SdkInstance;
import app.model.Size;
import inapp.model.style.Border;
import ui.ImageLoader;

/**
 * The in-app module's view helpers: measuring views and loading images and GIFs (through ui.ImageLoader).
 */
public final class ViewSizeHelper {
    private ViewSizeHelper() {
    }

    public static boolean isGlideAvailable() {
        return ImageLoader.isGlideAvailable();
    }

    public static void loadGif(SdkInstance sdkInstance, Context context, ImageView imageView, File file, Border border, float densityScale) {
        ImageLoader.loadGif(sdkInstance, context, imageView, file, border, densityScale);
    }

    public static void loadBitmap(float densityScale, Context context, ImageView imageView, SdkInstance sdkInstance, Bitmap bitmap, Border border, boolean isGif) {
        ImageLoader.loadBitmap(densityScale, context, imageView, sdkInstance, bitmap, border, isGif);
    }

    /** The natural size of a view: measured without limits from its parent. */
    public static Size getViewDimensions(View view) {
        // A measure spec of 0 is UNSPECIFIED, so the view reports the size it wants. Measuring
        // must come before reading the measured size.
        view.measure(0, 0);
        return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * The same measurement as getViewDimensions.
     */
    public static Size getSize(View view) {
        return getViewDimensions(view);
    }

    // ---- the in-app checks and hand-offs the campaign tasks call (InAppUtils holds them) ----

    public static boolean canShowInApp(Context context, SdkInstance sdkInstance) {
        return InAppUtils.canShowInApp(context, sdkInstance);
    }

    public static boolean isInAppAllowed(Context context, SdkInstance sdkInstance) {
        // The same check as canShowInApp.
        return InAppUtils.canShowInApp(context, sdkInstance);
    }

    public static void prepareInApp(Context context, SdkInstance sdkInstance) {
        InAppUtils.prepareInApp(context, sdkInstance);
    }

    public static void prepareForDisplay(Context context, SdkInstance sdkInstance) {
        // The same preparation as prepareInApp.
        InAppUtils.prepareInApp(context, sdkInstance);
    }

    public static boolean shouldSyncStats(Context context, SdkInstance sdkInstance) {
        return InAppUtils.shouldSyncStats(context, sdkInstance);
    }

    public static boolean isScheduledCampaign(Campaign campaign) {
        return InAppUtils.isScheduledCampaign(campaign);
    }

    public static boolean shouldSchedule(Campaign campaign) {
        // The same check as isScheduledCampaign.
        return InAppUtils.isScheduledCampaign(campaign);
    }

    public static void handleSelfHandled(SdkInstance sdkInstance, SelfHandledCampaign payload, Campaign campaign) {
        InAppUtils.handleSelfHandled(sdkInstance, payload, campaign);
    }

    /**
     * The same hand-over as handleSelfHandled.
     */
    public static void handleSelfHandledCampaign(SdkInstance sdkInstance, SelfHandledCampaign payload, Campaign campaign) {
        InAppUtils.handleSelfHandled(sdkInstance, payload, campaign);
    }

    /**
     * The same hand-over as handleSelfHandled; nothing extra is notified here.
     */
    public static void notifySelfHandled(SdkInstance sdkInstance, SelfHandledCampaign payload, Campaign campaign) {
        InAppUtils.handleSelfHandled(sdkInstance, payload, campaign);
    }

    /**
     * True when the campaign supports the orientation (1 portrait, 2 landscape); a campaign that
     * names no orientation supports both.
     */
    public static boolean isOrientationSupported(int orientation, Set<String> supportedOrientations) {
        // A null or empty set supports every orientation.
        if (supportedOrientations == null || supportedOrientations.isEmpty()) {
            return true;
        }
        // Only 2 (Configuration.ORIENTATION_LANDSCAPE) counts as landscape; any other value,
        // undefined included, is portrait.
        String name = orientation == 2 ? "LANDSCAPE" : "PORTRAIT";
        for (String supported : supportedOrientations) {
            // Names compare ignoring case.
            if (name.equalsIgnoreCase(supported)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A delayed campaign is checked again when its delay runs out: it is shown only if an activity
     * is in front and every eligibility check still passes.
     */
    public static boolean isEligible(Context context, SdkInstance sdkInstance, Campaign campaign, CampaignData payload) {
        String screenName = InAppModuleManager.INSTANCE.getActivityName();
        // Both an activity in front and its name are needed; otherwise the delayed campaign is not
        // shown.
        if (InAppModuleManager.INSTANCE.currentActivity() == null || screenName == null) {
            return false;
        }
        InAppRepository repository = InAppInstanceProvider.getRepository(context, sdkInstance);
        // Current time in seconds, alongside the global delay and the last shown time.
        GlobalState globalState = new GlobalState(repository.getGlobalDelay(), repository.getLastShownTime(), PushUtils.currentSeconds());
        // Unlike evaluateCampaign, the orientation comes from the application configuration, not
        // the front activity.
        int orientation = context.getResources().getConfiguration().orientation;
        EvaluationStatusCode status = new PushActionHandler(sdkInstance, 6).validateCampaign(new InAppCampaign(campaign, campaign.state),
                InAppInstanceProvider.getCache(sdkInstance).inAppContext, screenName, globalState, orientation,
                PushUtils.hasPushPermission(context), context);
        return status == EvaluationStatusCode.SUCCESS;
    }

    /**
     * The data of the session-changed event posted to the in-app views: the instance and the time
     * of the change.
     */
    public static org.json.JSONObject buildSessionInfoPayload(SdkInstance sdkInstance) {
        org.json.JSONObject payload = new org.json.JSONObject();
        try {
            payload.put("instance_id", sdkInstance.baseConfig.instanceId);
            // The change time is in milliseconds.
            payload.put("session_changed_time", PushUtils.currentMillis());
        } catch (org.json.JSONException ignored) {
            // put only throws for a null key or a non-finite number.
        }
        return payload;
    }

    /**
     * Frees the screen position a dismissed nudge held on the activity and forgets it as the last
     * shown nudge, so another nudge may take its place.
     */
    public static void clearNudgeState(SdkInstance sdkInstance, campaign.CampaignMeta campaignMeta, String activityName) {
        // The position is found only while the campaign is still cached; otherwise only the
        // last-shown record is cleared.
        Campaign stored = InAppInstanceProvider.getCache(sdkInstance).campaignsById.get(campaignMeta.campaignId);
        app.inapp.layout.LayoutConfig position = stored == null ? null : stored.nudgeMeta;
        // Both the position and the activity are needed to free it.
        if (position != null && activityName != null) {
            app.logging.Logger2.log(sdkInstance.tagManager, 0, null, null, new NudgeCacheMessage(position, campaignMeta.campaignId, 2), 7);
            InAppModuleManager.INSTANCE.removeNudgePosition(position, activityName);
        }
        campaign.CampaignMeta lastShown = inapp.core.InAppGlobalCache.lastShownNudge;
        // Matched by campaign id alone, whichever instance showed it.
        if (lastShown != null && lastShown.campaignId.equals(campaignMeta.campaignId)) {
            inapp.core.InAppGlobalCache.lastShownNudge = null;
        }
    }
}
