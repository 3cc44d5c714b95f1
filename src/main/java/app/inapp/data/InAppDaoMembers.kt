// The R8 member names InAppDao.kt reads on the tree's classes where no member of the class does the same.
package app.inapp.data

import app.model.ResultFailure
import app.model.ResultSuccess
import app.model.SdkInstance
import app.logging.Logger2
import app.models.TriggerRequestMeta
import campaign.Campaign
import com.moengage.inapp.internal.model.network.CampaignError
import inapp.DeliveryLogger
import inapp.InAppInstanceProvider
import inapp.InAppModuleManager
import app.internal.SdkInstanceCaches
import repository.InAppCache
import repository.InAppRepository

// ---- the instance ----

/** The instance's data-tracking settings, read as c.c.f (the expiry of synced custom attributes, in seconds). */
internal val SdkInstance.c: DataTrackingSettings
    get() = DataTrackingSettings

/**
 * One constant object shared by every instance. c returns the object itself so the chain c.c.f
 * resolves. f is 30 * 86,400 = 2,592,000 seconds.
 */
internal object DataTrackingSettings {
    val c: DataTrackingSettings
        get() = this

    /** Synced custom device attributes are kept 30 days. */
    const val f: Long = 30L * 24 * 60 * 60
}

// ---- in-app cache ----

/** The campaign on screen now, if any. */
internal val InAppCache.q: Campaign?
    get() = visibleCampaigns.firstOrNull()?.let { campaignsById[it] }

/** The campaigns on screen, by the screen they are on (the current one). */
internal val InAppCache.m: Map<String, Set<String>>
    get() = InAppModuleManager.getActivityName()?.let { mapOf(it to visibleCampaigns) } ?: emptyMap()

// ---- delivery stats and events ----

/** True when delivery stats are logged for the instance. */
internal fun DeliveryLogger.a(): Boolean {
    // Without a context, stats count as off.
    val context = InAppModuleManager.getContext() ?: return false
    return InAppInstanceProvider.getRepository(context, sdkInstance).isStatsLoggingEnabled()
}

/** Tracks the event for its instance. */
internal fun DeliveryLogger.d(event: A5.f_2) {
    // Without a context the event is dropped, not queued.
    val context = InAppModuleManager.getContext() ?: return
    SdkInstanceCaches.getCoreInstance(event.sdkInstance).trackEvent(context, event.name, event.attributes)
}

// ---- the in-app repository ----

/** Fetches the payload: a ResultSuccess with it, or a ResultFailure with the error. */
internal fun InAppRepository.h(request: x5.b_2): Any {
    val trigger: TriggerRequestMeta? = request.triggerMeta
    val payload = fetchCampaign(request.campaign, trigger)
    // A null payload becomes a failure carrying the campaign id, so callers always get one of the
    // two results.
    return if (payload != null) ResultSuccess(payload) else ResultFailure(CampaignError(request.campaignId, "no payload"))
}

/**
 * Only logs: nothing is retried or stored here.
 */
internal fun InAppRepository.p(error: CampaignError, request: x5.b_2) {
    Logger2.log(sdkInstance.logger, 1, null, null, { "InApp_InAppRepository fetchCampaignPayload() : $error for $request" }, 4)
}
