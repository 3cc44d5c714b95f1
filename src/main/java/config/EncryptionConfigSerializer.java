/*
 * Maps EncryptionConfig to and from a structure with one required boolean element, "enabled". The
 * static block builds a single shared instance and its descriptor once. deserialize reads elements
 * in whatever order the decoder reports them and hands a seen mask to EncryptionConfig's checking
 * constructor. serialize always writes that one element.
 */
package config;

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
import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes and decodes EncryptionConfig's single boolean field.
 */
public final class EncryptionConfigSerializer implements GeneratedSerializer {
    public static final EncryptionConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        EncryptionConfigSerializer serializer = new EncryptionConfigSerializer();
        INSTANCE = serializer;
        // An element count of 1 means index 0 is the only valid element index in the loops below.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.config.EncryptionConfig", serializer, 1);
        // false marks the element as not optional, so input without it fails in EncryptionConfig's
        // constructor.
        pluginDescriptor.addElement("enabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        boolean enabled = false;
        int seen = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            // -1 is the decoder's end-of-structure signal. Any index other than 0 is rejected, so
            // an unexpected element surfaces as an UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // If the element appears twice, the later value wins and seen stays 1.
                enabled = composite.decodeBooleanElement(desc, 0);
                seen = 1;
            }
        }
        composite.endStructure(desc);
        return new EncryptionConfig(seen, enabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        EncryptionConfig value = (EncryptionConfig) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeBooleanElement(desc, 0, value.enabled);
        composite.endStructure(desc);
    }
}
