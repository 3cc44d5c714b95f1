package app.requests

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import net.belvonia.InitRequest
import rest.JsonBodySerializer

/**
 * Request and result models of the remote-config call (v3/sdkconfig).
 *
 * The integrations (name and version) reported with the config and device calls.
 */
class IntegrationsMeta(val integrations: List<*>) {
    /**
     * Each entry is written as its toString text; a null entry becomes JSON null.
     */
    fun toJson(): JsonArray = JsonArray(integrations.map { JsonPrimitive(it?.toString()) })
}

/** Body of the config call: the default query params and, when present, the integrations. */
class ConfigPayload(val queryParams: JsonObject, val integrationsMeta: IntegrationsMeta?) {
    companion object {
        /**
         * Static so Java code can call ConfigPayload.serializer() directly.
         */
        @JvmStatic
        fun serializer(): KSerializer<ConfigPayload> = JsonBodySerializer("ConfigPayload") { payload ->
            buildJsonObject {
                // The default query params go in as a nested object under "query_params".
                put("query_params", payload.queryParams)
                // With no meta the "integrations" key is left out entirely rather than written as
                // null.
                payload.integrationsMeta?.let { put("integrations", it.toJson()) }
            }
        }
    }
}

/** The config text as the server returned it. */
class ConfigApiData(val responseString: String)

/** A request made from the instance's base request and one payload (config or log upload). */
class PayloadRequest(baseRequest: InitRequest, val payload: Any?) : InitRequest(baseRequest, baseRequest.isEncrypted)
