/*
 * Converts BatchSource to and from any kotlinx.serialization format as an object of eight optional
 * elements. deserialize loops over decodeElementIndex, keeps each value in a local and records one
 * bit per element in seenFields, then hands both to BatchSource's mask constructor. serialize
 * writes the elements in index order and skips nulls unless the encoder requests defaults. Both
 * directions take the extras serializer from BatchSource.childSerializers and use StringSerializer
 * for the rest, so indices 0 to 7 must stay aligned across the descriptor, the switch, the mask
 * bits and the constructor.
 */
package app.batch.data;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.util.Map;

public final class BatchSourceSerializer implements GeneratedSerializer {
    public static final BatchSourceSerializer INSTANCE;
    /**
     * Built once in the static block and shared by every call; deserialize, serialize and
     * getDescriptor all read it.
     */
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor receives this same instance as its generated serializer, with 8 as the
        // element count.
        BatchSourceSerializer instance = new BatchSourceSerializer();
        INSTANCE = instance;
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchSource", instance, 8);
        // Element order fixes the indices, so source is 0 and extras is 7. The wire keys use
        // snake_case where the Java fields use camelCase, and true marks each element optional, so
        // any of them may be absent in input.
        serialDescriptor.addElement("source", true);
        serialDescriptor.addElement("medium", true);
        serialDescriptor.addElement("campaign_name", true);
        serialDescriptor.addElement("campaign_id", true);
        serialDescriptor.addElement("source_url", true);
        serialDescriptor.addElement("content", true);
        serialDescriptor.addElement("term", true);
        serialDescriptor.addElement("extras", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = BatchSourceSerializer.descriptor;
        // Every read below goes through this composite decoder, and endStructure must be called on
        // it before the object is built.
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Only slot 7 of childSerializers is set (the map serializer); the string fields use
        // StringSerializer.INSTANCE directly.
        final kotlinx.serialization.KSerializer[] childSerializers = BatchSource.childSerializers;
        // Locals start as null, so an element never seen in the input stays null and its
        // seenFields bit stays clear.
        String source = null;
        String medium = null;
        String campaignName = null;
        String campaignId = null;
        String sourceUrl = null;
        String content = null;
        String term = null;
        Map extras = null;
        boolean reading = true;
        int seenFields = 0;
        while (reading) {
            // Index -1 ends the object; any index outside 0..7 throws UnknownFieldException instead of being
            // skipped.
            final int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    continue;
                }
                case 0: {
                    // The current value goes in as previousValue and the result replaces it, so if
                    // a key repeats the last decoded value is kept; an explicit null is accepted
                    // and stored as null.
                    source = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, source);
                    // Bit 1 here matches the 0x1 check in BatchSource's constructor; each case
                    // below sets the next power of two, up to 128 for extras.
                    seenFields |= 1;
                    continue;
                }
                case 1: {
                    medium = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, medium);
                    seenFields |= 2;
                    continue;
                }
                case 2: {
                    campaignName = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, campaignName);
                    seenFields |= 4;
                    continue;
                }
                case 3: {
                    campaignId = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, campaignId);
                    seenFields |= 8;
                    continue;
                }
                case 4: {
                    sourceUrl = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sourceUrl);
                    seenFields |= 16;
                    continue;
                }
                case 5: {
                    content = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, content);
                    seenFields |= 32;
                    continue;
                }
                case 6: {
                    term = (String) composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, term);
                    seenFields |= 64;
                    continue;
                }
                case 7: {
                    extras = (Map) composite.decodeNullableSerializableElement(descriptor, 7, childSerializers[7], extras);
                    seenFields |= 128;
                    continue;
                }
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closes the structure before construction, after index -1 has signalled that no elements
        // remain.
        composite.endStructure(descriptor);
        // For example, input with only campaign_id and term yields seenFields 8 | 64 = 72, so
        // BatchSource keeps those two values and sets the rest to null.
        return new BatchSource(seenFields, source, medium, campaignName, campaignId, sourceUrl, content, term, extras);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The returned array is built fresh on each call and lists the serializers in element
        // order.
        final kotlinx.serialization.KSerializer[] childSerializers = BatchSource.childSerializers;
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each child serializer is wrapped by Decoder.z, matching the nullable reads done through
        // composite.n.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(childSerializers[7])};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return BatchSourceSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        // The cast runs before the null check, so a value of another type fails with
        // ClassCastException and a null fails at checkNotNullParameter.
        final BatchSource batchSource = (BatchSource) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchSource, "value");
        final SerialDescriptor descriptor = BatchSourceSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final BatchSourceCompanion companion = BatchSource.Companion;
        // null fields are only written when the format asks for defaults
        final String source = batchSource.source;
        // With a format that skips defaults, a null source omits the key; decoding that output
        // leaves bit 0 clear and rebuilds source as null, so the round trip keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || source != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, source);
        }
        final String medium = batchSource.medium;
        if (composite.shouldEncodeElementDefault(descriptor, 1) || medium != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, medium);
        }
        final String campaignName = batchSource.campaignName;
        if (composite.shouldEncodeElementDefault(descriptor, 2) || campaignName != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, campaignName);
        }
        final String campaignId = batchSource.campaignId;
        if (composite.shouldEncodeElementDefault(descriptor, 3) || campaignId != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, campaignId);
        }
        final String sourceUrl = batchSource.sourceUrl;
        if (composite.shouldEncodeElementDefault(descriptor, 4) || sourceUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, sourceUrl);
        }
        final String content = batchSource.content;
        if (composite.shouldEncodeElementDefault(descriptor, 5) || content != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, content);
        }
        final String term = batchSource.term;
        if (composite.shouldEncodeElementDefault(descriptor, 6) || term != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, term);
        }
        final Map extras = batchSource.extras;
        if (composite.shouldEncodeElementDefault(descriptor, 7) || extras != null) {
            // Uses the same map serializer as deserialize, so extras written here read back
            // through element 7.
            composite.encodeNullableSerializableElement(descriptor, 7, BatchSource.childSerializers[7], extras);
        }
        // Closes the structure after the last element so the encoder can finish the object.
        composite.endStructure(descriptor);
    }
}
