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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for DebuggerLogConfig, stored as JSON in the "core_debugger_log_config" preference;
 * all three elements are required.
 */
public final class DebuggerLogConfigSerializer implements GeneratedSerializer {
    public static final DebuggerLogConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DebuggerLogConfigSerializer serializer = new DebuggerLogConfigSerializer();
        INSTANCE = serializer;
        // These names are the JSON keys in the stored preference. Renaming one makes a saved
        // config fail to decode as a missing field.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.logger.DebuggerLogConfig", serializer, 3);
        pluginDescriptor.addElement("level", false);
        pluginDescriptor.addElement("isLoggingEnabled", false);
        pluginDescriptor.addElement("expiryTime", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Must follow the element order: int, boolean, long.
        return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        int seen = 0;
        int level = 0;
        boolean isLoggingEnabled = false;
        long expiryTime = 0L;
        // -1 ends the loop. Each element sets bit 1 << index, and an index above 2 throws
        // UnknownFieldException.
        while (true) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index == 0) {
                level = composite.decodeIntElement(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                isLoggingEnabled = composite.decodeBooleanElement(desc, 1);
                seen |= 2;
            } else if (index == 2) {
                expiryTime = composite.decodeLongElement(desc, 2);
                seen |= 4;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // The check is done here because the constructor takes no seen bits. For example, a stored
        // config with no expiryTime leaves seen at 3 and throws.
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, desc);
        }
        return new DebuggerLogConfig(level, isLoggingEnabled, expiryTime);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DebuggerLogConfig value = (DebuggerLogConfig) obj;
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // All three elements are always written, in index order.
        composite.encodeIntElement(desc, 0, value.level);
        composite.encodeBooleanElement(desc, 1, value.isLoggingEnabled);
        composite.encodeLongElement(desc, 2, value.expiryTime);
        composite.endStructure(desc);
    }
}
