/*
 * Converts IntegrationInfo to and from a kotlinx.serialization structure with two required string
 * elements: type at index 0 and version at index 1. The static block builds the one shared
 * instance and the descriptor that every method uses. The element indices used in each method must
 * therefore match the order of the addElement calls. Decoding accepts the elements in whatever
 * order the decoder reports them and rejects input that lacks either one.
 */
package app.model;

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
 * Encodes and decodes IntegrationInfo's two required elements, type and version (the integrations list of the batch meta).
 */
public final class IntegrationInfoSerializer implements GeneratedSerializer {
    public static final IntegrationInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        IntegrationInfoSerializer serializer = new IntegrationInfoSerializer();
        INSTANCE = serializer;
        // Formats see the serial name and element names given here, not the Java class name. The
        // count of 2 fixes how many elements may be added, and false marks each element as not
        // optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.model.IntegrationInfo", serializer, 2);
        pluginDescriptor.addElement("type", false);
        pluginDescriptor.addElement("version", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor: index 0 is type and index 1 is version.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String type = null;
        String version = null;
        // Bit 1 records type and bit 2 records version. A repeated element sets its bit again, and
        // its later value wins.
        int seen = 0;
        while (true) {
            int index = composite.decodeElementIndex(desc);
            // -1 is the decoder's signal that the structure has no more elements.
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    type = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    version = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // Both elements are required.
        if ((seen & 3) != 3) {
            // For example, input with only type leaves seen at 1, and 1 & 3 is 1, so this throws
            // and reports version as missing.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, desc);
        }
        return new IntegrationInfo(type, version);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        IntegrationInfo value = (IntegrationInfo) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, value.type);
        composite.encodeStringElement(desc, 1, value.version);
        composite.endStructure(desc);
    }
}
