package pushstorage;

import android.content.Context;

import app.model.SdkInstance;
import messages.PushUtils;

/**
 * The push module's storage handle of one instance: its context, instance and the push feature status.
 */
public final class CampaignDao {
    public final Context context;
    public final SdkInstance sdkInstance;

    public CampaignDao(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    /** Push is enabled while the SDK and the push module are enabled for this instance. */
    public FeatureStatus getFeatureStatus() {
        // Both flags are read on every call, so the returned status is a snapshot. If either flag
        // changes later, call this method again.
        return new FeatureStatus(PushUtils.isSdkEnabled(sdkInstance) && PushUtils.isPushModuleEnabled(sdkInstance));
    }

    // Whether a feature may run.
    public static final class FeatureStatus {
        /**
         * False whenever either the SDK or the push module is disabled for the instance.
         */
        public final boolean isEnabled;

        public FeatureStatus(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }
    }
}
