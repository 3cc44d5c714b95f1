/*
 * Converts PushConfig to and from a four-element structure: a long followed by three nested
 * objects, each handled by its own serializer. Unlike the other config serializers here, it checks
 * for required fields inside deserialize itself, because PushConfig has no mask constructor.
 * Encoding writes all four elements in index order. isDisabled is not part of the form, so after
 * decoding it is false.
 */
package app.config;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;

public final class PushConfigSerializer implements GeneratedSerializer {
    public static final PushConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PushConfigSerializer pushConfigSerializer = new PushConfigSerializer();
        INSTANCE = pushConfigSerializer;
        // The 4 must match the four addElement calls; none of the nested elements is optional.
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.PushConfig", pushConfigSerializer, 4);
        pluginDescriptor.addElement("tokenRetryInterval", false);
        pluginDescriptor.addElement("meta", false);
        pluginDescriptor.addElement("fcm", false);
        pluginDescriptor.addElement("pushKit", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // These nested serializers are the same singletons that deserialize and serialize use, so
        // the child types match the elements.
        return new kotlinx.serialization.KSerializer[]{LongSerializer.INSTANCE, NotificationConfigSerializer.INSTANCE, ConfigChangeHandlerSerializer.INSTANCE, PushKitConfigSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean reading = true;
        int seen = 0;
        NotificationConfig notificationConfig = null;
        ConfigChangeHandler configChangeHandler = null;
        PushKitConfig pushKitConfig = null;
        // Stays 0 if element 0 never arrives, but then bit 1 is clear and decoding fails below.
        long tokenRetryInterval = 0;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                tokenRetryInterval = composite.decodeLongElement(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                // Any value already decoded for this element goes back to the decoder as the
                // previous value; on the first read it is null.
                notificationConfig = (NotificationConfig) composite.decodeSerializableElement(desc, 1, NotificationConfigSerializer.INSTANCE, notificationConfig);
                seen |= 2;
            } else if (index == 2) {
                configChangeHandler = (ConfigChangeHandler) composite.decodeSerializableElement(desc, 2, ConfigChangeHandlerSerializer.INSTANCE, configChangeHandler);
                seen |= 4;
            } else {
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                pushKitConfig = (PushKitConfig) composite.decodeSerializableElement(desc, 3, PushKitConfigSerializer.INSTANCE, pushKitConfig);
                seen |= 8;
            }
        }
        composite.endStructure(desc);
        // All four fields are required.
        if (15 == (seen & 15)) {
            return new PushConfig(tokenRetryInterval, notificationConfig, configChangeHandler, pushKitConfig);
        }
        // Reached when any bit is missing. Example: with no fcm element, seen is 1 + 2 + 8 = 11,
        // and 11 & 15 ≠ 15, so this throws using the descriptor's element names.
        PluginExceptionsKt.throwMissingFieldException(seen, 15, descriptor);
        // Not reached, because the call above always throws.
        throw null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PushConfig pushConfig = (PushConfig) obj;
        // Fails on a null value before anything is encoded.
        Intrinsics.checkNotNullParameter(pushConfig, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeLongElement(desc, 0, pushConfig.tokenRetryInterval);
        composite.encodeSerializableElement(desc, 1, NotificationConfigSerializer.INSTANCE, pushConfig.meta);
        composite.encodeSerializableElement(desc, 2, ConfigChangeHandlerSerializer.INSTANCE, pushConfig.fcm);
        composite.encodeSerializableElement(desc, 3, PushKitConfigSerializer.INSTANCE, pushConfig.pushKit);
        composite.endStructure(desc);
    }
}
