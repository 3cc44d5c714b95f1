/*
 * Converts ScreenNameTrackingConfig to and from a two-element structure: a boolean and a string
 * set. The set is delegated to the serializer held in ScreenNameTrackingConfig's static array.
 * Decoding gathers both elements with a bit mask and leaves the required-field check to the mask
 * constructor. Encoding writes the flag and then the set.
 */
package app.config;

import java.util.Set;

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

public final class ScreenNameTrackingConfigSerializer implements GeneratedSerializer {
    public static final ScreenNameTrackingConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ScreenNameTrackingConfigSerializer screenNameTrackingConfigSerializer = new ScreenNameTrackingConfigSerializer();
        INSTANCE = screenNameTrackingConfigSerializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.ScreenNameTrackingConfig", screenNameTrackingConfigSerializer, 2);
        pluginDescriptor.addElement("isPackageFilteringEnabled", false);
        pluginDescriptor.addElement("whitelistedPackages", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Reuses the static slot, so the descriptor's children, the decoder and the encoder all
        // use one set serializer.
        kotlinx.serialization.KSerializer packagesSerializer = ScreenNameTrackingConfig.childSerializers[1];
        return new kotlinx.serialization.KSerializer[]{BooleanSerializer.INSTANCE, packagesSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        kotlinx.serialization.KSerializer[] serializers = ScreenNameTrackingConfig.childSerializers;
        Set set = null;
        boolean reading = true;
        int seen = 0;
        boolean isPackageFilteringEnabled = false;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                // Ends the loop; what was read is then handed to the mask constructor.
                reading = false;
            } else if (index == 0) {
                isPackageFilteringEnabled = composite.decodeBooleanElement(desc, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0, 1 or -1 is unknown and aborts decoding.
                    throw new UnknownFieldException(index);
                }
                // A set decoded earlier for this element is passed back as the previous value; on
                // the first read it is null.
                set = (Set) composite.decodeSerializableElement(desc, 1, serializers[1], set);
                seen |= 2;
            }
        }
        composite.endStructure(desc);
        // If index 1 never arrived, set is null and bit 2 is clear, so the constructor throws
        // instead of storing null.
        return new ScreenNameTrackingConfig(seen, isPackageFilteringEnabled, set);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ScreenNameTrackingConfig screenNameTrackingConfig = (ScreenNameTrackingConfig) obj;
        // Fails on a null value before anything is encoded.
        Intrinsics.checkNotNullParameter(screenNameTrackingConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeBooleanElement(desc, 0, screenNameTrackingConfig.isPackageFilteringEnabled);
        composite.encodeSerializableElement(desc, 1, ScreenNameTrackingConfig.childSerializers[1], screenNameTrackingConfig.whitelistedPackages);
        composite.endStructure(desc);
    }
}
