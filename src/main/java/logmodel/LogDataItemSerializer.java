/*
 * Encodes a LogDataItem as a structure of two string elements and decodes it back, refusing input
 * that lacks either field. One shared instance owns the descriptor built once in the static block,
 * and LogMessageSerializer reuses it for each item of a message's data list.
 */
package logmodel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Encodes and decodes LogDataItem's two required strings, key and value.
 */
public final class LogDataItemSerializer implements GeneratedSerializer {
    public static final LogDataItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        LogDataItemSerializer serializer = new LogDataItemSerializer();
        INSTANCE = serializer;
        // The 2 is the element count, and the order of the addElement calls fixes the indices 0
        // and 1 used by both deserialize and serialize; swapping them would swap key and value.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.logger.LogDataItem", serializer, 2);
        // false marks the element as not optional, so it must be present in decoded input.
        pluginDescriptor.addElement("key", false);
        pluginDescriptor.addElement("value", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String key = null;
        String value = null;
        int seen = 0;
        while (true) {
            // Elements may arrive in any order; decodeElementIndex returns -1 once the structure
            // has no more elements.
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index == 0) {
                key = composite.decodeStringElement(desc, 0);
                // Each bit of seen records one decoded field: 1 for key, 2 for value.
                seen |= 1;
            } else if (index == 1) {
                value = composite.decodeStringElement(desc, 1);
                seen |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // With both fields read seen is 3; with only the key it is 1, and 1 & 3 is not 3, so the
        // missing value is reported.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
            // Either this throw or the call above ends the branch, so the constructor below never
            // receives a missing field.
            throw null;
        }
        return new LogDataItem(key, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LogDataItem item = (LogDataItem) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Key is written before value, matching the descriptor's indices.
        composite.encodeStringElement(desc, 0, item.key);
        composite.encodeStringElement(desc, 1, item.value);
        composite.endStructure(desc);
    }
}
