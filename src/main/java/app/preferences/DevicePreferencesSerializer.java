/*
 * Converts DevicePreferences to and from a kotlinx.serialization structure with a single required
 * boolean element keyed e_t_p, which holds isDataTrackingOptedOut. INSTANCE is created in its
 * field initializer before the static block runs, so the descriptor built there can point at it.
 * getDescriptor returns that descriptor to both serialize and deserialize. Decoding fails on any
 * unknown element and on input without e_t_p.
 */
package app.preferences;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for DevicePreferences in a batch's meta: one boolean element "e_t_p" (data tracking opted out).
 */
public final class DevicePreferencesSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;

    /**
     * This field must stay declared above the static block, because static initializers run in
     * text order and the descriptor needs a non-null INSTANCE.
     */
    public static final DevicePreferencesSerializer INSTANCE = new DevicePreferencesSerializer();

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("core.model.DevicePreferences", INSTANCE, 1);
        generatedDescriptor.addElement("e_t_p", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(desc);
        int seenFields = 0;
        // The false here is overwritten whenever e_t_p is present, and the missing-field check
        // below keeps it from being returned as a default.
        boolean isDataTrackingOptedOut = false;
        while (true) {
            int index = composite.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index == 0) {
                isDataTrackingOptedOut = composite.decodeBooleanElement(desc, 0);
                // With only one element, assigning 1 gives the same result as OR-ing in bit 1.
                seenFields = 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(desc);
        if (seenFields != 1) {
            // Reached when the structure ended without e_t_p; for example, an empty object leaves
            // seenFields at 0.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, desc);
        }
        return new DevicePreferences(isDataTrackingOptedOut);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        DevicePreferences value = (DevicePreferences) obj;
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(desc);
        composite.encodeBooleanElement(desc, 0, value.isDataTrackingOptedOut);
        composite.endStructure(desc);
    }
}
