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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes and decodes DataSyncConfig's three required elements.
 */
public final class DataSyncConfigSerializer implements GeneratedSerializer {
    public static final DataSyncConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is set before the descriptor is built, because the descriptor takes the
        // serializer in its constructor.
        DataSyncConfigSerializer serializer = new DataSyncConfigSerializer();
        INSTANCE = serializer;
        // The serial name and element names are the keys stored data is read by. Renaming one
        // makes earlier data fail to decode.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.config.DataSyncConfig", serializer, 3);
        // Indices 0 to 2 follow the order added, and the switch and serialize rely on them. false
        // marks each as required.
        pluginDescriptor.addElement("isBackgroundSyncEnabled", false);
        pluginDescriptor.addElement("isPeriodicSyncEnabled", false);
        pluginDescriptor.addElement("periodicSyncInterval", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Must follow the element order: boolean, boolean, long.
        return new KSerializer[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        boolean isBackgroundSyncEnabled = false;
        boolean isPeriodicSyncEnabled = false;
        // These starting values are never used as real data, because the constructor throws unless
        // all three bits are set.
        long periodicSyncInterval = 0L;
        int seen = 0;
        while (reading) {
            // -1 means the decoder has no more elements. An index above 2 throws
            // UnknownFieldException.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    isBackgroundSyncEnabled = composite.decodeBooleanElement(desc, 0);
                    // Each element sets bit 1 << index, for example index 2 sets 4.
                    seen |= 1;
                    break;
                case 1:
                    isPeriodicSyncEnabled = composite.decodeBooleanElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    periodicSyncInterval = composite.decodeLongElement(desc, 2);
                    seen |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // The missing-field check runs in the constructor, after the structure is closed.
        return new DataSyncConfig(seen, isBackgroundSyncEnabled, isPeriodicSyncEnabled, periodicSyncInterval);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DataSyncConfig value = (DataSyncConfig) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // All three elements are always written, in index order.
        composite.encodeBooleanElement(desc, 0, value.isBackgroundSyncEnabled);
        composite.encodeBooleanElement(desc, 1, value.isPeriodicSyncEnabled);
        composite.encodeLongElement(desc, 2, value.periodicSyncInterval);
        composite.endStructure(desc);
    }
}
