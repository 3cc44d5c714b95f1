package app.batch.data;

import G7.A_2;
import G7.T_2;
import G7.F_2;
import C7.f_2;
import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;

import java.util.List;

/**
 * Four fields: viewsCount and viewsInfo are required, meta and identifiers are optional.
 */
public final class ReportPayloadSerializer implements A_2 {
    public static final ReportPayloadSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        ReportPayloadSerializer instance = new ReportPayloadSerializer();
        INSTANCE = instance;
        final T_2 serialDescriptor = new T_2("com.moengage.core.internal.model.data.ReportPayload", instance, 4);
        // These key strings are the wire names; meta and identifiers may be absent.
        serialDescriptor.m("viewsCount", false);
        serialDescriptor.m("viewsInfo", false);
        serialDescriptor.m("meta", true);
        serialDescriptor.m("identifiers", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(final c_2 decoder) {
        final e_2 descriptor = ReportPayloadSerializer.descriptor;
        final a_2 composite = decoder.c(descriptor);
        final C7.a_2[] childSerializers = ReportPayload.childSerializers;
        List viewsInfo = null;
        ReportSyncMeta reportSyncMeta = null;
        BatchIdentifiers batchIdentifiers = null;
        int seenFields = 0;
        // viewsCount defaults to 0, but a missing key still sets no bit and fails in the
        // ReportPayload constructor.
        int viewsCount = 0;
        boolean reading = true;
        while (reading) {
            final int index = composite.i(descriptor);
            if (index == -1) {
                reading = false;
            }
            else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            throw new f_2(index);
                        }
                        // The nested objects use their own serializer instances, not
                        // childSerializers.
                        batchIdentifiers = (BatchIdentifiers)composite.n(descriptor, 3, BatchIdentifiersSerializer.INSTANCE, batchIdentifiers);
                        seenFields |= 8;
                    }
                    else {
                        reportSyncMeta = (ReportSyncMeta)composite.n(descriptor, 2, ReportSyncMetaSerializer.INSTANCE, reportSyncMeta);
                        seenFields |= 4;
                    }
                }
                else {
                    // Only slot 1 of childSerializers, the list serializer, is used.
                    viewsInfo = (List)composite.A(descriptor, 1, childSerializers[1], viewsInfo);
                    seenFields |= 2;
                }
            }
            else {
                viewsCount = composite.x(descriptor, 0);
                seenFields |= 1;
            }
        }
        composite.a(descriptor);
        return new ReportPayload(seenFields, viewsCount, viewsInfo, reportSyncMeta, batchIdentifiers);
    }

    @Override
    public final C7.a_2[] b() {
        // Order must match the descriptor: int count, list, then the two nullable nested objects.
        return new C7.a_2[]{F_2.a, ReportPayload.childSerializers[1], com.bumptech.glide.c_2.z(ReportSyncMetaSerializer.INSTANCE), com.bumptech.glide.c_2.z(BatchIdentifiersSerializer.INSTANCE)};
    }

    @Override
    public final e_2 c() {
        return ReportPayloadSerializer.descriptor;
    }

    @Override
    public final void d(final d_2 encoder, final Object value) {
        final ReportPayload reportPayload = (ReportPayload)value;
        b7.j_2.e(reportPayload, "value");
        final e_2 descriptor = ReportPayloadSerializer.descriptor;
        final b_2 composite = encoder.c(descriptor);
        // The argument order differs from other calls: index, value, then descriptor.
        composite.o(0, reportPayload.viewsCount, descriptor);
        composite.p(descriptor, 1, ReportPayload.childSerializers[1], reportPayload.viewsInfo);
        // Optional nested objects are skipped when null unless defaults are encoded.
        if (composite.g(descriptor) || reportPayload.meta != null) {
            composite.t(descriptor, 2, ReportSyncMetaSerializer.INSTANCE, reportPayload.meta);
        }
        if (composite.g(descriptor) || reportPayload.identifiers != null) {
            composite.t(descriptor, 3, BatchIdentifiersSerializer.INSTANCE, reportPayload.identifiers);
        }
        composite.a(descriptor);
    }
}
