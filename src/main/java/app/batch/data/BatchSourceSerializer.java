package app.batch.data;

import G7.A_2;
import G7.T_2;
import G7.d0_2;
import C7.f_2;
import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;

import java.util.Map;

/**
 * Reads and writes BatchSource as an object with eight optional fields; each index from
 * composite.i maps to one bit of seenFields.
 */
public final class BatchSourceSerializer implements A_2 {
    public static final BatchSourceSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        BatchSourceSerializer instance = new BatchSourceSerializer();
        INSTANCE = instance;
        // The serial name and the key strings below are the wire contract; renaming them breaks
        // data already stored or sent.
        final T_2 serialDescriptor = new T_2("com.moengage.core.internal.model.data.BatchSource", instance, 8);
        serialDescriptor.m("source", true);
        serialDescriptor.m("medium", true);
        serialDescriptor.m("campaign_name", true);
        serialDescriptor.m("campaign_id", true);
        serialDescriptor.m("source_url", true);
        serialDescriptor.m("content", true);
        serialDescriptor.m("term", true);
        // Every key is registered as optional, so a payload with none of them still decodes to an
        // all-null BatchSource.
        serialDescriptor.m("extras", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(final c_2 decoder) {
        final e_2 descriptor = BatchSourceSerializer.descriptor;
        final a_2 composite = decoder.c(descriptor);
        // Only slot 7 of childSerializers is set (the map serializer); the string fields use
        // d0_2.a directly.
        final C7.a_2[] childSerializers = BatchSource.childSerializers;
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
            // Index -1 ends the object; any index outside 0..7 throws f_2 instead of being
            // skipped.
            final int index = composite.i(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    continue;
                }
                case 0: {
                    // The current value is passed back in, so a repeated key is decoded with the
                    // earlier value available and the latest read wins.
                    source = (String) composite.n(descriptor, 0, d0_2.a, source);
                    seenFields |= 1;
                    continue;
                }
                case 1: {
                    medium = (String) composite.n(descriptor, 1, d0_2.a, medium);
                    seenFields |= 2;
                    continue;
                }
                case 2: {
                    campaignName = (String) composite.n(descriptor, 2, d0_2.a, campaignName);
                    seenFields |= 4;
                    continue;
                }
                case 3: {
                    campaignId = (String) composite.n(descriptor, 3, d0_2.a, campaignId);
                    seenFields |= 8;
                    continue;
                }
                case 4: {
                    sourceUrl = (String) composite.n(descriptor, 4, d0_2.a, sourceUrl);
                    seenFields |= 16;
                    continue;
                }
                case 5: {
                    content = (String) composite.n(descriptor, 5, d0_2.a, content);
                    seenFields |= 32;
                    continue;
                }
                case 6: {
                    term = (String) composite.n(descriptor, 6, d0_2.a, term);
                    seenFields |= 64;
                    continue;
                }
                case 7: {
                    extras = (Map) composite.n(descriptor, 7, childSerializers[7], extras);
                    seenFields |= 128;
                    continue;
                }
                default: {
                    throw new f_2(index);
                }
            }
        }
        // The composite has to be closed before the object is built, even though all fields are
        // already read.
        composite.a(descriptor);
        // The bit mask goes with the values so the constructor can tell an absent field from one
        // decoded as null.
        return new BatchSource(seenFields, source, medium, campaignName, campaignId, sourceUrl, content, term, extras);
    }

    @Override
    public final C7.a_2[] b() {
        final C7.a_2[] childSerializers = BatchSource.childSerializers;
        final d0_2 stringSerializer = d0_2.a;
        // Each child serializer is wrapped by c_2.z, matching the nullable reads done through
        // composite.n.
        return new C7.a_2[]{com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(stringSerializer), com.bumptech.glide.c_2.z(childSerializers[7])};
    }

    @Override
    public final e_2 c() {
        return BatchSourceSerializer.descriptor;
    }

    @Override
    public final void d(final d_2 encoder, final Object value) {
        final BatchSource batchSource = (BatchSource) value;
        b7.j_2.e(batchSource, "value");
        final e_2 descriptor = BatchSourceSerializer.descriptor;
        final b_2 composite = encoder.c(descriptor);
        // Read for its class-loading side effect only; nothing below uses it.
        final BatchSourceCompanion companion = BatchSource.Companion;
        // null fields are only written when the format asks for defaults
        final String source = batchSource.source;
        // A null field is left out of the output unless composite.g says defaults must be encoded,
        // so an all-null source can write an empty object.
        if (composite.g(descriptor) || source != null) {
            composite.t(descriptor, 0, d0_2.a, source);
        }
        final String medium = batchSource.medium;
        if (composite.g(descriptor) || medium != null) {
            composite.t(descriptor, 1, d0_2.a, medium);
        }
        final String campaignName = batchSource.campaignName;
        if (composite.g(descriptor) || campaignName != null) {
            composite.t(descriptor, 2, d0_2.a, campaignName);
        }
        final String campaignId = batchSource.campaignId;
        if (composite.g(descriptor) || campaignId != null) {
            composite.t(descriptor, 3, d0_2.a, campaignId);
        }
        final String sourceUrl = batchSource.sourceUrl;
        if (composite.g(descriptor) || sourceUrl != null) {
            composite.t(descriptor, 4, d0_2.a, sourceUrl);
        }
        final String content = batchSource.content;
        if (composite.g(descriptor) || content != null) {
            composite.t(descriptor, 5, d0_2.a, content);
        }
        final String term = batchSource.term;
        if (composite.g(descriptor) || term != null) {
            composite.t(descriptor, 6, d0_2.a, term);
        }
        final Map extras = batchSource.extras;
        if (composite.g(descriptor) || extras != null) {
            composite.t(descriptor, 7, BatchSource.childSerializers[7], extras);
        }
        // Ends the object; the field order above follows the descriptor indices 0..7.
        composite.a(descriptor);
    }
}
