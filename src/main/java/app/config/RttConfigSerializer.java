/*
 * Converts RttConfig to and from a one-element structure holding a single boolean. Decoding reads
 * until the decoder signals the end, accepts only index 0 and passes the mask to RttConfig's
 * checking constructor. Encoding writes the flag as element 0.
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

public final class RttConfigSerializer implements GeneratedSerializer {
    public static final RttConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RttConfigSerializer rttConfigSerializer = new RttConfigSerializer();
        INSTANCE = rttConfigSerializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.RttConfig", rttConfigSerializer, 1);
        pluginDescriptor.addElement("isBackgroundSyncEnabled", false);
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
        boolean isBackgroundSyncEnabled = false;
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
                isBackgroundSyncEnabled = composite.decodeBooleanElement(desc, 0);
                // Assigns the mask instead of ORing it. With only one element, the result is the
                // same: 1 after any read of index 0.
                seen = 1;
            }
        }
        composite.endStructure(desc);
        return new RttConfig(seen, isBackgroundSyncEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RttConfig rttConfig = (RttConfig) obj;
        // Fails on a null value before the structure is opened.
        Intrinsics.checkNotNullParameter(rttConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeBooleanElement(desc, 0, rttConfig.isBackgroundSyncEnabled);
        composite.endStructure(desc);
    }
}
