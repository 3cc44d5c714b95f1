/*
 * Connects one SDK instance's local storage to its REST backend. It reads and writes preferences,
 * database tables and attribute stores through the wrapped LocalStorage, and sends config,
 * device-registration, report, debugger-log and token requests through the RemoteRepository's
 * ApiManager. Every network method follows the same path: build a URI from the base builder, get a
 * request builder carrying the ApiManager's interceptor handlers, attach a JSON body, and run
 * RestClient. A thrown error becomes an ErrorResponse with code -100 before the Response is mapped
 * to a result. getDefaultQueryParams is shared by config sync, registration and report sync, so
 * the identifiers sent by all three pass the same opt-out checks.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import app.adid.AdIdHelper
import app.api.ApiManager
import app.api.ApiLogMessage as ApiManagerLogMessage
import app.appinfo.AppInfoProvider
import app.batch.data.AttributeType
import app.authorization.AuthorizationListener
import app.authorization.AuthorizationRequest
import app.batch.data.BatchData
import app.batch.data.BatchPayload
import app.batch.data.DeviceAttributeDataPoint
import app.batch.data.DeviceInfo
import app.batching.ReportLogMessage
import app.database2.DatabaseColumns
import app.crash.CrashData
import crypto.CryptographyAlgorithm
import config.DebuggerLogConfig
import security.NetworkDataEncryptionKey
import app.entities.AttributeEntity
import app.entities.BatchEntity
import app.entities.CrashEntity
import app.entities.DataPoint
import app.entities.DeviceAttributeEntity
import app.entities.KeyValueEntity
import app.entities.MessageEntity
import app.exceptions.DisabledException
import app.helpers.CoreHelper
import app.internal.LogMessages as InternalLogMessage
import app.internal.SdkInstanceCaches
import core.DefaultParams
import app.kv.StoredKeyValue
import app.logging.Logger2
import app.logmessages.PayloadLogMessage
import app.network.logger.LogRequestPayload
import app.model.AttributeDataType
import app.model.SyncResult
import app.model.ResultFailure
import app.model.ResultSuccess
import app.model.SdkInstance
import app.network.CallServerInterceptor
import app.network.PayloadInterceptor
import app.storage.QueryParams
import model.PartnerType
import app.preferences.DevicePreferences
import app.push.PushTokens
import app.registration.DevicePreference
import app.registration.DeviceRegistrationPayload
import app.registration.DeviceRegistrationRequest
import response.AddDeviceResponse
import app.registration.ReportAddRequest
import app.registration.ReportBody
import app.registration.SdkMeta
import app.remote.RemoteRepository
import app.remote.RemoteUtils
import app.reports.ReportAddMeta
import app.logs.AttributeStore
import app.logs.BatchUpdateLogMessage
import app.repository.ClearDataLogMessage
import app.repository.DataMarshaller
import app.logs.EventLogMessage
import app.logs.KeyValueStoreLogMessage
import app.logs.LocalRepository
import app.repository.LocalStorage
import app.logs.RepositoryLogMessage
import app.request.ReportSyncResult
import app.requests.ConfigApiData
import app.requests.ConfigPayload
import app.requests.IntegrationsMeta
import app.requests.PayloadRequest
import app.response.ResponseParser
import app.authorization.AuthManager
import rest.Response
import rest.Request
import rest.RequestType
import rest.ErrorResponse
import rest.SuccessResponse
import app.rest.RestLogMessage
import security.CryptoUtils
import storage.PreferenceStorage
import app.database.DatabaseHelper
import app.database.BaseDaoLogger
import messages.PushUtils
import app.logging.LogUtils
import app.validation.DataValidator

import rest.RestClient
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own beyond the three constructor values. Storage work goes through
 * repository or one of its sub-objects: storageHolder for preferences and the key-value store,
 * dataAccessor for the database adapter, and attributeStore or logStore for the interface
 * overrides. Each of these is cast at the point of use, so a sub-object of another type fails with
 * ClassCastException. Some methods catch that exception and others do not. Network work always
 * uses remoteRepository.apiManager and that manager's own sdkInstance for logging, not the
 * sdkInstance field.
 */
class LocalDataRepository(
    val remoteRepository: RemoteRepository,
    @JvmField
    val repository: LocalStorage,
    @JvmField
    val sdkInstance: SdkInstance
) : LocalRepository, AttributeStore {

    /**
     * Reads BATCH_DATA into BatchData values. A query failure or an empty table gives an empty
     * list. A row that cannot be marshalled is logged and skipped, so the result can be shorter
     * than the cursor count. Each payload string is decoded as BatchPayload JSON after the try
     * block, so a stored payload that does not parse throws to the caller instead of being
     * skipped.
     */
    fun getBatchEntities(): List<BatchData> {
        val storage = repository
        var batches: List<BatchEntity> = emptyList()
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        var cursor: Cursor? = null
        try {
            storageSdkInstance.logger.log(message = RepositoryLogMessage(storage, 6))
            // The query limits are carried by QueryParams over the fixed batch column set; the
            // selection and its arguments are null.
            cursor = (storage.dataAccessor as PreferenceStorage).dbAdapter.query(
                "BATCH_DATA",
                QueryParams(DatabaseColumns.batchColumns, null, null, 100, 28)
            )
            // A null cursor, or one with zero rows, leaves batches as the empty list set above.
            if (cursor != null && cursor.count != 0) {
                val entities = ArrayList<BatchEntity>(cursor.count)
                if (cursor.moveToFirst()) {
                    do {
                        // The try sits inside the loop, so one bad row is logged with code 7 while
                        // the rest are still collected.
                        try {
                            entities.add((storage.marshaller as DataMarshaller).batchEntityFromCursor(cursor))
                        } catch (t: Throwable) {
                            storageSdkInstance.logger.log(1, t, message = RepositoryLogMessage(storage, 7))
                        }
                    } while (cursor.moveToNext())
                }
                batches = entities
            } else {
                cursor?.close()
            }
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = RepositoryLogMessage(storage, 9))
        } finally {
            // The finally block runs on every path, including the early close in the else branch
            // and an exception thrown mid-loop, so the cursor is released each time.
            cursor?.close()
        }
        // The entity's id, retry count and retry reason are copied as they are; only the payload
        // goes through JSON decoding, with the shared LogUtils.json configuration.
        return batches.map { batchEntity ->
            BatchData(
                batchEntity.id,
                LogUtils.json.decodeFromString(BatchPayload.serializer(), batchEntity.payload) as BatchPayload,
                batchEntity.retryCount,
                batchEntity.retryReason
            )
        }
    }

    /**
     * Passes straight through to the storage lookup; null handling is whatever
     * getUserAttributeByName does.
     */
    fun getAttributeByName(attributeName: String) = repository.getUserAttributeByName(attributeName)

    /**
     * Picks the stored id for a partner by the enum's ordinal. Ordinal 0 reads
     * segment_anonymous_id and ordinal 1 reads core_partner_integration_unique_id. Both return
     * null when nothing is stored. Any later ordinal throws NoWhenBranchMatchedException, so a new
     * PartnerType constant needs a branch here. clearDatabase removes both keys.
     */
    fun getUniqueId(currentPartnerType: PartnerType): String? {
        val ordinal = currentPartnerType.ordinal
        val storageHolder = repository.storageHolder as PreferenceStorage
        return when (ordinal) {
            0 -> storageHolder.preferences.getString("segment_anonymous_id", null)
            1 -> storageHolder.preferences.getString("core_partner_integration_unique_id", null)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Fills the shared query-parameter builder and returns it unbuilt; callers call build()
     * themselves. It adds timezone, tokens, optional identifiers, OS, model, app version, network
     * type, manufacturer, device id and push permission. android_id and moe_gaid require both that
     * data tracking is not opted out and that the matching identifier preference is on. moe_drm_id
     * depends only on the device-id preference.
     */
    fun getDefaultQueryParams(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): DefaultParams {
        val context = repository.context as Context
        val builder = PushUtils.getDefaultParams(context, sdkInstance)
        // The identifier preference, stored advertising id and device unique id come from the
        // per-instance repository returned by PushUtils, not from this class's repository field.
        val instanceRepository = PushUtils.getRepositoryForInstance(context, sdkInstance)
        builder.putString("device_tz", TimeZone.getDefault().id)
        // The casts to String require both tokens to be non-null. A blank token is left out of the
        // params rather than sent empty, for example a miPushToken of "" gives no mi_push_id key.
        val pushToken = pushTokens.pushToken as String
        if (!pushToken.isBlank()) {
            builder.putString("push_id", pushToken)
        }
        val miPushToken = pushTokens.miPushToken as String
        if (!miPushToken.isBlank()) {
            builder.putString("mi_push_id", miPushToken)
        }
        val instanceStorage = instanceRepository.repository
        val identifierPreference = instanceStorage.getDeviceIdentifierPreference()
        if (!devicePreferences.isDataTrackingOptedOut) {
            if (identifierPreference.isAndroidIdTrackingEnabled) {
                val androidId = PushUtils.getAndroidId(context)
                if (androidId != null && !androidId.isBlank()) {
                    builder.putString("android_id", androidId)
                }
            }
            if (identifierPreference.isAdIdTrackingEnabled) {
                // The stored advertising id is tried first. The device lookup runs only when that
                // is blank, and a null AdIdHelper result becomes "", so a device with no
                // advertising info adds no moe_gaid key.
                var gaid = instanceStorage.getStoredGaid()
                if (gaid.isBlank()) {
                    // no stored advertising id, read it from the device
                    val adInfo = AdIdHelper.getAdvertisingInfo(context)
                    gaid = adInfo?.advertisingId ?: ""
                }
                if (!gaid.isBlank()) {
                    builder.putString("moe_gaid", gaid)
                }
            }
        }
        // SDK_INT is sent as its decimal string, for example API level 33 becomes "33".
        builder.putString("os_ver", Build.VERSION.SDK_INT.toString())
        builder.putString("model", Build.MODEL)
        builder.putString("app_version_name", AppInfoProvider.getAppMeta(context).versionName)
        val networkType = PushUtils.getNetworkType(context)
        // A null or blank network type leaves out the networkType key.
        if (networkType != null && !networkType.isBlank()) {
            builder.putString("networkType", networkType)
        }
        // The device-id preference is checked outside the opt-out block, so moe_drm_id can be sent
        // even when data tracking is opted out, as long as CoreHelper returns a non-null id.
        if (identifierPreference.isDeviceIdTrackingEnabled) {
            val drmId = CoreHelper.getDrmId()
            if (drmId != null) {
                builder.putString("moe_drm_id", drmId)
            }
        }
        PushUtils.initDeviceInfo()
        builder.putString("manufacturer", Build.MANUFACTURER)
        builder.putString("device_unique_id", instanceStorage.getDeviceUniqueId())
        // The permission check is stored as the string "true" or "false", not as a boolean.
        builder.putString("moe_push_opted", PushUtils.hasPushPermission(context).toString())
        return builder
    }

    /**
     * Turns stored device attribute rows back into typed values by the data type's enum ordinal.
     * An unknown type name fails in valueOf with IllegalArgumentException, and a value that does
     * not parse as its type, such as "abc" under a numeric ordinal, throws NumberFormatException.
     * Neither is caught here, so one bad row fails the whole read.
     */
    fun readDeviceAttributes(): List<DeviceAttributeDataPoint> {
        sdkInstance.logger.log(message = CoreLogMessage(this, 7))
        val devDbEntities = (repository.attributeStore as AttributeStore).getDeviceAttributes()
        return devDbEntities.map { devDbEntity ->
            val originalValue = devDbEntity.value
            val dataType = AttributeDataType.valueOf(devDbEntity.dataType)
            // the stored string is parsed back according to the data type's position
            val value: Any = when (dataType.ordinal) {
                // Ordinals 0 and 9 keep the raw string. Ordinals 6 and 8 both parse as JSONArray
                // and ordinal 7 as JSONObject, so the branch order must follow the enum's
                // declaration order.
                0, 9 -> originalValue
                1 -> originalValue.toDouble()
                2 -> originalValue.toInt()
                3 -> originalValue.toLong()
                4 -> originalValue.toBoolean()
                5 -> originalValue.toFloat()
                6 -> JSONArray(originalValue)
                7 -> JSONObject(originalValue)
                8 -> JSONArray(originalValue)
                else -> throw NoWhenBranchMatchedException()
            }
            // The type name is compared as stored, so only the exact text ISO_STRING gets the
            // DATE_TIME format; every other type gets a null format.
            val format = if (devDbEntity.dataType == "ISO_STRING") {
                AttributeType.DATE_TIME
            } else {
                null
            }
            DeviceAttributeDataPoint(
                devDbEntity.name,
                value,
                format,
                AttributeDataType.valueOf(devDbEntity.dataType),
                devDbEntity.trackedTime
            )
        }
    }

    /**
     * Returns true only when all three gates pass: the remote config flag, the stored SDK status
     * and the storage-and-API switch. The remote flag is checked first, so storage is not read
     * when it is off. registerDevice, isPushOptedInForUser and syncReports call this;
     * syncRemoteConfig and fetchAuthorizationToken check the storage status directly instead.
     */
    fun isSdkEnabled(): Boolean {
        if (sdkInstance.remoteConfig.isSdkEnabled) {
            val storage = repository
            if (storage.getSdkStatus().isEnabled && storage.isStorageAndAPICallEnabled()) {
                return true
            }
        }
        return false
    }

    /**
     * Deletes expired rows from four tables, each in its own try. A failure on one table is logged
     * with code 4 and the others still run. Both the last-clear and last-cleanup times are then
     * recorded, even when some deletes failed. Only a cast failure or an exception from those
     * setters reaches the outer catch.
     */
    fun deleteExpiredData() {
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        val dataAccessor = storage.dataAccessor as PreferenceStorage
        try {
            storageSdkInstance.logger.log(message = RepositoryLogMessage(storage, 29))
            val currentTime = System.currentTimeMillis().toString()
            // In-app rows need both ttl below PushUtils.currentMillis() and status "expired". The
            // other three tables compare their expiry column against the
            // System.currentTimeMillis() string taken just above.
            val inAppArgs = arrayOf(PushUtils.currentMillis().toString(), "expired")
            val dbAdapter = dataAccessor.dbAdapter
            try {
                (dbAdapter.databaseHelper as DatabaseHelper).writableDatabase
                    .delete("INAPPMSG", "ttl < ? AND status = ?", inAppArgs)
            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 4))
            }
            val databaseHelper = dbAdapter.databaseHelper as DatabaseHelper
            try {
                // msgttl is the column saveMessage fills from MessageEntity.expiry, so messages
                // stored here expire by that value.
                databaseHelper.writableDatabase.delete("MESSAGES", "msgttl < ?", arrayOf(currentTime))
            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 4))
            }
            try {
                databaseHelper.writableDatabase.delete("CAMPAIGNLIST", "ttl < ?", arrayOf(currentTime))
            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 4))
            }
            try {
                databaseHelper.writableDatabase
                    .delete("PUSH_REPOST_CAMPAIGNS", "expiry_time < ?", arrayOf(currentTime))
            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 4))
            }
            // The clear time uses the PushUtils clock and the cleanup time uses the system clock;
            // code that reads either value should use the same source.
            storage.setLastClearTime(PushUtils.currentMillis())
            storage.setLastCleanupTime(System.currentTimeMillis())
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = ClearDataLogMessage(storage, 0))
        }
    }

    /**
     * Stores one thrown error as a crash record: its stack trace from RemoteUtils, the current
     * time, a fresh random UUID as log id, and id -1. The record goes to logStore.saveCrashData.
     * Any failure here, including the save itself, is logged with code 18 and swallowed, so
     * callers never see an exception.
     */
    fun saveSdkError(throwable: Throwable) {
        try {
            sdkInstance.logger.log(message = CoreLogMessage(this, 0))
            val stackTrace = RemoteUtils.getStackTrace(throwable)
            val logTime = PushUtils.currentMillis()
            val logId = UUID.randomUUID().toString()
            val crashEntity = CrashEntity(-1, logTime, stackTrace, logId)
            (repository.logStore as LocalRepository).saveCrashData(crashEntity)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InternalLogMessage(18))
        }
    }

    /**
     * Converts each CrashData into a CrashEntity. For each one it then saves a KeyValueEntity
     * built from the SHA-256 of the trace, -1 and the current time through logStore.saveBatch. The
     * CrashEntity list serves only as input to that loop. The first exception, for example from
     * data.id.toLong() or a save, stops the remaining items and is logged with code 17.
     */
    fun saveEvents(logData: List<CrashData>) {
        try {
            sdkInstance.logger.log(message = CoreLogMessage(this, 5))
            val sdkLogEntities = ArrayList<CrashEntity>(logData.size)
            for (data: CrashData in logData) {
                sdkLogEntities.add(CrashEntity(data.id.toLong(), data.time, data.trace, data.crashId))
            }
            for (sdkLogEntity: CrashEntity in sdkLogEntities) {
                // only a hash of the message is kept here
                val keyValueEntity = KeyValueEntity(
                    PushUtils.getSha256ForString(sdkLogEntity.trace),
                    -1,
                    PushUtils.currentMillis()
                )
                (repository.logStore as LocalRepository).saveBatch(keyValueEntity)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InternalLogMessage(17))
        }
    }

    /**
     * Posts a debugger-log payload to v1/sdk_logging/android/<appId> with authentication
     * requested. It returns true only for a SuccessResponse. Any exception while building or
     * executing the request is logged with code 1 and turned into ErrorResponse(-100), which gives
     * false.
     */
    fun isRequestSuccessful(payload: PayloadRequest): Boolean {
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uri = PushUtils.getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v1/sdk_logging/android")
                .appendEncodedPath(payload.appId)
                .build()
            val requestBuilder = PushUtils.getBaseRequestBuilder(
                uri,
                apiSdkInstance,
                payload.networkConfig,
                apiManager.interceptorRequestHandlers as Map<String, Any>,
                true
            )
            // Request logging is switched off for this call only; the other requests in this class
            // keep the builder's setting except the token request.
            requestBuilder.shouldLogRequest = false
            requestBuilder.requestBody = LogUtils.json
                .encodeToJsonElement(LogRequestPayload.Companion.serializer() as KSerializer<LogRequestPayload>, payload.payload as LogRequestPayload) as JsonObject
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 1))
            ErrorResponse(-100, "", emptyMap())
        }
        return response is SuccessResponse
    }

    /**
     * Writes events_batch_number. A failing write is logged with code 23 rather than thrown,
     * unlike the other preference setters below.
     */
    fun saveLastEventsBatch(batch: Long) {
        val storage = repository
        try {
            (storage.storageHolder as PreferenceStorage).preferences.putLong("events_batch_number", batch)
        } catch (t: Throwable) {
            (storage.sdkInstance as SdkInstance).logger.log(1, t, message = RepositoryLogMessage(storage, 23))
        }
    }

    /**
     * Has no try, so a preference failure propagates to the caller. clearDatabase removes this key
     * again.
     */
    fun saveLastConfigSyncTime(time: Long) {
        (repository.storageHolder as PreferenceStorage).preferences.putLong("last_config_sync_time", time)
    }

    /**
     * Stored as the JSON text of kotlinx Json's default configuration, so reading it back needs
     * the same DebuggerLogConfig serializer.
     */
    fun saveDebuggerLogConfig(debuggerLogConfig: DebuggerLogConfig) {
        val preferences = (repository.storageHolder as PreferenceStorage).preferences
        preferences.putString(
            "core_debugger_log_config",
            Json.encodeToString(DebuggerLogConfig.serializer(), debuggerLogConfig)
        )
    }

    /**
     * clearDatabase removes this flag, so a full reset marks the device unregistered.
     */
    fun setDeviceRegistered(isRegistered: Boolean) {
        (repository.storageHolder as PreferenceStorage).preferences.putBoolean("is_device_registered", isRegistered)
    }

    /**
     * The map is stored as a JSON object string, for example mapOf("uid" to "42") becomes
     * {"uid":"42"}. No clear method in this class removes this key.
     */
    fun savePreviousUserIdentifiers(userIdentifiers: Map<String, String>) {
        val preferences = (repository.storageHolder as PreferenceStorage).preferences
        preferences.putString(
            "core_previous_user_identifiers",
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), userIdentifiers)
        )
    }

    /**
     * Validates the message text, then inserts one MESSAGES row with msgclicked starting at 0. It
     * returns whatever the adapter's insert returns. Validation runs before any ContentValues
     * reach the database, so a validation exception leaves no row and propagates, since nothing
     * here catches it.
     */
    fun saveMessage(messageEntity: MessageEntity): Long {
        val storage = repository
        val marshaller = storage.marshaller as DataMarshaller
        val contentValues = ContentValues()
        val message = messageEntity.message
        DataValidator.validateData(marshaller.context, marshaller.sdkInstance, message)
        contentValues.put("msg", message)
        contentValues.put("gtime", messageEntity.receivedTime)
        contentValues.put("msgclicked", 0)
        contentValues.put("msgttl", messageEntity.expiry)
        contentValues.put("msg_tag", messageEntity.tag)
        contentValues.put("campaign_id", messageEntity.campaignId)
        return (storage.dataAccessor as PreferenceStorage).dbAdapter.insert("MESSAGES", contentValues)
    }

    /**
     * Writes the id as a STRING attribute named USER_ATTRIBUTE_UNIQUE_ID of type PROJECT, stamped
     * with the current time. addOrUpdateAttribute decides whether an existing row is replaced.
     */
    fun saveUniqueId(uniqueId: String) {
        val currentTimeMillis = System.currentTimeMillis()
        repository.addOrUpdateAttribute(
            AttributeEntity("USER_ATTRIBUTE_UNIQUE_ID", uniqueId, currentTimeMillis, "STRING", AttributeType.PROJECT)
        )
    }

    /**
     * Same JSON-object encoding as savePreviousUserIdentifiers. This key is removed by both
     * clearUserData and clearDatabase.
     */
    fun saveUserIdentifiers(userIdentifiers: Map<String, String>) {
        val preferences = (repository.storageHolder as PreferenceStorage).preferences
        preferences.putString(
            "core_user_identifiers",
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), userIdentifiers)
        )
    }

    /**
     * Fetches remote configuration and stores the raw response under the key remote_configuration.
     * It returns false early when the stored SDK status or the storage-and-API switch is off; the
     * remote config flag used by isSdkEnabled is not consulted. On success it records the sync
     * time and returns true. An error response or a response that cannot be parsed returns false.
     */
    fun syncRemoteConfig(): Boolean {
        val storage = repository
        val sdkStatus = storage.getSdkStatus()
        val isStorageEnabled = storage.isStorageAndAPICallEnabled()
        if (!(sdkStatus.isEnabled && isStorageEnabled)) {
            sdkInstance.logger.log(message = CoreLogMessage(this, 1))
            return false
        }
        sdkInstance.logger.log(message = CoreLogMessage(this, 2))
        val baseRequest = storage.getBaseRequest()
        val queryParams = getDefaultQueryParams(storage.getDevicePreferences(), storage.getPushTokens(), sdkInstance).build()
        val integrations = SdkInstanceCaches.getCacheForInstance(sdkInstance).integrations
        // An empty integrations list is passed as null rather than as an empty IntegrationsMeta.
        val integrationsMeta = if (integrations.isEmpty()) null else IntegrationsMeta(integrations)
        val request = PayloadRequest(baseRequest, ConfigPayload(queryParams, integrationsMeta))
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uri = PushUtils.getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v3/sdkconfig/android/")
                .appendEncodedPath(request.appId)
                .build()
            val requestBuilder = PushUtils.getBaseRequestBuilder(
                uri,
                apiSdkInstance,
                request.networkConfig,
                apiManager.interceptorRequestHandlers as Map<String, Any>,
                RemoteUtils.requiresAuthentication
            )
            requestBuilder.requestBody = LogUtils.json
                .encodeToJsonElement(ConfigPayload.serializer(), request.payload as ConfigPayload) as JsonObject
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 2))
            ErrorResponse(-100, "", emptyMap())
        }
        val responseParser = remoteRepository.responseParser as ResponseParser
        // A failure while wrapping the body in ConfigApiData is logged with code 2 and treated the
        // same as an ErrorResponse.
        val result: Any = try {
            when (response) {
                is SuccessResponse -> ResultSuccess(ConfigApiData(response.body))
                is ErrorResponse -> ResultFailure(null)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (t: Throwable) {
            Logger2.print(1, t, message = PayloadLogMessage(responseParser, 2))
            ResultFailure(null)
        }
        if (result is ResultSuccess) {
            val configurationString = (result.data as ConfigApiData).responseString
            val keyValueStore = (storage.storageHolder as PreferenceStorage).keyValueStore
            val storeSdkInstance = keyValueStore.c as SdkInstance
            try {
                val existingEntry = keyValueStore.I()
                // A non-null result's id is carried into the StoredKeyValue together with the new
                // string and current time. Otherwise the value goes through the put branch below.
                if (existingEntry != null) {
                    keyValueStore.f0(
                        StoredKeyValue(
                            existingEntry.id,
                            "remote_configuration",
                            configurationString,
                            System.currentTimeMillis()
                        )
                    )
                } else {
                    try {
                        val marshaller = keyValueStore.j as DataMarshaller
                        val currentTimeMillis = System.currentTimeMillis()
                        val contentValues = ContentValues()
                        contentValues.put("key", "remote_configuration")
                        // Validation runs before the put, so a validation exception skips the
                        // write and is logged with code 3 by the inner catch.
                        DataValidator.validateData(marshaller.context, marshaller.sdkInstance, configurationString)
                        contentValues.put("value", configurationString)
                        contentValues.put("timestamp", currentTimeMillis)
                        keyValueStore.put("remote_configuration", configurationString)
                    } catch (t: Throwable) {
                        storeSdkInstance.logger.log(1, t, message = KeyValueStoreLogMessage(keyValueStore, 3))
                    }
                }
            } catch (t: Throwable) {
                storeSdkInstance.logger.log(1, t, message = KeyValueStoreLogMessage(keyValueStore, 1))
            }
            // Storage failures above are only logged, so the sync time is saved and true is
            // returned even when the configuration string was not stored.
            saveLastConfigSyncTime(System.currentTimeMillis())
            return true
        }
        // Guards against a result that is neither ResultSuccess nor ResultFailure; both branches
        // above only ever produce those two.
        if (result !is ResultFailure) {
            throw NoWhenBranchMatchedException()
        }
        return false
    }

    /**
     * Registers the device and reports the outcome. It throws DisabledException, uncaught, when
     * isSdkEnabled is false. requestId is the SHA-256 of batch id, ISO request time and app id
     * concatenated, and it is sent as the request-id header. Device hardware fields are collected
     * only when device attribute tracking is enabled in init config and the instance's data
     * tracking is not opted out. Otherwise deviceInfo is null and every OS and Build field in the
     * payload is null too.
     */
    fun registerDevice(): AddDeviceResponse {
        val storage = repository
        if (!isSdkEnabled()) {
            throw DisabledException("Account/SDK disabled.")
        }
        sdkInstance.logger.log(message = CoreLogMessage(this, 3))
        val batchId = PushUtils.generateBatchId()
        val requestTime = PushUtils.currentISOTime()
        val pushTokens = storage.getPushTokens()
        val devicePreferences = storage.getDevicePreferences()
        val baseRequest = storage.getBaseRequest()
        val requestId = PushUtils.getSha256ForString(batchId + requestTime + storage.getAppId())
        val context = storage.context as Context
        sdkInstance.logger.log(message = RestLogMessage(21))
        val initConfig = sdkInstance.initConfig
        val deviceInfo: DeviceInfo?
        if (!initConfig.trackingOptOut.isDeviceAttributeTrackingEnabled) {
            sdkInstance.logger.log(message = RestLogMessage(22))
            deviceInfo = null
        } else {
            val instanceStorage = PushUtils.getRepositoryForInstance(context, sdkInstance).repository
            if (!instanceStorage.getDevicePreferences().isDataTrackingOptedOut) {
                val identifierPreference = instanceStorage.getDeviceIdentifierPreference()
                // "window" and "phone" are the platform's WINDOW_SERVICE and TELEPHONY_SERVICE
                // names. A missing window manager leaves density, width and height null.
                val windowManager = context.getSystemService("window") as WindowManager?
                val metrics: DisplayMetrics?
                if (windowManager != null) {
                    metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                } else {
                    metrics = null
                }
                // The advertising id and its limit-ad-tracking flag are read only when ad-id
                // tracking is on; otherwise both payload fields are null.
                val adInfo = if (identifierPreference.isAdIdTrackingEnabled) {
                    AdIdHelper.getAdvertisingInfo(context)
                } else {
                    null
                }
                PushUtils.initDeviceInfo()
                // The carrier name needs carrier tracking in init config, the telephony feature
                // and the READ_PHONE_STATE permission. Any exception while reading it yields null
                // instead of failing registration.
                val simOperatorName: String? = if (initConfig.trackingOptOut.isCarrierTrackingEnabled) {
                    try {
                        if (context.packageManager.hasSystemFeature("android.hardware.telephony")
                            && PushUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")
                        ) {
                            (context.getSystemService("phone") as TelephonyManager).simOperatorName
                        } else {
                            null
                        }
                    } catch (t: Throwable) {
                        null
                    }
                } else {
                    null
                }
                deviceInfo = DeviceInfo(
                    Build.VERSION.SDK_INT,
                    simOperatorName,
                    metrics?.densityDpi,
                    metrics?.widthPixels,
                    metrics?.heightPixels,
                    adInfo?.advertisingId,
                    adInfo?.limitAdTrackingStatus,
                    if (identifierPreference.isAndroidIdTrackingEnabled) PushUtils.getAndroidId(context) else null
                )
            } else {
                sdkInstance.logger.log(message = RestLogMessage(23))
                deviceInfo = null
            }
        }
        // The preference flag is the inverse of the opt-out read from this class's repository. The
        // opt-out check that gates deviceInfo reads the per-instance repository.
        val devicePreference = DevicePreference(!devicePreferences.isDataTrackingOptedOut)
        val integrations = SdkInstanceCaches.getCacheForInstance(sdkInstance).integrations
        val sdkMeta = SdkMeta(batchId, requestTime, devicePreference, if (integrations.isEmpty()) null else integrations)
        val queryParams = getDefaultQueryParams(devicePreferences, pushTokens, sdkInstance).build()
        // The Build values are included only when deviceInfo exists, so an opted-out device sends
        // nulls for OS version, device, model, product and manufacturer.
        val registrationPayload = DeviceRegistrationPayload(
            if (deviceInfo != null) Build.VERSION.RELEASE else null,
            deviceInfo?.osApiLevel,
            if (deviceInfo != null) Build.DEVICE else null,
            if (deviceInfo != null) Build.MODEL else null,
            if (deviceInfo != null) Build.PRODUCT else null,
            if (deviceInfo != null) Build.MANUFACTURER else null,
            deviceInfo?.carrier,
            deviceInfo?.densityDpi,
            deviceInfo?.width,
            deviceInfo?.height,
            deviceInfo?.gaid,
            deviceInfo?.isLimitedAdTracking,
            deviceInfo?.androidId,
            sdkMeta,
            queryParams
        )
        val request = DeviceRegistrationRequest(baseRequest, requestId, registrationPayload)
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uri = PushUtils.getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("v2/sdk/device")
                .appendPath(request.appId)
                .build()
            val requestBuilder = PushUtils.getBaseRequestBuilder(
                uri,
                apiSdkInstance,
                request.networkConfig,
                apiManager.interceptorRequestHandlers as Map<String, Any>,
                true
            )
            requestBuilder.requestBody = LogUtils.json.encodeToJsonElement(
                DeviceRegistrationPayload.serializer(),
                request.payload as DeviceRegistrationPayload
            ) as JsonObject
            requestBuilder.addHeader("MOE-REQUEST-ID", request.requestId)
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 3))
            ErrorResponse(-100, "", emptyMap())
        }
        // Only the response type decides isRegistered; the error code and body of an ErrorResponse
        // are dropped.
        val isRegistered = when (response) {
            is SuccessResponse -> true
            is ErrorResponse -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // The two flags record only whether the push and mi push tokens were non-blank when the
        // request was built; they do not depend on the response.
        val registrationStatus = SyncResult(
            !(pushTokens.pushToken as String).isBlank(),
            !(pushTokens.miPushToken as String).isBlank()
        )
        return AddDeviceResponse(isRegistered, registrationStatus)
    }

    /**
     * Sends the given properties as a debugger-log payload through isRequestSuccessful. The
     * payload also carries the stored sdk_debugger_session_id (null when none is stored) and
     * default params from PushUtils. Its DisabledException is thrown inside the try, so a disabled
     * SDK, a build failure and a failed request all come back as false after a code 9 log.
     */
    fun isPushOptedInForUser(eventProperties: List<*>): Boolean {
        val storage = repository
        return try {
            if (!isSdkEnabled()) {
                throw DisabledException("Account/SDK disabled.")
            }
            sdkInstance.logger.log(message = CoreLogMessage(this, 8))
            isRequestSuccessful(
                PayloadRequest(
                    storage.getBaseRequest(),
                    CoreHelper.buildDebuggerLogsPayload(
                        eventProperties,
                        (storage.storageHolder as PreferenceStorage).preferences
                            .getString("sdk_debugger_session_id", null),
                        PushUtils.getDefaultParams(storage.context as Context, storage.sdkInstance as SdkInstance)
                    )
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = CoreLogMessage(this, 9))
            false
        }
    }

    /**
     * Uploads one batch and maps the outcome. A disabled SDK returns ("Account/SDK disabled.",
     * 1000, false) without a request. A null batch meta throws IllegalStateException, uncaught,
     * before any network work. Success returns a default ReportSyncResult. An error keeps the
     * server's code but replaces the message with "Report could not be synced.".
     */
    fun syncReports(requestId: String, batchPayload: BatchPayload, reportAddMeta: ReportAddMeta): ReportSyncResult {
        if (!isSdkEnabled()) {
            return ReportSyncResult("Account/SDK disabled.", 1000, false)
        }
        sdkInstance.logger.log(message = ReportLogMessage(2, this, requestId))
        sdkInstance.logger.log(
            4,
            logData = PayloadLogMessage(batchPayload, 1),
            message = CoreLogMessage(this, 6)
        )
        val storage = repository
        val baseRequest = storage.getBaseRequest()
        val headers = mapOf("MOE-REQUEST-ID" to requestId)
        val queryParamsBuilder = getDefaultQueryParams(storage.getDevicePreferences(), storage.getPushTokens(), sdkInstance)
        val meta = batchPayload.meta ?: throw IllegalStateException("Batch meta data cannot be null")
        val reportBody = ReportBody(
            batchPayload.batchNumber,
            batchPayload.data,
            meta,
            batchPayload.identifiers,
            queryParamsBuilder.build()
        )
        // reports go to the integration endpoint within an hour of registering for verification
        val isDevAddCall = (storage.storageHolder as PreferenceStorage).preferences
            .getBoolean("has_registered_for_verification", false)
                && 60L * 60 * 1000 + storage.getVerificationRegistrationTime() > System.currentTimeMillis()
        val request = ReportAddRequest(baseRequest, headers, reportBody, isDevAddCall, reportAddMeta)
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uriBuilder = PushUtils.getBaseUriBuilder(apiSdkInstance)
            if (request.isDevAddCall) {
                uriBuilder.appendEncodedPath("integration/send_report_add_call")
            } else {
                uriBuilder.appendEncodedPath("v2/sdk/report").appendEncodedPath(request.appId)
            }
            val uri = uriBuilder.build()
            val requestBuilder = PushUtils.getBaseRequestBuilder(
                uri,
                apiSdkInstance,
                request.networkConfig,
                apiManager.interceptorRequestHandlers as Map<String, Any>,
                request.reportAddMeta.shouldAuthenticate
            )
            // putAll adds the request-id header carrying the caller's requestId on top of whatever
            // headers the base builder already set.
            requestBuilder.headers.putAll(request.headers)
            requestBuilder.requestBody = LogUtils.json
                .encodeToJsonElement(ReportBody.serializer(), request.body) as JsonObject
            requestBuilder.shouldCloseConnection = request.shouldCloseConnection
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 0))
            ErrorResponse(-100, "", emptyMap())
        }
        // An ErrorResponse carries its body and errorCode into the intermediate result. Only the
        // code survives the failure mapping below, for example code 401 becomes ("Report could not
        // be synced.", 401, false).
        val syncResult = when (response) {
            is SuccessResponse -> ReportSyncResult()
            is ErrorResponse -> ReportSyncResult(response.body, response.errorCode, false)
            else -> throw NoWhenBranchMatchedException()
        }
        if (!syncResult.isSuccess) {
            return ReportSyncResult("Report could not be synced.", syncResult.code, false)
        }
        return ReportSyncResult()
    }

    /**
     * Writes a changed batch back to BATCH_DATA by _id. The payload is re-encoded as JSON.
     * BatchEntity takes retryCount first and id second, the reverse of BatchData's order, so the
     * arguments must not be swapped. An id of -1 returns without touching the database. Update
     * failures are logged with code 3 and cast failures with code 13, and neither reaches the
     * caller.
     */
    fun updateBatch(batchData: BatchData) {
        val payloadString = LogUtils.json.encodeToString(BatchPayload.serializer(), batchData.payload)
        val batchEntity = BatchEntity(batchData.retryCount, batchData.id, payloadString, batchData.retryReason)
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        try {
            storageSdkInstance.logger.log(message = BatchUpdateLogMessage(storage, batchEntity, 0))
            val batchId = batchEntity.id
            if (batchId == -1L) {
                return
            }
            val dataAccessor = storage.dataAccessor as PreferenceStorage
            val contentValues = (storage.marshaller as DataMarshaller).batchEntityToContentValues(batchEntity)
            val dbAdapter = dataAccessor.dbAdapter
            try {
                (dbAdapter.databaseHelper as DatabaseHelper).writableDatabase
                    .update("BATCH_DATA", contentValues, "_id = ? ", arrayOf(batchId.toString()))
            } catch (t: Throwable) {
                Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 3))
            }
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = RepositoryLogMessage(storage, 13))
        }
    }

    /**
     * Stores each data point's value and data type as their toString() text, for example 42
     * becomes "42" and a JSONArray becomes its JSON text. readDeviceAttributes parses these
     * strings back through AttributeDataType.valueOf, so the type's string form must match an enum
     * name. The first exception stops the whole save and is logged with code 19.
     */
    fun saveDeviceAttributes(attributes: List<DeviceAttributeDataPoint>) {
        try {
            sdkInstance.logger.log(message = CoreLogMessage(this, 10))
            val attributeEntities = ArrayList<DeviceAttributeEntity>(attributes.size)
            for (point in attributes) {
                attributeEntities.add(
                    DeviceAttributeEntity(
                        point.attributeName,
                        point.attributeValue.toString(),
                        point.attributeDataType.toString(),
                        point.trackedTime,
                        1
                    )
                )
            }
            writeDataPoints(attributeEntities)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InternalLogMessage(19))
        }
    }

    /**
     * Checks a token with a GET to gatekeepersdk/v1/verify. The token is sent as a Bearer
     * Authorization header with auth version v1, through PayloadInterceptor(2) followed by
     * CallServerInterceptor. It returns true only for a SuccessResponse. If the
     * AuthorityInterceptorRequestHandler entry is missing or is not an AuthManager, the cast
     * throws inside the try and the method returns false.
     */
    fun verifyAuthToken(token: String): Boolean {
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uri = PushUtils.getBaseUriBuilder(apiSdkInstance).appendEncodedPath("gatekeepersdk/v1/verify").build()
            val authorityHandler =
                (apiManager.interceptorRequestHandlers as Map<*, *>)["AuthorityInterceptorRequestHandler"] as AuthManager
            val headers = LinkedHashMap<String, String>()
            // An empty NetworkDataEncryptionKey with its flag false is passed as the request's
            // security config, the same as the token request below.
            val securityConfig = NetworkDataEncryptionKey("", "", false)
            val requiresAuthentication = RemoteUtils.requiresAuthentication
            headers["Authorization"] = "Bearer $token"
            headers["MOENGAGE-AUTH-VERSION"] = "v1"
            val interceptors = arrayListOf(PayloadInterceptor(2), CallServerInterceptor())
            RestClient(
                Request(
                    RequestType.GET,
                    headers,
                    null,
                    "application/json",
                    uri,
                    10,
                    true,
                    interceptors,
                    securityConfig,
                    false,
                    requiresAuthentication
                ),
                apiSdkInstance
            ).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 4))
            ErrorResponse(-100, "", emptyMap())
        }
        return when (response) {
            is SuccessResponse -> true
            is ErrorResponse -> false
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * These overrides forward to repository, its attributeStore or its logStore with no change to
     * arguments or results. The attributeStore and logStore casts throw ClassCastException when
     * those objects are not the expected store types. No exception is caught here.
     */
    override fun saveAttributes(usageInfo: Map<String, Any?>) {
        repository.storeAttributes(usageInfo)
    }

    /**
     * saveDeviceAttributes routes its converted entities through this method; the returned count
     * is not checked there.
     */
    override fun writeDataPoints(dataPoints: ArrayList<DeviceAttributeEntity>): Int {
        return (repository.attributeStore as AttributeStore).writeDataPoints(dataPoints)
    }

    override fun getAttributes(): MutableMap<String, Any> {
        return (repository.attributeStore as AttributeStore).getAttributes()
    }

    override fun isEmpty(): Boolean {
        return (repository.logStore as LocalRepository).isEmpty()
    }

    override fun countEventsSince(interactions: Long): Int {
        return (repository.attributeStore as AttributeStore).countEventsSince(interactions)
    }

    override fun saveCrashData(crashDataEntity: CrashEntity): Boolean {
        return (repository.logStore as LocalRepository).saveCrashData(crashDataEntity)
    }

    override fun hasAttribute(key: String): Boolean {
        return (repository.logStore as LocalRepository).hasAttribute(key)
    }

    override fun setRetryCount(retryCount: Int) {
        repository.updateRetryCount(retryCount)
    }

    /**
     * saveEvents routes its hash-keyed entries through this method and ignores the Boolean result.
     */
    override fun saveBatch(keyValueEntity: KeyValueEntity): Boolean {
        return (repository.logStore as LocalRepository).saveBatch(keyValueEntity)
    }

    /**
     * Returns the raw string rows that readDeviceAttributes parses into typed values.
     */
    override fun getDeviceAttributes(): List<DeviceAttributeEntity> {
        return (repository.attributeStore as AttributeStore).getDeviceAttributes()
    }

    override fun isSyncPending(): Boolean {
        return (repository.attributeStore as AttributeStore).isSyncPending()
    }

    override fun deleteBatch(id: Long): Boolean {
        return (repository.logStore as LocalRepository).deleteBatch(id)
    }

    override fun getPendingCount(): Int {
        return (repository.attributeStore as AttributeStore).getPendingCount()
    }

    override fun removeAttribute(key: String): Boolean {
        return (repository.logStore as LocalRepository).removeAttribute(key)
    }

    override fun getLastBatchNumber(): Int {
        return (repository.attributeStore as AttributeStore).getLastBatchNumber()
    }

    override fun getPendingBatches(): List<BatchEntity> {
        return (repository.logStore as LocalRepository).getPendingBatches()
    }

    override fun isUploadEnabled(): Boolean {
        return (repository.logStore as LocalRepository).isUploadEnabled()
    }

    /**
     * saveAppLogs routes its converted crash entities through this method and ignores the returned
     * count.
     */
    override fun saveCrashEntities(crashEntities: ArrayList<CrashEntity>): Int {
        return (repository.logStore as LocalRepository).saveCrashEntities(crashEntities)
    }

    override fun getDataPoints(): List<DataPoint> {
        return (repository.attributeStore as AttributeStore).getDataPoints()
    }

    override fun deleteDataPoints(dataPoints: ArrayList<*>): Int {
        return (repository.logStore as LocalRepository).deleteDataPoints(dataPoints)
    }

    /**
     * Marshals one data point and inserts it into DATAPOINTS. It returns the adapter's insert
     * result, or -1 after logging code 25 when marshalling, casting or inserting throws.
     * deleteDataPointList removes these rows by their id.
     */
    fun insertDataPoint(deviceAttributesEntity: DataPoint): Long {
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        return try {
            storageSdkInstance.logger.log(message = EventLogMessage(storage, deviceAttributesEntity, 0))
            val dataAccessor = storage.dataAccessor as PreferenceStorage
            val contentValues = (storage.marshaller as DataMarshaller).dataPointToContentValues(deviceAttributesEntity)
            dataAccessor.dbAdapter.insert("DATAPOINTS", contentValues)
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = RepositoryLogMessage(storage, 25))
            -1L
        }
    }

    /**
     * Requests an authorization token and hands it to the request callback. The workspace id is
     * wrapped as {"app_key": id}, encrypted with RSA under the embedded Base64 key, and posted by
     * requestAuthorizationToken. The listener is called when no token comes back. If the stored
     * SDK status or the instance is disabled, it throws DisabledException and calls neither
     * callback.
     */
    fun fetchAuthorizationToken(request: AuthorizationRequest, listener: AuthorizationListener) {
        if (repository.getSdkStatus().isEnabled) {
            if (PushUtils.isInstanceEnabled(sdkInstance)) {
                val workspaceId = sdkInstance.initConfig.appId
                val payload = buildJsonObject {
                    put("app_key", workspaceId)
                }
                // Flag 0 is Base64.DEFAULT; the decoded bytes are the public key handed to
                // CryptoUtils for RSA.
                val publicKey = Base64.decode(
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuejZIFAZj58pWiERt2wmXqdJEJ9Vs3x0ipfO8rncfnUF5OtP1pk0biHuSHi2PWtFd25gmvVlGA8tydOn/eUGsB0Sw8vtTe7/TD+jbz0afS9cqRKAwatVEV7dEdxpYREeyXLb83sXAvfTqnv+C8OyEieWKopbL+3oALMg/4t5QebB90jOaPavFbWyBPpSwDjdI2eMZP82ZQr6Micx3aTKvTCp89Tz5ZqfyUqH6E9ybaneATFMM4gno174+fz1IjJ8G0k/p55/OM+lNFDspfH2qBdnmdZU4IPqd0IcicG5Z1fDeRvhLi6XAto2WSiRoC8wYrvOCkdZLa+DOQErQVph5wIDAQAB",
                    0
                )
                val encryptedPayload = CryptoUtils.encrypt(CryptographyAlgorithm.RSA, publicKey, payload.toString())
                // A null token from the helper falls through the elvis operator to listener(). A
                // non-null token is passed to request.
                requestAuthorizationToken(encryptedPayload)?.let { token -> request(token) } ?: listener()
                return
            }
        }
        throw DisabledException("Account/SDK disabled.")
    }

    /**
     * Sends the encrypted {"app_key": workspace id} to the token endpoint and returns the token the
     * server issued, or null when the call fails or the answer holds no token.
     */
    private fun requestAuthorizationToken(encryptedPayload: String): String? {
        val apiManager = remoteRepository.apiManager as ApiManager
        val apiSdkInstance = apiManager.sdkInstance
        val response: Response = try {
            val uri = PushUtils.getBaseUriBuilder(apiSdkInstance)
                .appendEncodedPath("gatekeepersdk/v1/token")
                .appendPath(apiSdkInstance.initConfig.appId)
                .build()
            // This request uses an empty encryption key and no authentication, because the token
            // it fetches is what authenticated calls depend on.
            val requestBuilder = PushUtils.getBaseRequestBuilder(
                uri,
                apiSdkInstance,
                NetworkDataEncryptionKey("", "", false),
                apiManager.interceptorRequestHandlers as Map<String, Any>,
                false
            )
            // Request logging is off for this call, as in isRequestSuccessful.
            requestBuilder.shouldLogRequest = false
            requestBuilder.requestBody = buildJsonObject { put("data", encryptedPayload) }
            RestClient(requestBuilder.build(), apiSdkInstance).execute()
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 4))
            ErrorResponse(-100, "", emptyMap())
        }
        if (response !is SuccessResponse) {
            return null
        }
        return try {
            // A missing or blank "token" field becomes null through ifBlank. A body that is not a
            // JSON object throws in the constructor and is logged, also giving null.
            JSONObject(response.body).optString("token", "").ifBlank { null }
        } catch (t: Throwable) {
            apiSdkInstance.logger.log(1, t, message = ApiManagerLogMessage(apiManager, 4))
            null
        }
    }

    /**
     * Clears data points, batches, user and device attributes, the attribute cache, logs and the
     * key-value store, then removes three preference keys. The whole sequence shares one try, so
     * the first failing step skips every later step, including the preference removals, and is
     * only logged with code 3.
     */
    fun clearUserData() {
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        try {
            storageSdkInstance.logger.log(message = ClearDataLogMessage(storage, 2))
            storage.clearDataPoints()
            storage.clearBatches()
            storage.clearUserAttributes()
            storage.clearDeviceAttributes()
            storage.clearAttributeCache()
            storage.clearLogs()
            storage.clearKeyValueStore()
            val preferences = (storage.storageHolder as PreferenceStorage).preferences
            preferences.removeKey("user_attribute_unique_id")
            preferences.removeKey("user_session")
            preferences.removeKey("core_user_identifiers")
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = ClearDataLogMessage(storage, 3))
        }
    }

    /**
     * Resets more than clearUserData. It empties the message, user attribute, campaign, in-app and
     * repost tables and the shared stores, then drops the registration, config sync, unique id,
     * partner id, session and identifier preferences. There is no try, so an exception stops the
     * reset partway and reaches the caller. Keys written by savePreviousUserIdentifiers,
     * saveDebuggerLogConfig and saveLastEventsBatch are not in this list and survive.
     */
    fun clearDatabase() {
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        storageSdkInstance.logger.log(message = RepositoryLogMessage(storage, 18))
        storage.clearDataPoints()
        val dataAccessor = storage.dataAccessor as PreferenceStorage
        dataAccessor.dbAdapter.delete("MESSAGES", null)
        val dbAdapter = dataAccessor.dbAdapter
        dbAdapter.delete("USERATTRIBUTES", null)
        dbAdapter.delete("CAMPAIGNLIST", null)
        storage.clearBatches()
        storage.clearDeviceAttributes()
        dbAdapter.delete("INAPPMSG", null)
        dbAdapter.delete("PUSH_REPOST_CAMPAIGNS", null)
        storageSdkInstance.logger.log(message = RepositoryLogMessage(storage, 24))
        val preferences = (storage.storageHolder as PreferenceStorage).preferences
        preferences.removeKey("MOE_LAST_IN_APP_SHOWN_TIME")
        preferences.removeKey("user_attribute_unique_id")
        preferences.removeKey("segment_anonymous_id")
        preferences.removeKey("last_config_sync_time")
        // Removing is_device_registered and last_config_sync_time undoes setDeviceRegistered and
        // saveLastConfigSyncTime.
        preferences.removeKey("is_device_registered")
        preferences.removeKey("APP_UUID")
        preferences.removeKey("user_session")
        preferences.removeKey("core_partner_integration_unique_id")
        preferences.removeKey("core_user_identifiers")
        storage.clearKeyValueStore()
    }

    /**
     * Deletes each data point's DATAPOINTS row by id. It returns 1 when every delete ran without
     * throwing and -1 at the first delete that throws. A delete that matches no row returns 0 and
     * still counts as success, and an empty list returns 1 without touching the database. Rows
     * deleted before a failure stay deleted.
     */
    fun deleteDataPointList(deviceAttributesEntities: List<DataPoint>): Long {
        val storage = repository
        val storageSdkInstance = storage.sdkInstance as SdkInstance
        try {
            storageSdkInstance.logger.log(message = RepositoryLogMessage(storage, 27))
            for (dataPoint in deviceAttributesEntities) {
                storageSdkInstance.logger.log(message = EventLogMessage(storage, dataPoint, 1))
                val dbAdapter = (storage.dataAccessor as PreferenceStorage).dbAdapter
                // The caught exception is mapped to -1 so the check below can tell it apart from a
                // normal row count of 0 or more.
                val deletedRows = try {
                    (dbAdapter.databaseHelper as DatabaseHelper).writableDatabase
                        .delete("DATAPOINTS", "_id = ?", arrayOf(dataPoint.id.toString()))
                } catch (t: Throwable) {
                    Logger2.print(1, t, message = BaseDaoLogger(dbAdapter.dao, 4))
                    -1
                }
                // stop at the first failed delete
                if (deletedRows == -1) {
                    return -1L
                }
            }
            return 1L
        } catch (t: Throwable) {
            storageSdkInstance.logger.log(1, t, message = RepositoryLogMessage(storage, 28))
        }
        return -1L
    }

    /**
     * Removes only the last_failed_batch_data preference. A failure is logged with code 3 and not
     * thrown.
     */
    fun clearCachedConfig() {
        val storage = repository
        try {
            (storage.storageHolder as PreferenceStorage).preferences.removeKey("last_failed_batch_data")
        } catch (t: Throwable) {
            (storage.sdkInstance as SdkInstance).logger.log(1, t, message = RepositoryLogMessage(storage, 3))
        }
    }

    /**
     * Converts each CrashData to a CrashEntity, keeping its id, time, trace and crash id, then
     * saves them all through saveCrashEntities. The returned count is ignored. A conversion or
     * save failure is logged with code 16 and swallowed.
     */
    fun saveAppLogs(dataList: List<CrashData>) {
        try {
            sdkInstance.logger.log(message = CoreLogMessage(this, 4))
            val sdkLogEntities = ArrayList<CrashEntity>(dataList.size)
            for (data: CrashData in dataList) {
                sdkLogEntities.add(CrashEntity(data.id.toLong(), data.time, data.trace, data.crashId))
            }
            saveCrashEntities(sdkLogEntities)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = InternalLogMessage(16))
        }
    }

    /**
     * Removes only user_session. clearUserData and clearDatabase also remove this key as part of
     * their wider resets.
     */
    fun clearUserSession() {
        (repository.storageHolder as PreferenceStorage).preferences.removeKey("user_session")
    }
}
