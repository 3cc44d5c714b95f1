/*
 * Writes TrackingOptOutConfig as four ordered elements and reads them back in any order, marking
 * each one seen in a bit mask. After the structure ends, a mask short of all four bits throws a
 * missing-field error before the constructor runs.
 */
package app.config;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes and decodes TrackingOptOutConfig: two tracking flags, the opted-out activity names and
 * the screen-name tracking settings; all four elements are required.
 */
public final class TrackingOptOutConfigSerializer implements GeneratedSerializer {
    public static final TrackingOptOutConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built, since the descriptor takes the
        // serializer as its owner.
        TrackingOptOutConfigSerializer serializer = new TrackingOptOutConfigSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("core.config.TrackingOptOutConfig", serializer, 4);
        // Element positions here are the indices deserialize switches on and serialize writes;
        // reordering one side alone would swap fields.
        pluginDescriptor.addElement("isCarrierTrackingEnabled", false);
        pluginDescriptor.addElement("isDeviceAttributeTrackingEnabled", false);
        pluginDescriptor.addElement("optOutActivities", false);
        pluginDescriptor.addElement("screenNameTrackingConfig", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Same order as the descriptor; slot 2 reuses the list serializer held by
        // TrackingOptOutConfig.
        return new KSerializer[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, TrackingOptOutConfig.childSerializers[2], ScreenNameTrackingConfigSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        int seen = 0;
        boolean isCarrierTrackingEnabled = false;
        boolean isDeviceAttributeTrackingEnabled = false;
        List optOutActivities = null;
        ScreenNameTrackingConfig screenNameTrackingConfig = null;
        // decodeElementIndex gives -1 when the structure ends; indices may come in any order, and
        // one past 3 throws UnknownFieldException.
        while (true) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index == 0) {
                isCarrierTrackingEnabled = composite.decodeBooleanElement(desc, 0);
                // Each element owns one bit: 1, 2, 4 and 8, so all four together give 15.
                seen |= 1;
            } else if (index == 1) {
                isDeviceAttributeTrackingEnabled = composite.decodeBooleanElement(desc, 1);
                seen |= 2;
            } else if (index == 2) {
                // The earlier value is passed in as the previous value, so a repeated element is
                // decoded against what was already read.
                optOutActivities = (List) composite.decodeSerializableElement(desc, 2, TrackingOptOutConfig.childSerializers[2], optOutActivities);
                seen |= 4;
            } else if (index == 3) {
                screenNameTrackingConfig = (ScreenNameTrackingConfig) composite.decodeSerializableElement(desc, 3, ScreenNameTrackingConfigSerializer.INSTANCE, screenNameTrackingConfig);
                seen |= 8;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        // Every element is required; a missing one fails here.
        if ((seen & 15) != 15) {
            // E.g. input without screenNameTrackingConfig leaves seen at 1|2|4 = 7, and the mask
            // check throws before any constructor call.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, desc);
        }
        // Reached only when all four bits are set, so every argument came from the input.
        return new TrackingOptOutConfig(isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled, optOutActivities, screenNameTrackingConfig);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TrackingOptOutConfig value = (TrackingOptOutConfig) obj;
        // A null value fails here before any output is begun.
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Every element is written, booleans included, so decoding this output always sets all
        // four bits.
        composite.encodeBooleanElement(desc, 0, value.isCarrierTrackingEnabled);
        composite.encodeBooleanElement(desc, 1, value.isDeviceAttributeTrackingEnabled);
        composite.encodeSerializableElement(desc, 2, TrackingOptOutConfig.childSerializers[2], value.optOutActivities);
        composite.encodeSerializableElement(desc, 3, ScreenNameTrackingConfigSerializer.INSTANCE, value.screenNameTrackingConfig);
        composite.endStructure(desc);
    }
}
