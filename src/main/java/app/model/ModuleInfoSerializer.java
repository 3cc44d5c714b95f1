/*
 * Converts ModuleInfo to and from a kotlinx.serialization structure of three elements: name and
 * version as strings at indices 0 and 1, and isNestedModule as a boolean at index 2. The static
 * block builds one shared instance and its descriptor, and every method uses them. The element
 * indices and the child serializer order must stay aligned with the addElement calls. Decoding
 * reads elements in any order and does no missing-field check of its own; it hands the record of
 * which elements arrived to ModuleInfo's constructor.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Encodes and decodes ModuleInfo's three required elements: name, version and the nested flag.
 */
public final class ModuleInfoSerializer implements GeneratedSerializer {
    public static final ModuleInfoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ModuleInfoSerializer serializer = new ModuleInfoSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.model.ModuleInfo", serializer, 3);
        pluginDescriptor.addElement("name", false);
        pluginDescriptor.addElement("version", false);
        // All three elements are declared non-optional.
        pluginDescriptor.addElement("isNestedModule", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String name = null;
        String version = null;
        // This false is only a placeholder until index 2 is decoded. Whether an absent flag is
        // accepted depends on how ModuleInfo treats seen.
        boolean isNestedModule = false;
        // Bits 1, 2 and 4 mark name, version and isNestedModule, so all three present gives 7.
        int seen = 0;
        while (true) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            switch (index) {
                case 0:
                    name = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    version = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    isNestedModule = composite.decodeBooleanElement(desc, 2);
                    seen |= 4;
                    break;
                default:
                    // Any index the descriptor does not declare aborts decoding.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // seen goes to the constructor unchanged, for example 3 when the flag never arrived.
        return new ModuleInfo(name, version, seen, isNestedModule);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ModuleInfo value = (ModuleInfo) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeStringElement(desc, 0, value.name);
        composite.encodeStringElement(desc, 1, value.version);
        composite.encodeBooleanElement(desc, 2, value.isNestedModule);
        composite.endStructure(desc);
    }
}
