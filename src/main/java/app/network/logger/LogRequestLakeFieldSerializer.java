/*
 * Converts LogRequestLakeField to and from three elements, msg, object_data and trace, of which
 * only msg is required. Reading fills a bit mask of the elements seen and passes it to the mask
 * constructor, which turns absent optional elements into null. Writing always emits msg. It emits
 * object_data and trace only when they are non-null or when the encoder asks for default values,
 * so null optional fields are normally left out of the output.
 */
package app.network.logger;

import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LogRequestLakeFieldSerializer implements GeneratedSerializer {

    public static final LogRequestLakeFieldSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final LogRequestLakeFieldSerializer obj = new LogRequestLakeFieldSerializer();
        INSTANCE = obj;

        // The true flags mark object_data and trace as optional, so input may omit them; msg stays
        // required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.logger.LogRequestLakeField", obj, 3);
        pluginDescriptor.addElement("msg", false);
        pluginDescriptor.addElement("object_data", true);
        pluginDescriptor.addElement("trace", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        List list = null;
        boolean loop = true;
        int count = 0;
        String message = null;
        String trace = null;

        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decodeStructure = decoder.beginStructure(descriptor);
        // Index 1 of this array holds the list-of-maps serializer; the other entries are null and
        // are not read here.
        KSerializer[] serializers = LogRequestLakeField.serializers;

        while (loop) {
            i = decodeStructure.decodeElementIndex(descriptor);
            if (i == -1) {
                loop = false;
            } else if (i == 0) {
                message = decodeStructure.decodeStringElement(descriptor, 0);
                count |= 1;
            } else if (i == 1) {
                // Nullable decoding accepts an explicit null for object_data; bit 2 is still set,
                // and the constructor keeps that null.
                list = (List) decodeStructure.decodeNullableSerializableElement(descriptor, 1, serializers[1], list);
                count |= 2;
            } else if (i == 2) {
                trace = (String) decodeStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, trace);
                count |= 4;
            } else {
                throw new UnknownFieldException(i);
            }
        }
        decodeStructure.endStructure(descriptor);
        // For example, input with msg and trace gives count 1|4 = 5, so logData ends up null and
        // trace keeps its decoded value.
        return new LogRequestLakeField(count, message, list, trace);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The list and trace serializers are wrapped as nullable to match the nullable decode and
        // encode calls used for those two elements.
        return new KSerializer[]{stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(LogRequestLakeField.serializers[1]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogRequestLakeField lakeField = (LogRequestLakeField) obj;

        Intrinsics.checkNotNullParameter(lakeField, "value");

        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);

        beginStructure.encodeStringElement(descriptor, 0, lakeField.message);
        // Reports whether the encoder's configuration asks for default values to be written for
        // object_data.
        boolean shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 1);
        List list = lakeField.logData;

        // A null logData is skipped unless defaults are requested, so such output has no
        // object_data key and reads back as null through the mask constructor.
        if (shouldEncodeElementDefault || list != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, LogRequestLakeField.serializers[1], list);
        }

        boolean shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(descriptor, 2);
        String str = lakeField.trace;
        // trace follows the same skip rule as logData.
        if (shouldEncodeElementDefault2 || str != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str);
        }

        beginStructure.endStructure(descriptor);
    }
}
