/*
 * Stores and reads data for several unrelated callers through one class whose four Any? fields
 * change meaning with the constructor used. The callers cover device-attribute rows and
 * feature-usage preferences, in-app campaign selection and fetch, push repost and message lookups,
 * WorkManager system-id rows, a one-time coroutine initializer, and a provider that builds objects
 * from four injected providers. Each method casts the fields to the types it needs, so it must be
 * called on an instance built by the matching constructor; otherwise a ClassCastException is
 * thrown. Most database and preference failures are caught, logged and turned into -1, false, null
 * or empty results rather than rethrown.
 */
package app.inapp.data

import android.content.Context
import android.database.Cursor
import analytics.AttributeBundle
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.moengage.inapp.internal.model.network.CampaignError
import app.common.WhereClause
import app.database.InteractionsDatabase
import app.database2.DatabaseColumns
import app.entities.DeviceAttributeEntity
import app.inapp.campaign.InAppCampaign
import app.inapp.model.EvaluationStatusCode
import app.inapp.state.GlobalState
import app.internal.PushActionHandler
import app.model.ResultFailure
import app.model.ResultSuccess
import app.model.SdkInstance
import app.models.CampaignData
import app.models.TriggerRequestMeta
import app.push.model.CampaignPayload
import app.repository.DataMarshaller
import app.storage.QueryParams
import campaign.Campaign
import core.log.storage.StorageProvider
import inapp.InAppInstanceProvider
import inapp.InAppModuleManager
import messages.PushUtils
import repository.InAppCache
import repository.InAppRepository
import storage.PreferenceStorage
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.serialization.builtins.serializer

/**
 * Groups several unrelated data helpers. [kind] tells which one an instance is and what its four
 * fields hold.
 */
class InAppDao : D4.c_2, H1.b_2, m3.b_2 {
    /**
     * Set by the constructor: 0 for the WorkDatabase form, 1 for the preference and
     * device-attribute form, 3 for the initializer form, 5 or any other value for the Context
     * form, and whatever is passed to the provider form. Only get() and the Context constructor
     * branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * This field and the three below hold, depending on the constructor, a PreferenceStorage, a
     * Context, a WorkDatabase_Impl, a Mutex or a provider. Each method casts them back to the type
     * it expects.
     */
    @JvmField
    val preferenceStorage: Any?

    @JvmField
    val sdkInstance: Any?

    @JvmField
    var databaseManager: Any?

    @JvmField
    val encryptionHandler: Any?

    constructor(
        firstProvider: M6.a_2,
        secondProvider: M6.a_2,
        thirdProvider: M6.a_2,
        fourthProvider: M6.a_2,
        kind: Int
    ) {
        // Stores the four providers in order. get() later unwraps them, with kind 2 building an
        // L1.j_2 and every other kind a k3.p.
        this.kind = kind
        preferenceStorage = firstProvider
        sdkInstance = secondProvider
        databaseManager = thirdProvider
        encryptionHandler = fourthProvider
    }

    /**
     * Kind 0 keeps the database itself plus three helpers derived from it. insertSystemIdInfo
     * later casts sdkInstance back to T0.b_2 to insert through it.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        preferenceStorage = database
        sdkInstance = T0.b_2(database, 2)
        databaseManager = T0.h(database, 0)
        encryptionHandler = T0.h(database, 1)
    }

    /**
     * Kind 1 backs the device-attribute and feature-usage methods. databaseManager is taken from
     * the storage's dbAdapter, and encryptionHandler is the DataMarshaller that converts rows to
     * and from DeviceAttributeEntity.
     */
    constructor(context: Context, preferenceStorage: PreferenceStorage, sdkInstance: SdkInstance) {
        kind = 1
        this.preferenceStorage = preferenceStorage
        this.sdkInstance = sdkInstance
        databaseManager = preferenceStorage.dbAdapter
        encryptionHandler = DataMarshaller(context, sdkInstance)
    }

    /**
     * Kind 5 wires the in-app controller and repository read by selectCampaignToShow and
     * fetchInAppCampaign. Any other kind wires the storage instance and the b6.e_2 helper read by
     * the repost and message lookups.
     */
    constructor(context: Context, sdkInstance: SdkInstance, kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                preferenceStorage = context
                this.sdkInstance = sdkInstance
                databaseManager = InAppInstanceProvider.getController(sdkInstance)
                encryptionHandler = InAppInstanceProvider.getRepository(context, sdkInstance)
            }

            else -> {
                preferenceStorage = context
                this.sdkInstance = sdkInstance
                databaseManager = StorageProvider.getStorageInstance(context, sdkInstance)
                encryptionHandler = b6.e_2(context, sdkInstance, 0)
            }
        }
    }

    /**
     * Kind 3 sets up runOnce: the Mutex serializes callers and the CompletableDeferred records
     * completion. toList() keeps a copy of initTasks, so later changes to the caller's list do not
     * reach loadInitialData.
     */
    constructor(dataStore: V.M_2, initTasks: List<*>) {
        kind = 3
        encryptionHandler = dataStore
        preferenceStorage = kotlinx.coroutines.sync.Mutex()
        sdkInstance = kotlinx.coroutines.CompletableDeferred<Unit>()
        databaseManager = initTasks.toList()
    }

    /**
     * Writes the given number under core_usage_meta_data_sync_version; o() reads the same key
     * back.
     */
    override fun h(retryCount: Int) {
        app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 0, null, null, D4.e_2(this, retryCount, 0), 7)
        (preferenceStorage as PreferenceStorage).preferences.putInt("core_usage_meta_data_sync_version", retryCount)
    }

    override fun o(): Int {
        app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 0, null, null, D4.d_2(this, 9), 7)
        // Returns -1 when h has never stored a value.
        return (preferenceStorage as PreferenceStorage).preferences.getInt("core_usage_meta_data_sync_version", -1)
    }

    /**
     * Serializes the whole map as one JSON object of string pairs and overwrites the previous
     * value, so an empty map stores {} rather than clearing the key. c() reverses this.
     */
    override fun a(usageInfo: Map<String, String>) {
        val sdk = sdkInstance as SdkInstance
        try {
            app.logging.Logger2.log(sdk.logger, 0, null, null, D4.d_2(this, 4), 7)
            (preferenceStorage as PreferenceStorage).preferences.putString(
                "core_feature_usage",
                kotlinx.serialization.json.Json.Default.encodeToString(
                    kotlinx.serialization.builtins.MapSerializer(
                        String.serializer(), String.serializer()
                    ), usageInfo
                )
            )
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so the caller gets no signal that nothing was
            // stored.
            app.logging.Logger2.log(sdk.logger, 1, e, null, D4.d_2(this, 5), 4)
        }
    }

    /**
     * Example: a stored {"a":"1"} decodes to a map where a maps to 1. A missing key gives the
     * empty map.
     */
    override fun c(): Map<String, String> {
        val emptyAttributes = emptyMap<String, String>()
        app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 0, null, null, D4.d_2(this, 11), 7)
        // runCatching turns a malformed stored string or a failed read into the empty map instead
        // of an exception.
        return runCatching {
            val attributesString = (preferenceStorage as PreferenceStorage)
                .preferences
                .getString("core_feature_usage", null)

            if (attributesString == null) {
                emptyAttributes
            } else {
                val json = kotlinx.serialization.json.Json.Default
                json.decodeFromString(
                    kotlinx.serialization.builtins.MapSerializer(
                        String.serializer(),
                        String.serializer()
                    ), attributesString
                ) as Map<String, String>? ?: emptyAttributes
            }
        }.getOrElse { emptyAttributes }
    }

    /**
     * Updates existing rows matched by attribute name and never inserts. An entity with no
     * matching row changes nothing and still counts as success, since only -1 is treated as
     * failure.
     */
    override fun b(dataPoints: ArrayList<DeviceAttributeEntity>): Int {
        app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 0, null, null, D4.d_2(this, 2), 7)

        // An empty list returns 0 without touching the database.
        for (dataPoint in dataPoints) {
            val values = (encryptionHandler as DataMarshaller).deviceAttributeToContentValues(dataPoint)
            val adapter = databaseManager as InteractionsDatabase
            val count = try {
                adapter.databaseHelper.writableDatabase.update(
                    "CUSTOM_DEVICE_ATTRIBUTES",
                    values,
                    "name = ?",
                    arrayOf(dataPoint.name))
            } catch (e: Throwable) {
                app.heartbeat.Logger2.logWithDefaults(1, e, null, N4.a_2(adapter, 3), 4)
                -1
            }

            // The first failed update returns -1 at once; rows updated earlier in the loop stay
            // updated.
            if (count == -1) {
                return -1
            }
        }

        return 0
    }

    override fun m(): Int {
        app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 0, null, null, D4.d_2(this, 10), 7)
        // Passing null as the where clause removes every row of the table, and the count reported
        // by delete is returned.
        return (databaseManager as InteractionsDatabase)
            .delete("CUSTOM_DEVICE_ATTRIBUTES", null)
    }

    override fun j(): List<DeviceAttributeEntity> {
        val points = emptyList<DeviceAttributeEntity>()
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        return try {
            app.logging.Logger2.log(sdk.logger, 0, null, null, D4.d_2(this, 6), 7)
            // Selects rows whose sync_status is "0", ordered by tracked_time ascending.
            cursor = (databaseManager as InteractionsDatabase).query(
                "CUSTOM_DEVICE_ATTRIBUTES",
                QueryParams(
                    DatabaseColumns.eventColumns,
                    WhereClause(10, "sync_status= ? ", arrayOf("0")),
                    "tracked_time ASC",
                    100,
                    12)
            )
            // A null or empty cursor yields the shared empty list. The return passes through the
            // finally block, which still closes a non-null cursor.
            if (cursor == null || cursor.count == 0) {
                app.logging.Logger2.log(sdk.logger, 0, null, null, D4.d_2(this, 7), 7)

                return points
            }
            // The DataMarshaller turns each row into an entity in cursor order, so the list keeps
            // the ascending tracked_time order.
            buildList<DeviceAttributeEntity> {
                while (cursor.moveToNext()) {
                    add((encryptionHandler as DataMarshaller).deviceAttributeFromCursor(cursor))
                }
            }
        } catch (e: Throwable) {
            // Any query or conversion error discards the partial results and returns the empty
            // list.
            app.logging.Logger2.log(sdk.logger, 1, e, null, D4.d_2(this, 8), 4)
            points
        } finally {
            cursor?.close()
        }
    }

    /**
     * Requests only the _id column and answers whether at least one row still has sync_status "0".
     */
    override fun k(): Boolean {
        val sdk = sdkInstance as SdkInstance
        var cursor: Cursor? = null
        return try {
            app.logging.Logger2.log(sdk.logger, 0, null, null, D4.d_2(this, 0), 7)

            cursor = (databaseManager as InteractionsDatabase).query(
                "CUSTOM_DEVICE_ATTRIBUTES",
                QueryParams(
                    arrayOf("_id"),
                    WhereClause(10, "sync_status= ? ", arrayOf("0")),
                    null,
                    1,
                    28)
            )
            cursor != null && cursor.count != 0
        } catch (e: Throwable) {
            app.logging.Logger2.log(sdk.logger, 1, e, null, D4.d_2(this, 3), 4)
            // Errors are reported as false, so callers cannot tell a failure from having no
            // unsynced rows.
            false
        } finally {
            cursor?.close()
        }
    }

    /**
     * Deletes rows already marked with sync_status "1" whose tracked_time is older than the
     * cutoff. Rows with any other status are never removed here.
     */
    override fun e(currentTime: Long): Int {
        val sdk = sdkInstance as SdkInstance
        app.logging.Logger2.log(sdk.logger, 0, null, null, D4.d_2(this, 1), 7)
        // The cutoff is currentTime minus 1000 times sdk.c.c.f. For example, currentTime
        // 10,000,000 and a value of 3,600 give 10,000,000 − 3,600,000 = 6,400,000.
        val timeInSeconds =
            currentTime - 1000 * sdk.c.c.f

        // The argument order must follow the placeholders: the cutoff for tracked_time first, then
        // "1" for sync_status.
        val whereArgs = arrayOf(
            timeInSeconds.toString(),
            "1"
        )

        val adapter = databaseManager as InteractionsDatabase
        return try {
            adapter.databaseHelper.writableDatabase.delete(
                "CUSTOM_DEVICE_ATTRIBUTES",
                "tracked_time < ? AND sync_status = ?",
                whereArgs)
        } catch (e: Throwable) {
            // A failed delete is logged through the adapter and reported as -1, which callers can
            // tell apart from 0 deleted rows.
            app.heartbeat.Logger2.logWithDefaults(1, e, null, N4.a_2(adapter, 4), 4)
            -1
        }
    }

    /**
     * Walks the campaigns in list order and returns the first one the evaluator accepts. Entries
     * after the winner are treated as lower priority and marked as beaten by a higher-priority
     * campaign.
     */
    fun selectCampaignToShow(campaigns: List<Campaign>): Campaign? {
        val sdk = sdkInstance as SdkInstance
        // An empty list returns null before any stats are recorded.
        if (campaigns.isEmpty()) {
            app.logging.Logger2.log(sdk.logger, 0, null, null, g5.c0_2(this, 26), 7)
            return null
        }
        val evaluator = PushActionHandler(sdk, 6)
        // The global delay and last-shown time are captured once, together with the current
        // seconds, so every campaign in this call is judged against the same snapshot.
        val globalState = (encryptionHandler as InAppRepository).let { GlobalState(it.globalDelay, it.lastShownTime, PushUtils.currentSeconds()) }
        val currentAppContext = InAppInstanceProvider.getCache(sdk).inAppContext
        val context = preferenceStorage as Context
        app.logging.Logger2.log(sdk.logger, 0, null, null, g5.q(evaluator, 0), 7)

        // Skip campaigns whose id is already present in the instance cache.
        val pinnedCampaigns = ArrayList<Campaign>()
        for (campaign in campaigns) {
            if (!InAppInstanceProvider.getCache(evaluator.sdkInstance).scheduledCampaigns.containsKey(campaign.campaignId)) {
                pinnedCampaigns.add(campaign)
            }
        }

        val deliveryLogger = InAppInstanceProvider.getLogger(sdk)
        // When deliveryLogger.a() returns false, only a log line is written and no ATM stat is
        // recorded. Otherwise each remaining campaign gets an ATM stat with one shared timestamp.
        if (!deliveryLogger.a()) {
            app.logging.Logger2.log(deliveryLogger.sdkInstance.logger, 0, null, null, g5.m_2(deliveryLogger, 1), 7)
        } else {
            val timestamp = PushUtils.currentISOTime()
            for (campaign in pinnedCampaigns) {
                val campaignMeta = campaign
                deliveryLogger.updateStatForCampaign(campaignMeta.campaignId, campaignMeta.campaignContext, "ATM", timestamp)
            }
        }

        // The ObjectRef holds the winner so it can be read after the loop; it stays null when
        // nothing passes.
        val campaignToShow = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val moduleName = InAppModuleManager.getActivityName()
        // Without an activity name nothing is evaluated: the filtered list is handed to g5.p.a and
        // null is returned.
        if (moduleName == null) {
            app.logging.Logger2.log(sdk.logger, 1, null, null, g5.q(evaluator, 7), 6)
            g5.p.a(pinnedCampaigns, sdk)
            return null
        }
        // index is declared outside the loop because the winner's position decides where the
        // lower-priority pass below starts. If no campaign passes, it ends equal to the list size.
        var index = 0
        while (index < pinnedCampaigns.size) {
            val campaign = pinnedCampaigns[index]
            // Each campaign is validated with its state, the in-app context, the activity name,
            // the shared snapshot and the push-permission state. The ordinal of the returned
            // status selects the branch below.
            val failureCode =
                evaluator.validateCampaign(
                    InAppCampaign(campaign, campaign.state),
                    currentAppContext,
                    moduleName,
                    globalState,
                    g5.b0_2.e(context),
                    PushUtils.hasPushPermission(context),
                    context
                )
            val ordinal = failureCode.ordinal
            // Ordinal 8: the campaign passed every check and is the one to show.
            if (ordinal == 8) {
                app.logging.Logger2.log(sdk.logger, 0, null, null, N3.l_2(25, evaluator, campaign), 7)
                campaignToShow.element = campaign
                break
            }
            // Every other failing ordinal is recorded under its own name. Ordinal 10 is also
            // logged at level 3 and is recorded as CAMPAIGN_PURPOSE_SERVED instead.
            if (ordinal != 10) {
                deliveryLogger.logEvaluationStageFailure(campaign, failureCode.name)
            } else {
                app.logging.Logger2.log(sdk.logger, 3, null, null, D5.a_2(evaluator, campaign, failureCode, 17), 6)
                deliveryLogger.logEvaluationStageFailure(campaign, EvaluationStatusCode.CAMPAIGN_PURPOSE_SERVED.name)
            }
            index++
        }

        if (campaignToShow.element != null) {
            val formatted = PushUtils.currentISOTime()

            // Only campaigns after the winner are visited, because those before it already
            // recorded their own failure. Example: with five campaigns and a winner at index 1,
            // indexes 2, 3 and 4 get PRT_HIGH_PRT_CMP_AVL.
            for (lowerPriorityIndex in (index + 1) until pinnedCampaigns.size) {
                val campaignWrapper = pinnedCampaigns[lowerPriorityIndex]
                val higherPriority = campaignToShow.element as Campaign
                val higherId = higherPriority.campaignId
                val higherFormatted =
                    higherPriority.campaignId
                // This list holds only the winner's id; it feeds both the log line and the cids
                // attribute.
                val higherPriorityIds =
                    arrayListOf(higherId)
                val higherPriorityFormattedIds =
                    arrayListOf(higherFormatted)
                val loggerSdk = deliveryLogger.sdkInstance
                app.logging.Logger2.log(
                    loggerSdk.logger, 0, null, null,
                    D5.a_2(deliveryLogger, campaignWrapper, higherPriorityIds, 15), 7)
                val lowerCampaign = campaignWrapper
                lowerCampaign.let { payload ->
                    deliveryLogger.updateStatForCampaign(
                        payload.campaignId, payload.campaignContext,
                        "PRT_HIGH_PRT_CMP_AVL",
                        formatted)
                    val campaignId = lowerCampaign.campaignId
                    val currentCampaign = InAppInstanceProvider.getCache(loggerSdk).q

                    // Only a lower campaign whose id matches the campaign held in the cache's q
                    // triggers the event; every other lower campaign gets just the stat.
                    if (currentCampaign != null && currentCampaign.campaignId == campaignId) {
                        // Report a delivery failure for the campaign that is currently shown.
                        app.logging.Logger2.log(loggerSdk.logger, 0, null, null, B4.g_2(campaignId, 18, higherPriorityIds), 7)
                        val attributes = AttributeBundle(1)
                        attributes.addAttribute("PRT_HIGH_PRT_CMP_AVL", "reason")
                        // If building the array of ids fails, the failure is logged and the event
                        // is still sent, possibly without the cids attribute.
                        try {
                            val campaignIds = JSONArray()
                            for (id in higherPriorityIds) {
                                campaignIds.put(id)
                            }
                            attributes.addAttribute(campaignIds, "cids")
                        } catch (e: Throwable) {
                            app.heartbeat.Logger2.logWithDefaults(1, null, null, A5.b_2(attributes, 1), 6)
                        }
                        // The DELIVERY_FAILURE event carries the reason PRT_HIGH_PRT_CMP_AVL and
                        // the winner's id under cids. It is handed to the tracker's d.
                        val event = A5.f_2("DELIVERY_FAILURE", attributes, loggerSdk)
                        app.logging.Logger2.log(loggerSdk.logger, 0, null, null, A0.f_2(event, 8), 7)
                        InAppInstanceProvider.getTracker(loggerSdk).d(event)
                    }
                }
            }
        }

        app.logging.Logger2.log(sdk.logger, 0, null, null, N3.l_2(26, evaluator, campaignToShow), 7)
        // Returns null when no campaign passed every check.
        return campaignToShow.element as Campaign?
    }

    /**
     * Reads PREF_LAST_SHOWN_CAMPAIGN_ID from the storage held in databaseManager. Both a missing
     * key and a null result give the empty string.
     */
    fun getLastShownCampaignId(): String =
        (databaseManager as PreferenceStorage).preferences
            .getString("PREF_LAST_SHOWN_CAMPAIGN_ID", "") ?: ""

    /**
     * Returns true only when the campaign has nudgeMeta and none of four checks finds it already
     * placed or shown. Each check's outcome is logged.
     */
    fun shouldShowCampaign(
        campaignWrapper: Campaign,
        shownLogs: InAppCache,
        moduleName: String
    ): Boolean {
        val sdk = sdkInstance as SdkInstance
        app.logging.Logger2.log(sdk.logger, 0, null, null, g5.d0_2(this, campaignWrapper, 1), 7)
        val campaign = campaignWrapper
        // A campaign without nudgeMeta can never be shown through this path.
        val campaignPosition = campaign.nudgeMeta ?: run {
            app.logging.Logger2.log(sdk.logger, 0, null, null, g5.d0_2(this, campaignWrapper, 2), 7)
            return false
        }
        val hasModule = InAppModuleManager.isPositionUnavailable(campaignPosition, moduleName)

        // A module with no entry in nudgePositions counts as not containing the position; the same
        // holds for a module missing from shownLogs.m below.
        val position = (InAppModuleManager.nudgePositions[moduleName] as Set<*>?)?.contains(campaignPosition) ?: false
        app.heartbeat.Logger2.logWithDefaults(0, null, null, D5.l_2(campaignPosition, position, 10), 7)

        val messagePosition = campaign.campaignId
        // Unlike the position checks above, this one looks up the campaign id in the module's set.
        val rateLimitReached = (shownLogs.m[moduleName] as Set<*>?)?.contains(messagePosition)
            ?: false
        val isBlocked = shownLogs.visibleCampaigns.contains(messagePosition)
        // Showing requires that the position is not already handled for the module, not already in
        // nudgePositions, not in the shown log for this module, and not already visible.
        val checkPassed = !hasModule && !position && !rateLimitReached && !isBlocked
        app.logging.Logger2.log(
            sdk.logger, 0, null, null,
            g5.e0_2(
                this,
                campaignWrapper,
                hasModule,
                position,
                rateLimitReached,
                isBlocked,
                checkPassed),
            7)

        return checkPassed
    }

    /**
     * True only when the MESSAGES table has a row for this campaign id. Blank ids, missing rows
     * and query errors all give false.
     */
    fun hasMessageCampaign(messageId: String): Boolean {
        var cursor: Cursor? = null
        var hasRecord = false
        try {
            // Returning here still runs the finally block, where the cursor is still null.
            if (messageId.isBlank()) return false
            cursor = (databaseManager as PreferenceStorage).dbAdapter.query(
                "MESSAGES",
                QueryParams(
                    arrayOf("campaign_id"),
                    WhereClause(10, "campaign_id = ? ", arrayOf(messageId)),
                    null,
                    0,
                    60))
            if (cursor != null && cursor.moveToFirst()) {
                hasRecord = true
            }
        } catch (e: Throwable) {
            app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 1, e, null, b6.b_2(this, 8), 4)
        } finally {
            cursor?.close()
        }
        return hasRecord
    }

    /**
     * Same pattern as hasMessageCampaign, but against PUSH_REPOST_CAMPAIGNS; blank ids, missing
     * rows and errors give false.
     */
    fun hasRepostCampaign(campaignId: String): Boolean {
        var cursor: Cursor? = null
        var hasRecord = false
        try {
            if (campaignId.isBlank()) return false
            cursor = (databaseManager as PreferenceStorage).dbAdapter.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(
                    arrayOf("campaign_id"),
                    WhereClause(10, "campaign_id =? ", arrayOf(campaignId)),
                    null,
                    0,
                    60))
            if (cursor != null && cursor.moveToFirst()) {
                hasRecord = true
            }
        } catch (e: Throwable) {
            app.logging.Logger2.log((sdkInstance as SdkInstance).logger, 1, e, null, b6.b_2(this, 14), 4)
        } finally {
            cursor?.close()
        }
        return hasRecord
    }

    /**
     * The caller owns the returned cursor and must close it, as getRepostCampaign does. A query
     * error gives null instead of a cursor.
     */
    fun getRepostCampaignCursor(campaignId: String): Cursor? {
        val sdk = sdkInstance as SdkInstance
        app.logging.Logger2.log(sdk.logger, 0, null, null, b6.c_2(this, campaignId, 0), 7)
        return try {
            (databaseManager as PreferenceStorage).dbAdapter.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(
                    arrayOf("campaign_payload"),
                    WhereClause(10, "campaign_id =? ", arrayOf(campaignId)),
                    null,
                    0,
                    60))
        } catch (e: Exception) {
            app.logging.Logger2.log(sdk.logger, 1, e, null, b6.b_2(this, 7), 4)
            return null
        }
    }

    /**
     * Only the first matching row is decoded, through the b6.e_2 helper that the non-5 Context
     * constructor stores.
     */
    fun getRepostCampaign(campaignId: String): CampaignPayload? {
        val sdk = sdkInstance as SdkInstance
        app.logging.Logger2.log(sdk.logger, 0, null, null, b6.c_2(this, campaignId, 1), 7)
        var cursor: Cursor? = null
        try {
            cursor = getRepostCampaignCursor(campaignId)

            // Decoding errors are caught below, logged, and give null just like a missing row.
            return if (cursor != null && cursor.moveToFirst()) {
                (encryptionHandler as b6.e_2).g(cursor)
            } else null
        } catch (e: Throwable) {
            app.logging.Logger2.log(sdk.logger, 1, e, null, b6.b_2(this, 10), 4)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Returns null when repository.o() is false, when the result is a ResultFailure (passed to
     * repository.p), or on any exception. An unknown result type throws and is caught the same
     * way.
     */
    fun fetchInAppCampaign(campaignWrapper: Campaign, triggerRequest: TriggerRequestMeta): CampaignData? {
        // Unlike selectCampaignToShow, a missing activity name does not stop the fetch; the empty
        // string is sent instead.
        val moduleName = InAppModuleManager.getActivityName() ?: ""
        val sdk = sdkInstance as SdkInstance
        val appContext = InAppInstanceProvider.getCache(sdk).inAppContext
        val context = preferenceStorage as Context
        val deviceId = PushUtils.getDeviceType(context)
        val selectedCurrency = InAppInstanceProvider.getCache(sdk).currentSession
        val repository = encryptionHandler as InAppRepository
        val repositorySdk = repository.sdkInstance
        app.logging.Logger2.log(repositorySdk.logger, 0, null, null, D5.k_2(repository, 16), 7)
        var responseData: CampaignData? = null
        try {
            // When isEnabled() is false, no request is built and null is returned.
            if (repository.isEnabled()) {
                val campaignPayload = campaignWrapper
                val requestData = x5.b_2(
                    inapp.InAppUtils.getAppMeta(repository.context, repository.sdkInstance),
                    campaignPayload.campaignId,
                    moduleName,
                    appContext,
                    triggerRequest,
                    campaignPayload,
                    deviceId,
                    selectedCurrency)

                // The result is either a failure, handed to repository.p together with the
                // request, or a success whose data becomes the return value.
                val result = repository.h(requestData)
                if (result is ResultFailure) {
                    val campaignError = result.data as CampaignError
                    repository.p(campaignError, requestData)
                } else {
                    if (result !is ResultSuccess) {
                        // Any other result type is thrown here and caught below, giving null.
                        throw NoWhenBranchMatchedException()
                    }
                    responseData = result.data as CampaignData
                }
            }
        } catch (t: Throwable) {
            app.logging.Logger2.log(repositorySdk.logger, 1, t, null, D5.k_2(repository, 17), 4)
        }

        app.logging.Logger2.log(sdk.logger, 0, null, null, inapp.C_2(9, this, responseData), 7)
        return responseData
    }

    /**
     * Builds a new object on each call from the current values of the four providers. Kind 2
     * passes an Executor and three other values to L1.j_2; every other kind passes four values to
     * k3.p.
     */
    override fun get(): Any {
        return when (kind) {
            2 -> {
                val executor = (preferenceStorage as M6.a_2).get() as Executor
                L1.j_2(
                    executor,
                    (sdkInstance as M6.a_2).get() as M1.d_2,
                    (databaseManager as T0.m_2).get() as L1.d_2,
                    (encryptionHandler as M6.a_2).get() as N1.c_2
                )
            }

            else -> {
                k3.p(
                    (preferenceStorage as m3.c_2).get() as u2.f_2,
                    (sdkInstance as m3.c_2).get() as n3.m_2,
                    (databaseManager as m3.c_2).get() as R6.i_2,
                    (encryptionHandler as m3.c_2).get() as k3.W
                )
            }
        }
    }

    /**
     * Chooses between two ways of producing the initial data, depending on whether any init tasks
     * were supplied; a null or empty list takes the second path. Either result is passed to the
     * store's h.I.
     */
    suspend fun loadInitialData() {
        val initTasks = databaseManager as List<*>?
        val dataStore = encryptionHandler as V.M_2
        val data = if (initTasks != null && !initTasks.isEmpty()) {
            dataStore.h().b(V.l_2(dataStore, this, null)) as V.c_2
        } else {
            V.M_2.g(dataStore, false) as V.c_2
        }
        (encryptionHandler as V.M_2).h.I(data)
    }

    /**
     * The first check lets callers return without locking once loading has finished. The second
     * check, made under the mutex, stops a caller that waited on the lock from loading again.
     */
    suspend fun runOnce() {
        if ((sdkInstance as kotlinx.coroutines.CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val mutex = preferenceStorage as kotlinx.coroutines.sync.Mutex
        mutex.lock()
        try {
            if (!(sdkInstance as kotlinx.coroutines.CompletableDeferred<Unit>).isCompleted) {
                // complete is reached only when loadInitialData returns normally. If it throws,
                // the deferred stays incomplete, the mutex is released in finally, and the next
                // call tries again.
                loadInitialData()
                (sdkInstance as kotlinx.coroutines.CompletableDeferred<Unit>).complete(Unit)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Returns the row matching both the work spec id and the generation, or null when none
     * matches. Only the first row is read.
     */
    fun getSystemIdInfo(id: T0.j_2): T0.g_2? {
        val statement = x0.q.a(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        // Binding indexes are 1-based: index 1 receives the id string and index 2 the generation
        // widened to Long.
        statement.d(1, id.a)
        statement.k(2, id.b.toLong())
        val database: WorkDatabase = preferenceStorage as WorkDatabase_Impl
        database.b()
        val cursor = database.m(statement)
        try {
            val workSpecIdIndex = t.n_2.b(cursor, "work_spec_id")
            val generationIndex = t.n_2.b(cursor, "generation")
            val systemIdIndex = t.n_2.b(cursor, "system_id")
            return if (cursor.moveToFirst()) {
                T0.g_2(
                    cursor.getString(workSpecIdIndex),
                    cursor.getInt(generationIndex),
                    cursor.getInt(systemIdIndex)
                )
            } else null
        } finally {
            // The cursor is closed and the statement released here even if a column lookup or a
            // read throws.
            cursor.close()
            statement.release()
        }
    }

    /**
     * database.p() runs only when the insert through sdkInstance returns normally. database.k()
     * runs in finally either way, pairing with the database.c() call above.
     */
    fun insertSystemIdInfo(systemIdInfo: T0.g_2) {
        val database: WorkDatabase = preferenceStorage as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (sdkInstance as T0.b_2).g(systemIdInfo)
            database.p()
        } finally {
            database.k()
        }
    }

    /**
     * Reports whether the SDK is enabled for this context and instance. It expects an instance
     * built by the Context constructor.
     */
    fun isEnabled(): Boolean {
        val context = preferenceStorage as Context
        val sdk = sdkInstance as SdkInstance
        return PushUtils.isSdkEnabled(context, sdk)
    }
}
