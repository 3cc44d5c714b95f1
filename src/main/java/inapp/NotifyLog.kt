package inapp

import app.logging.Logger2
import app.model.SdkInstance
import app.models.CampaignData

/**
 * Records that an in-app was shown: marks it visible in the instance cache and logs it; one shared instance.
 */
class NotifyLog(@JvmField val kind: Int) {
    fun notify(sdkInstance: SdkInstance, payload: CampaignData) {
        // Marked in the cache of this instance only, before the log line.
        InAppInstanceProvider.getCache(sdkInstance).visibleCampaigns.add(payload.campaignId)
        Logger2.log(sdkInstance.tagManager) { "InApp_9.4.0_NotifyLog notify() : shown ${payload.campaignId}" }
    }

    companion object {
        /**
         * Volatile, so a callback set on one thread is seen by the others.
         */
        @JvmField
        @Volatile
        var callback: NotifyLog? = null
    }
}
