package checks;

import app.inapp.layout.LayoutConfig;
import app.logging.Logger2;
import app.model.SdkInstance;
import app.models.CampaignData;
import app.models.InAppPayload;
import app.models.NonIntrusiveHtmlCampaignPayload;
import inapp.InAppModuleManager;

/**
 * What the in-app show path does when attaching a view to the activity failed: the place the campaign took is freed again.
 */
public final class ClassChecker {
    private ClassChecker() {
    }

    /** Optional outside libraries the SDK looks up by name; each one missing is logged. */
    private static final String[] OPTIONAL_CLASSES = {
            "com.bumptech.glide.Glide", "com.google.android.gms.ads.identifier.AdvertisingIdClient"};

    /** Checks the optional classes on the class path and logs those that are missing. */
    public static void runChecks(android.content.Context context) {
        // A missing optional library is only noted, and each missing class gets its own log line.
        for (String className : OPTIONAL_CLASSES) {
            if (!app.util.ClassChecker.classExists(className)) {
                app.heartbeat.Logger2.logWithDefaults(0, null, null,
                        () -> "Core_ClassChecker runChecks() : not on the class path: " + className, 7);
            }
        }
    }

    /**
     * A nudge gives back its position on the current screen; any other in-app clears the
     * in-app-visible flag, so later campaigns are not refused for a view that never showed.
     */
    public static void handleShowFailure(SdkInstance sdkInstance, CampaignData payload) {
        Logger2.log(sdkInstance.tagManager, 0, null, null,
                () -> "InApp_9.4.0_ViewHandler handleShowFailure() : freeing the display state of " + payload.campaignId, 7);
        // Nudges hold a position per screen, so several can share one; every other type shares the
        // one in-app-visible flag.
        if ("NON_INTRUSIVE".equals(payload.templateType)) {
            String activityName = InAppModuleManager.getActivityName();
            LayoutConfig position = null;
            // Only these two payload types carry a position; for any other payload the position
            // stays null.
            if (payload instanceof InAppPayload) {
                position = ((InAppPayload) payload).position;
            } else if (payload instanceof NonIntrusiveHtmlCampaignPayload) {
                position = ((NonIntrusiveHtmlCampaignPayload) payload).position;
            }
            // Without an activity name or a known position there is no slot to free, so nothing
            // changes.
            if (activityName != null && position != null) {
                InAppModuleManager.removeNudgePosition(position, activityName);
            }
        } else {
            InAppModuleManager.setInAppShowing(false);
        }
    }
}
