/*
 * Maps ConfigChangeHandler to and from a one-element structure named app.config.FcmConfig;
 * decoding collects the element and leaves the required-field check to the target's seen-bit
 * constructor.
 */
package app.config;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Encodes and decodes ConfigChangeHandler's single boolean field.
 */
public final class ConfigChangeHandlerSerializer implements GeneratedSerializer {
    public static final ConfigChangeHandlerSerializer INSTANCE = new ConfigChangeHandlerSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // One element at index 0; the false passed to addElement marks it as not optional, so it
        // counts as required.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("app.config.FcmConfig", INSTANCE, 1);
        pluginDescriptor.addElement("isRegistrationEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean isRegistrationEnabled = false;
        int seen = 0;
        // decodeElementIndex returns -1 when the structure ends; any other value is the index of
        // the element to read next.
        for (int index = composite.decodeElementIndex(descriptor); index != -1; index = composite.decodeElementIndex(descriptor)) {
            // Only index 0 exists, so any other index is rejected rather than skipped.
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            isRegistrationEnabled = composite.decodeBooleanElement(descriptor, 0);
            seen = 1;
        }
        composite.endStructure(descriptor);
        // seen stays 0 when the input had no isRegistrationEnabled, and the constructor then
        // throws the missing-field error.
        return new ConfigChangeHandler(seen, isRegistrationEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // The flag is always written, so decoding this output sets seen to 1.
        composite.encodeBooleanElement(descriptor, 0, ((ConfigChangeHandler) obj).isRegistrationEnabled);
        composite.endStructure(descriptor);
    }
}
