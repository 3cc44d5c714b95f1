package app.registration

import app.batch.data.BatchIdentifiers
import app.batch.data.BatchMetaData
import app.batch.data.BatchPayload
import app.logging.LogUtils
import app.reports.ReportAddMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import net.belvonia.InitRequest
import rest.JsonBodySerializer

/**
 * Request models of the device-add and report-add calls.
 *
 * Whether the user allows data tracking on this device.
 */
class DevicePreference(val isDataTrackingEnabled: Boolean)

/** Meta block of a device add: batch id, request time, preferences and integrations. */
class SdkMeta(val batchId: String, val requestTime: String, val devicePreference: DevicePreference, val integrations: List<*>?) {
    fun toJson(): JsonObject = buildJsonObject {
        put("bid", batchId)
        put("request_time", requestTime)
        // e_t_p is the inverse of the flag: it is true when data tracking is off.
        put("dev_pref", buildJsonObject { put("e_t_p", !devicePreference.isDataTrackingEnabled) })
        // Each integration is written as its toString text and a null item becomes JSON null. The
        // key is left out entirely when the list is null.
        integrations?.let { list -> put("integrations", JsonArray(list.map { JsonPrimitive(it?.toString()) })) }
    }
}

/** Body of a device add; device fields are null when device tracking is off. */
class DeviceRegistrationPayload(
    val osVersion: String?,
    val osApiLevel: Int?,
    val device: String?,
    val model: String?,
    val product: String?,
    val manufacturer: String?,
    val carrier: String?,
    val densityDpi: Int?,
    val width: Int?,
    val height: Int?,
    val gaid: String?,
    val isLimitedAdTracking: Int?,
    val androidId: String?,
    val sdkMeta: SdkMeta,
    val queryParams: JsonObject
) {
    fun toJson(): JsonObject = buildJsonObject {
        // Only non-null fields are written, so with device tracking off device_info is an empty
        // object rather than absent.
        val deviceInfo = buildJsonObject {
            osVersion?.let { put("OS_VERSION", it) }
            osApiLevel?.let { put("OS_API_LEVEL", it) }
            device?.let { put("DEVICE", it) }
            model?.let { put("MODEL", it) }
            product?.let { put("PRODUCT", it) }
            manufacturer?.let { put("MANUFACTURER", it) }
            carrier?.let { put("CARRIER", it) }
            densityDpi?.let { put("DENSITYDPI", it) }
            width?.let { put("WIDTH", it) }
            height?.let { put("HEIGHT", it) }
            gaid?.let { put("GAID", it) }
            isLimitedAdTracking?.let { put("LAT", it) }
            androidId?.let { put("ANDROID_ID", it) }
        }
        put("device_info", deviceInfo)
        put("meta", sdkMeta.toJson())
        put("query_params", queryParams)
    }

    companion object {
        /**
         * Serializes through toJson, so the keys and layout are the ones built there.
         */
        @JvmStatic
        fun serializer(): KSerializer<DeviceRegistrationPayload> =
            JsonBodySerializer("DeviceRegistrationPayload") { it.toJson() }
    }
}

/** A device add: the base request, the request id header value and the body. */
class DeviceRegistrationRequest(baseRequest: InitRequest, val requestId: String, val payload: Any?) :
    InitRequest(baseRequest, baseRequest.isEncrypted)

/** Body of a report add: the stored batch with the default query params. */
class ReportBody(
    val batchNumber: Long,
    val data: List<*>,
    val meta: BatchMetaData,
    val identifiers: BatchIdentifiers?,
    val queryParams: JsonObject
) {
    companion object {
        @JvmStatic
        fun serializer(): KSerializer<ReportBody> = JsonBodySerializer("ReportBody") { body ->
            // The batch part is written exactly as the stored batch is.
            val batch = LogUtils.json.encodeToJsonElement(
                BatchPayload.serializer() as KSerializer<BatchPayload>,
                BatchPayload(body.data.size, body.data, body.meta, body.identifiers, null)
            ).jsonObject
            // query_params is added on top of the batch object; a batch key of the same name would
            // be replaced.
            JsonObject(batch + ("query_params" to body.queryParams))
        }
    }
}

/** A report add: the base request, extra headers, the body, and whether it goes to the test endpoint. */
class ReportAddRequest(
    baseRequest: InitRequest,
    val headers: Map<String, String>,
    val body: ReportBody,
    val isDevAddCall: Boolean,
    val reportAddMeta: ReportAddMeta
) : InitRequest(baseRequest, baseRequest.isEncrypted) {
    /** A batch sent from the background closes its connection afterwards. */
    val shouldCloseConnection: Boolean
        get() = reportAddMeta.shouldCloseConnection
}
