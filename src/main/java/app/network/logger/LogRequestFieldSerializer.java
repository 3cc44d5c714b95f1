/*
 * Converts LogRequestField to and from a structure of three named elements, log_type, sent_time
 * and lake_fields, through the kotlinx.serialization encoder and decoder API. The static block
 * builds the single instance and its descriptor and marks all three elements as not optional. The
 * nested lake_fields value is delegated to LogRequestLakeFieldSerializer. Decoding records which
 * elements arrived in a bit mask and leaves the required-field check to the mask constructor of
 * LogRequestField.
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

public final class LogRequestFieldSerializer implements GeneratedSerializer {

    public static final LogRequestFieldSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final LogRequestFieldSerializer obj = new LogRequestFieldSerializer();
        INSTANCE = obj;

        // The order of addElement calls fixes the element indices that deserialize and serialize
        // use: 0 for log_type, 1 for sent_time and 2 for lake_fields.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.logger.LogRequestField", obj, 3);
        pluginDescriptor.addElement("log_type", false);
        pluginDescriptor.addElement("sent_time", false);
        pluginDescriptor.addElement("lake_fields", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int i;
        String sentTime = null;
        LogRequestLakeField lakeField = null;
        String logType = null;
        boolean loop = true;
        int count = 0;

        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decodeStructure = decoder.beginStructure(descriptor);
        while (loop) {
            // Indices arrive in whatever order the decoder reports them; -1 means no elements are
            // left, and an index outside 0 to 2 throws UnknownFieldException.
            i = decodeStructure.decodeElementIndex(descriptor);
            if (i == -1) {
                loop = false;
            } else if (i == 0) {
                logType = decodeStructure.decodeStringElement(descriptor, 0);
                count |= 1;
            } else if (i == 1) {
                sentTime = decodeStructure.decodeStringElement(descriptor, 1);
                count |= 2;
            } else if (i == 2) {
                lakeField = (LogRequestLakeField) decodeStructure.decodeSerializableElement(descriptor, 2, LogRequestLakeFieldSerializer.INSTANCE, lakeField);
                count |= 4;
            } else {
                throw new UnknownFieldException(i);
            }
        }
        decodeStructure.endStructure(descriptor);
        // For example, input with only log_type and lake_fields gives count 1|4 = 5, and the
        // constructor rejects it because bit 2 is clear.
        return new LogRequestField(count, logType, sentTime, lakeField);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LogRequestLakeFieldSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogRequestField field = (LogRequestField)obj;

        Intrinsics.checkNotNullParameter(field, "value");

        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor);

        // All three elements are written in index order with no check for defaults, because none
        // is optional.
        beginStructure.encodeStringElement(descriptor, 0, field.logType);
        beginStructure.encodeStringElement(descriptor, 1, field.sentTime);
        beginStructure.encodeSerializableElement(descriptor, 2, LogRequestLakeFieldSerializer.INSTANCE, field.lakeFields);
        beginStructure.endStructure(descriptor);
    }
}
