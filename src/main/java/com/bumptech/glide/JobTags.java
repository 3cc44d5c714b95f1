package com.bumptech.glide;

import app.model.SdkInstance;

/**
 * Tag of the delayed trigger-evaluation job of one campaign in one SDK instance (SDK code R8 placed in Glide's package), so the job can be cancelled by it.
 */
public final class JobTags {
    private JobTags() {
    }

    public static String workTag(SdkInstance sdkInstance, String campaignId) {
        // The app id is part of the tag, so two instances' jobs for the same campaign never cancel
        // each other.
        return "TRIGGER_EVALUATION_" + sdkInstance.baseConfig.appId + '_' + campaignId;
    }
}
