/*
 * Converts LogRequestPayload to and from two required elements, logs and query_params. The logs
 * list goes through the list serializer kept in LogRequestPayload.serializers, which hands each
 * entry to LogRequestFieldSerializer. query_params goes through JsonObjectSerializer.
 * Deserialization collects a bit mask of the elements seen and leaves the check that both are
 * present to the mask constructor.
 */
package app.network.logger;

import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.json.JsonObject;

import kotlinx.serialization.json.JsonObjectSerializer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LogRequestPayloadSerializer implements GeneratedSerializer {

    public static final LogRequestPayloadSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final LogRequestPayloadSerializer obj = new LogRequestPayloadSerializer();
        INSTANCE = obj;

        // The element indices follow the order of the addElement calls, 0 for logs and 1 for
        // query_params, and both are marked not optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.logger.LogRequestPayload", obj, 2);
        pluginDescriptor.addElement("logs", false);
        pluginDescriptor.addElement("query_params", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        int count = 0;
        List list = null;
        Object obj = null;
        boolean loop = true;

        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decodeStructure = decoder.beginStructure(descriptor);
        KSerializer[] serializers = LogRequestPayload.serializers;

        while (loop) {
            // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException.
            i = decodeStructure.decodeElementIndex(descriptor);
            if (i == -1) {
                loop = false;
            } else if (i == 0) {
                list = (List) decodeStructure.decodeSerializableElement(descriptor, 0, serializers[0], list);
                count |= 1;
            } else if (i == 1) {
                // Decoded as a plain object and cast to JsonObject only when the payload is built.
                obj = decodeStructure.decodeSerializableElement(descriptor, 1, JsonObjectSerializer.INSTANCE, obj);
                count |= 2;
            } else {
                throw new UnknownFieldException(i);
            }
        }
        decodeStructure.endStructure(descriptor);
        // If query_params never arrived, count is 1 and the constructor throws before the null
        // object is stored.
        return new LogRequestPayload(count, list, (JsonObject) obj);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{LogRequestPayload.serializers[0], JsonObjectSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogRequestPayload payload = (LogRequestPayload) obj;

        Intrinsics.checkNotNullParameter(payload, "value");

        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);

        // Both elements are written every time, in index order.
        beginStructure.encodeSerializableElement(descriptor, 0, LogRequestPayload.serializers[0], payload.logs);
        beginStructure.encodeSerializableElement(descriptor, 1, JsonObjectSerializer.INSTANCE, payload.queryParams);
        beginStructure.endStructure(descriptor);
    }
}
