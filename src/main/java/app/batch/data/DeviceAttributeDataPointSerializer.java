/*
 * Converts DeviceAttributeDataPoint to and from a four-element object: name, value, type and
 * gmt_ts. deserialize collects the elements into locals with one seenFields bit each and passes
 * them to the mask constructor, which enforces name, value and gmt_ts. serialize writes name,
 * value and timestamp unconditionally, and type only when it is present or defaults are requested.
 * attributeDataType is neither read nor written.
 */
package app.batch.data;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeviceAttributeDataPointSerializer implements GeneratedSerializer {
    public static final DeviceAttributeDataPointSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeviceAttributeDataPointSerializer instance = new DeviceAttributeDataPointSerializer();
        INSTANCE = instance;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.DeviceAttributeDataPoint", instance, 4);
        // false marks a required element, so type at index 2 is the only optional one; gmt_ts
        // carries trackedTime.
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("value", false);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("gmt_ts", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = DeviceAttributeDataPointSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final kotlinx.serialization.KSerializer[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        String attributeName = null;
        Object attributeValue = null;
        AttributeType attributeType = null;
        // 0 is only a placeholder: if gmt_ts never arrives, bit 3 stays clear and the constructor
        // throws before this value is used.
        long trackedTime = 0L;
        boolean reading = true;
        int seenFields = 0;
        while (reading) {
            final int index = composite.decodeElementIndex(descriptor);
            // The nested checks dispatch index 0 to name, 1 to value, 2 to type and 3 to gmt_ts;
            // -1 ends the loop and any other index throws UnknownFieldException.
            if (index == -1) {
                reading = false;
            }
            else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            throw new UnknownFieldException(index);
                        }
                        trackedTime = composite.decodeLongElement(descriptor, 3);
                        seenFields |= 8;
                    }
                    else {
                        // Type is the only nullable read, so an explicit null is stored and still
                        // sets bit 4.
                        attributeType = (AttributeType)composite.decodeNullableSerializableElement(descriptor, 2, childSerializers[2], attributeType);
                        seenFields |= 4;
                    }
                }
                else {
                    // The untyped value is read through slot 1's ObjectSerializer with a
                    // non-nullable read.
                    attributeValue = composite.decodeSerializableElement(descriptor, 1, childSerializers[1], attributeValue);
                    seenFields |= 2;
                }
            }
            else {
                attributeName = composite.decodeStringElement(descriptor, 0);
                seenFields |= 1;
            }
        }
        composite.endStructure(descriptor);
        // The data type is not passed because the constructor fills it in.
        return new DeviceAttributeDataPoint(seenFields, attributeName, attributeValue, attributeType, trackedTime);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Element serializers are reported in index order, with primitive serializers for name and
        // timestamp.
        final kotlinx.serialization.KSerializer[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        // Only type is wrapped in Decoder.z, matching its optional, nullable status.
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE, childSerializers[1], kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(childSerializers[2]), LongSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DeviceAttributeDataPointSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final DeviceAttributeDataPoint deviceAttributeDataPoint = (DeviceAttributeDataPoint)value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceAttributeDataPoint, "value");
        final SerialDescriptor descriptor = DeviceAttributeDataPointSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Name, value and timestamp are always written, in index order, matching their required
        // status in the descriptor.
        composite.encodeStringElement(descriptor, 0, deviceAttributeDataPoint.attributeName);
        final kotlinx.serialization.KSerializer[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        composite.encodeSerializableElement(descriptor, 1, childSerializers[1], deviceAttributeDataPoint.attributeValue);
        // A null type is left out unless the encoder asks for defaults; decoding then leaves bit 4
        // clear and restores null.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || deviceAttributeDataPoint.attributeType != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, childSerializers[2], deviceAttributeDataPoint.attributeType);
        }
        composite.encodeLongElement(descriptor, 3, deviceAttributeDataPoint.trackedTime);
        composite.endStructure(descriptor);
    }
}
