package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.logging.Logger2;
import app.model.SdkInstance;

/**
 * The default click handling of a push notification: open its web or deep link (gcm_webUrl), else its screen (gcm_activityName), else the app's launcher screen, with the payload as extras.
 */
public final class PushDelivery {
    private static final String TAG = "PushBase_PushDelivery";
    private final SdkInstance sdkInstance;

    public PushDelivery(SdkInstance sdkInstance, byte kind) {
        this.sdkInstance = sdkInstance;
    }

    /** The intent the click opens; null when the app has no launcher screen. */
    public Intent getRedirectIntent(Activity activity, Bundle payload) {
        String webUrl = payload.getString("gcm_webUrl");
        Intent intent;
        // A blank or whitespace-only URL counts as absent, so the click falls through to the
        // screen name.
        if (webUrl != null && !webUrl.trim().isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        } else {
            String activityName = payload.getString("gcm_activityName");
            if (activityName != null && !activityName.trim().isEmpty()) {
                // The class name is resolved in the app's own package. A name that does not exist
                // only fails later, at startActivity.
                intent = new Intent().setClassName(activity, activityName);
            } else {
                // This is null when the package declares no launcher activity, and the click is
                // then dropped.
                intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                if (intent == null) {
                    return null;
                }
            }
        }
        // Every payload key, including gcm_webUrl and gcm_activityName, is passed on to the opened
        // screen.
        intent.putExtras(payload);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void processClick(Bundle payload, Activity activity) {
        Intent intent = getRedirectIntent(activity, payload);
        if (intent == null) {
            Logger2.log(sdkInstance.logger, 1, null, null, () -> TAG + " processClick() : no screen to open", 6);
            return;
        }
        Logger2.log(sdkInstance.logger, 0, null, null, () -> TAG + " processClick() : opening " + intent, 7);
        try {
            // A missing activity, or a URL no app can handle, throws here. The error is logged and
            // the click is not retried.
            activity.startActivity(intent);
        } catch (Throwable t) {
            Logger2.log(sdkInstance.logger, 1, t, null, () -> TAG + " processClick() : ", 4);
        }
    }
}
