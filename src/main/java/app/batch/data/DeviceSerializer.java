/*
 * Converts Device to and from an object with a single required element, custom_attributes, which
 * holds the attribute list. deserialize reads that element through Device.childSerializers[0] and
 * hands the list and its seenFields bit to Device's mask constructor, which rejects input lacking
 * it. serialize always writes the list with the same serializer.
 */
package app.batch.data;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.List;

public final class DeviceSerializer implements GeneratedSerializer {
    public static final DeviceSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeviceSerializer instance = new DeviceSerializer();
        INSTANCE = instance;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.Device", instance, 1);
        // false makes the element required, so the mask constructor enforces it.
        serialDescriptor.addElement("custom_attributes", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = DeviceSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final kotlinx.serialization.KSerializer[] childSerializers = Device.childSerializers;
        boolean reading = true;
        int seenFields = 0;
        List list = null;
        while (reading) {
            final int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            }
            else {
                // Only index 0 is valid, so any other key index throws UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // If the key repeats, the list decoded so far is passed as the previous value and
                // the returned list replaces it.
                list = (List)composite.decodeSerializableElement(descriptor, 0, childSerializers[0], list);
                seenFields |= 1;
            }
        }
        composite.endStructure(descriptor);
        // seenFields is 1 when the key appeared and 0 otherwise; with 0, Device throws
        // MissingFieldException.
        return new Device(seenFields, list);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Reports the same list serializer that deserialize and serialize use.
        return new kotlinx.serialization.KSerializer[]{Device.childSerializers[0]};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DeviceSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final Device device = (Device)value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "value");
        final SerialDescriptor descriptor = DeviceSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        // The list is written on every call, with no null or default check.
        composite.encodeSerializableElement(descriptor, 0, Device.childSerializers[0], device.customDeviceAttributes);
        composite.endStructure(descriptor);
    }
}
