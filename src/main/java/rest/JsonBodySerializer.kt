/*
 * Lets kotlinx.serialization write a body type only through Json. serialize hands the JsonObject
 * built by toJson straight to the JsonEncoder, so nothing is encoded field by field, and decoding
 * always throws.
 */
package rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

/**
 * Serializer for a request body that is written only as JSON: the value builds its own JsonObject.
 */
class JsonBodySerializer<T>(serialName: String, private val toJson: (T) -> JsonObject) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    override fun serialize(encoder: Encoder, value: T) {
        // Any other format's encoder fails here, with the serial name in the message, before
        // toJson runs.
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw IllegalStateException("${descriptor.serialName} can only be written as JSON")
        jsonEncoder.encodeJsonElement(toJson(value))
    }

    override fun deserialize(decoder: Decoder): T {
        throw UnsupportedOperationException("${descriptor.serialName} is only sent, never read")
    }
}
