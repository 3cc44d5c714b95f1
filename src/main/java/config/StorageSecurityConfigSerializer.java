/*
 * Maps StorageSecurityConfig to and from a structure with one required element, "encryption". That
 * element is itself encoded by EncryptionConfigSerializer, so the nested block is read and written
 * as a child structure. The static block sets up a single shared instance and its descriptor once.
 * deserialize collects the element and a seen mask, and the model's constructor rejects input that
 * lacks it.
 */
package config;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes and decodes StorageSecurityConfig's one element, its encryption block.
 */
public final class StorageSecurityConfigSerializer implements GeneratedSerializer {
    public static final StorageSecurityConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        StorageSecurityConfigSerializer serializer = new StorageSecurityConfigSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.config.StorageSecurityConfig", serializer, 1);
        // The element is not optional: a missing "encryption" key leaves the seen mask at 0, and
        // construction then throws.
        pluginDescriptor.addElement("encryption", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{EncryptionConfigSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        EncryptionConfig encryption = null;
        int seen = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            // -1 ends the loop, and any index other than 0 raises an UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // A repeated element is decoded again and replaces encryption. The field stays
                // null only if the element never appears, which the seen check then rejects.
                encryption = (EncryptionConfig) composite.decodeSerializableElement(desc, 0, EncryptionConfigSerializer.INSTANCE, encryption);
                seen = 1;
            }
        }
        composite.endStructure(desc);
        return new StorageSecurityConfig(seen, encryption);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        StorageSecurityConfig value = (StorageSecurityConfig) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // The nested block is written through the child serializer, which checks its own value for
        // null in turn.
        composite.encodeSerializableElement(desc, 0, EncryptionConfigSerializer.INSTANCE, value.encryption);
        composite.endStructure(desc);
    }
}
