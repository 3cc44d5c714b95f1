/*
 * Reads and writes a GeoPoint as a two-element structure, latitude at index 0 and longitude at
 * index 1, through one descriptor built once when the class loads. Serialize and deserialize both
 * open the structure with that descriptor, handle the two double elements, and close it with the
 * same descriptor.
 */
package model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Encodes and decodes GeoPoint's latitude and longitude.
 */
public final class GeoPointSerializer implements GeneratedSerializer {
    public static final GeoPointSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        GeoPointSerializer serializer = new GeoPointSerializer();
        INSTANCE = serializer;
        // Serial name plus an element count of 2; the addElement calls must follow in index order,
        // since their position sets each element's index.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("model.GeoPoint", serializer, 2);
        // false marks the element as not optional in the descriptor.
        pluginDescriptor.addElement("latitude", false);
        pluginDescriptor.addElement("longitude", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Elements may arrive in any order or not at all; a coordinate that never arrives stays
        // 0.0.
        double latitude = 0;
        double longitude = 0;
        while (true) {
            int index = composite.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index == -1) {
                break;
            } else if (index == 0) {
                latitude = composite.decodeDoubleElement(desc, 0);
            } else if (index == 1) {
                longitude = composite.decodeDoubleElement(desc, 1);
            } else {
                // Any other index is not in the descriptor and is rejected.
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        return new GeoPoint(latitude, longitude);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GeoPoint value = (GeoPoint) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeDoubleElement(desc, 0, value.latitude);
        composite.encodeDoubleElement(desc, 1, value.longitude);
        composite.endStructure(desc);
    }
}
