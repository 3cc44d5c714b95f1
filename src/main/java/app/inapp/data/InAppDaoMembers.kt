// The R8 member names InAppDao.kt reads on the tree's classes, each answered by the member it stands for.
package app.inapp.data

import analytics.AttributeBundle
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import app.common.WhereClause
import app.database.InteractionsDatabase
import app.entities.DeviceAttributeEntity
import app.inapp.campaign.InAppCampaign
import app.inapp.layout.LayoutConfig
import app.inapp.model.EvaluationStatusCode
import app.inapp.state.GlobalState
import app.internal.PushActionHandler
import app.internal.SdkInstanceCaches
import app.logging.Logger2
import app.model.ResultFailure
import app.model.ResultSuccess
import app.model.SdkInstance
import app.models.TriggerRequestMeta
import app.storage.QueryParams
import campaign.Campaign
import inapp.DeliveryLogger
import inapp.InAppInstanceProvider
import inapp.InAppModuleManager
import messages.PushUtils
import org.json.JSONObject
import preferences.PreferenceEditor
import repository.InAppCache
import repository.InAppRepository
import storage.PreferenceStorage

// ---- the instance ----

/** The instance's data-tracking settings, read as c.c.f (the expiry of synced custom attributes, in seconds). */
internal val SdkInstance.c: DataTrackingSettings
    get() = DataTrackingSettings

internal object DataTrackingSettings {
    val c: DataTrackingSettings
        get() = this

    /** Synced custom device attributes are kept 30 days. */
    const val f: Long = 30L * 24 * 60 * 60
}

// ---- storage ----

internal val PreferenceStorage.a: PreferenceEditor
    get() = preferences

internal val PreferenceStorage.b: InteractionsDatabase
    get() = dbAdapter

internal fun PreferenceEditor.f(value: Int, key: String) = putInt(key, value)

/** The database's writer: its open helper (a) and a delete of a whole table or selection (m). */
internal class DatabaseWriter(private val database: InteractionsDatabase) {
    val a: SQLiteOpenHelper
        get() = database.databaseHelper

    fun m(table: String, where: WhereClause?): Int = database.delete(table, where)
}

internal val InteractionsDatabase.a: DatabaseWriter
    get() = DatabaseWriter(this)

internal fun InteractionsDatabase.a(table: String, params: QueryParams): Cursor? = query(table, params)

internal val DeviceAttributeEntity.a: String
    get() = name

internal fun app.repository.DataMarshaller.h(entity: DeviceAttributeEntity): android.content.ContentValues =
    deviceAttributeToContentValues(entity)

internal fun app.repository.DataMarshaller.l(cursor: Cursor): DeviceAttributeEntity = deviceAttributeFromCursor(cursor)

// ---- campaigns ----

/** The campaign's meta (d) and its context for stats and requests (i) are the campaign itself. */
internal val Campaign.d: Campaign
    get() = this

internal val Campaign.i: Campaign
    get() = this

internal val Campaign.a: String
    get() = campaignId

/** The nudge position; null for a campaign that is not a nudge. */
internal val Campaign.m: LayoutConfig?
    get() = nudgeMeta

// ---- in-app cache and module manager ----

internal val InAppCache.g: Set<String>
    get() = inAppContext

internal val InAppCache.k: Map<String, *>
    get() = scheduledCampaigns

/** The campaign on screen now, if any. */
internal val InAppCache.q: Campaign?
    get() = visibleCampaigns.firstOrNull()?.let { campaignsById[it] }

/** The campaigns on screen, by the screen they are on (the current one). */
internal val InAppCache.m: Map<String, Set<String>>
    get() = InAppModuleManager.getActivityName()?.let { mapOf(it to visibleCampaigns) } ?: emptyMap()

internal val InAppCache.n: Set<String>
    get() = visibleCampaigns

// ---- evaluation ----

internal val PushActionHandler.a: SdkInstance
    get() = sdkInstance

internal fun PushActionHandler.h(
    campaign: Campaign,
    contexts: Set<String>?,
    screenName: String,
    globalState: GlobalState,
    orientation: Int,
    checkServed: Boolean,
    context: android.content.Context
): EvaluationStatusCode =
    validateCampaign(InAppCampaign(campaign, campaign.state), contexts, screenName, globalState, orientation, checkServed, context)

// ---- delivery stats and events ----

/** True when delivery stats are logged for the instance. */
internal fun DeliveryLogger.a(): Boolean {
    val context = InAppModuleManager.getContext() ?: return false
    return InAppInstanceProvider.getRepository(context, sdkInstance).isStatsLoggingEnabled()
}

internal val DeliveryLogger.a: SdkInstance
    get() = sdkInstance

internal fun DeliveryLogger.d(campaign: Campaign, statusCode: EvaluationStatusCode) =
    logEvaluationStageFailure(campaign, statusCode.name)

internal fun DeliveryLogger.e(campaign: Campaign, stage: String, timestamp: String, @Suppress("UNUSED_PARAMETER") higherPriorityIds: List<String>) =
    updateStatForCampaign(campaign.campaignId, campaign.campaignContext, stage, timestamp)

/** Tracks the event for its instance. */
internal fun DeliveryLogger.d(event: A5.f_2) {
    val context = InAppModuleManager.getContext() ?: return
    SdkInstanceCaches.getCoreInstance(event.sdkInstance).trackEvent(context, event.name, event.attributes)
}

internal fun AttributeBundle.t(key: String, value: Any?): AttributeBundle = addAttribute(value, key)

/** A JSON view of the attributes: what is put into it is added to them. */
internal val AttributeBundle.b: JSONObject
    get() {
        val bundle = this
        return object : JSONObject() {
            override fun put(name: String, value: Any?): JSONObject {
                bundle.addAttribute(value, name)
                return this
            }
        }
    }

// ---- the in-app repository ----

/** The repository answers for its local store (a_3) and its instance (c). */
internal val InAppRepository.a_3: InAppRepository
    get() = this

internal val InAppRepository.c: SdkInstance
    get() = sdkInstance

internal fun InAppRepository.g(): GlobalState = GlobalState(globalDelay, lastShownTime, PushUtils.currentSeconds())

/** The app meta every campaign request carries. */
internal fun InAppRepository.c(): JSONObject = inapp.InAppUtils.getAppMeta(context, sdkInstance)

internal fun InAppRepository.o(): Boolean = isEnabled()

/** Fetches the payload: a ResultSuccess with it, or a ResultFailure with the error. */
internal fun InAppRepository.h(request: x5.b_2): Any {
    val trigger: TriggerRequestMeta? = request.triggerMeta
    val payload = fetchCampaign(request.campaign, trigger)
    return if (payload != null) ResultSuccess(payload) else ResultFailure(CampaignError(request.campaignId, "no payload"))
}

internal fun InAppRepository.p(error: CampaignError, request: x5.b_2) {
    Logger2.log(sdkInstance.logger, 1, null, null, { "InApp_InAppRepository fetchCampaignPayload() : $error for $request" }, 4)
}

internal val ResultSuccess.a: Any?
    get() = data

internal val ResultFailure.a: Any?
    get() = data
