/*
 * Converts BatchPayload to and from a four-element object: an int views count, a views list, and
 * optional meta and identifiers objects. deserialize gathers each element into a local, delegating
 * the nested objects to BatchMetaDataSerializer and BatchIdentifiersSerializer and the list to
 * BatchPayload.childSerializers[1], then passes the locals and a seenFields mask to BatchPayload's
 * constructor. serialize writes count and list every time, and the two nested objects only when
 * non-null or when defaults are requested.
 */
package app.batch.data;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.List;

public final class ReportPayloadSerializer implements GeneratedSerializer {
    public static final ReportPayloadSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ReportPayloadSerializer instance = new ReportPayloadSerializer();
        INSTANCE = instance;
        // The descriptor is named for ReportPayload, while the values built and accepted are
        // BatchPayload; the element order sets indices 0 to 3.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.ReportPayload", instance, 4);
        // viewsCount and viewsInfo are required (false), while meta and identifiers are optional
        // (true).
        serialDescriptor.addElement("viewsCount", false);
        serialDescriptor.addElement("viewsInfo", false);
        serialDescriptor.addElement("meta", true);
        serialDescriptor.addElement("identifiers", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = ReportPayloadSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final kotlinx.serialization.KSerializer[] childSerializers = BatchPayload.childSerializers;
        List viewsInfo = null;
        BatchMetaData reportSyncMeta = null;
        BatchIdentifiers batchIdentifiers = null;
        int seenFields = 0;
        // 0 and null are only starting values; whether an element was present is recorded in
        // seenFields, with bits 1, 2, 4 and 8 for indices 0 to 3.
        int viewsCount = 0;
        boolean reading = true;
        while (reading) {
            final int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            }
            else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            throw new UnknownFieldException(index);
                        }
                        // identifiers and meta use nullable reads, so an explicit null is kept and
                        // still marks the element as seen.
                        batchIdentifiers = (BatchIdentifiers)composite.decodeNullableSerializableElement(descriptor, 3, BatchIdentifiersSerializer.INSTANCE, batchIdentifiers);
                        seenFields |= 8;
                    }
                    else {
                        reportSyncMeta = (BatchMetaData)composite.decodeNullableSerializableElement(descriptor, 2, BatchMetaDataSerializer.INSTANCE, reportSyncMeta);
                        seenFields |= 4;
                    }
                }
                else {
                    viewsInfo = (List)composite.decodeSerializableElement(descriptor, 1, childSerializers[1], viewsInfo);
                    seenFields |= 2;
                }
            }
            else {
                // Index 0 is read as a primitive int rather than through a serializer.
                viewsCount = composite.decodeIntElement(descriptor, 0);
                seenFields |= 1;
            }
        }
        composite.endStructure(descriptor);
        // For example, input with viewsCount, viewsInfo and meta gives seenFields 1 | 2 | 4 = 7.
        return new BatchPayload(seenFields, viewsCount, viewsInfo, reportSyncMeta, batchIdentifiers);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Lists the serializers in element order, with the nested objects in nullable form to
        // match their nullable reads.
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, BatchPayload.childSerializers[1], kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(BatchMetaDataSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(BatchIdentifiersSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return ReportPayloadSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final BatchPayload reportPayload = (BatchPayload)value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportPayload, "value");
        final SerialDescriptor descriptor = ReportPayloadSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeIntElement(descriptor, 0, reportPayload.viewsCount);
        composite.encodeSerializableElement(descriptor, 1, BatchPayload.childSerializers[1], reportPayload.viewsInfo);
        // A null meta is omitted unless the encoder wants defaults, so it decodes back as absent
        // with bit 4 clear.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || reportPayload.meta != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, BatchMetaDataSerializer.INSTANCE, reportPayload.meta);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || reportPayload.identifiers != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, BatchIdentifiersSerializer.INSTANCE, reportPayload.identifiers);
        }
        composite.endStructure(descriptor);
    }
}
