/*
 * Reads and writes an SdkStatus as a structure with one boolean element, isSdkEnabled, through
 * kotlinx.serialization. The descriptor is built once in the static block and shared by both
 * directions. deserialize loops over element indices until the decoder signals the end, records in
 * seenFields whether the element appeared, and passes that mask to the SdkStatus constructor;
 * serialize writes the isEnabled field as element 0.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SdkStatusSerializer implements GeneratedSerializer {

    private static final SerialDescriptor descriptor;

    /**
     * INSTANCE is assigned before the static block runs, because that block passes it to the
     * descriptor; placed after, it would still be null there.
     */
    public static final SdkStatusSerializer INSTANCE = new SdkStatusSerializer();

    static {
        // The element count 1 must match the single element that serialize and deserialize handle;
        // false marks isSdkEnabled as not optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.SdkStatus", INSTANCE, 1);
        generatedDescriptor.addElement("isSdkEnabled", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        boolean reading = true;
        int seenFields = 0;
        boolean isSdkEnabled = false;

        while (reading) {
            int index = composite.decodeElementIndex(descriptor2);
            // -1 is the decoder's end-of-structure marker; index 0 sets bit 0 of seenFields, and
            // any other index is rejected as an unknown field.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                isSdkEnabled = composite.decodeBooleanElement(descriptor2, 0);
                seenFields = 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        // endStructure must follow the loop so the decoder can consume the close of the structure.
        composite.endStructure(descriptor2);
        return new SdkStatus(seenFields, isSdkEnabled);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One serializer per element, in descriptor order.
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SdkStatus value = (SdkStatus) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(descriptor2);

        composite.encodeBooleanElement(descriptor2, 0, value.isEnabled);
        composite.endStructure(descriptor2);
    }
}
