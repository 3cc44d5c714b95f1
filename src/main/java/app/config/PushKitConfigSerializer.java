/*
 * Converts PushKitConfig to and from a one-element structure holding a single boolean. Decoding
 * reads until the decoder signals the end, accepts only index 0 and passes the mask to
 * PushKitConfig's checking constructor. Encoding writes the flag as element 0.
 */
package app.config;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;

public final class PushKitConfigSerializer implements GeneratedSerializer {
    public static final PushKitConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PushKitConfigSerializer pushKitConfigSerializer = new PushKitConfigSerializer();
        INSTANCE = pushKitConfigSerializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.PushKitConfig", pushKitConfigSerializer, 1);
        pluginDescriptor.addElement("isRegistrationEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        // Stays false if the element never arrives, but the mask then remains 0 and the
        // constructor throws.
        boolean isRegistrationEnabled = false;
        int seen = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else {
                // Any index other than 0 or -1 is unknown and aborts decoding.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                isRegistrationEnabled = composite.decodeBooleanElement(desc, 0);
                // Assigns the mask instead of ORing it. With only one element, the result is the
                // same: 1 after any read of index 0.
                seen = 1;
            }
        }
        composite.endStructure(desc);
        return new PushKitConfig(seen, isRegistrationEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PushKitConfig pushKitConfig = (PushKitConfig) obj;
        // Fails on a null value before the structure is opened.
        Intrinsics.checkNotNullParameter(pushKitConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeBooleanElement(desc, 0, pushKitConfig.isRegistrationEnabled);
        composite.endStructure(desc);
    }
}
