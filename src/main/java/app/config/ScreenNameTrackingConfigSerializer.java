package app.config;

import java.util.Set;

import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;
import G7.A_2;
import G7.T_2;
import G7.g_2;
import C7.f_2;
import b7.j_2;

/**
 * Encodes and decodes ScreenNameTrackingConfig: a filtering flag and a set of packages.
 */
public final class ScreenNameTrackingConfigSerializer implements A_2 {
    public static final ScreenNameTrackingConfigSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        ScreenNameTrackingConfigSerializer screenNameTrackingConfigSerializer = new ScreenNameTrackingConfigSerializer();
        INSTANCE = screenNameTrackingConfigSerializer;
        T_2 pluginDescriptor = new T_2("com.moengage.core.config.ScreenNameTrackingConfig", screenNameTrackingConfigSerializer, 2);
        pluginDescriptor.m("isPackageFilteringEnabled", false);
        pluginDescriptor.m("whitelistedPackages", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final C7.a_2[] b() {
        // The set serializer is shared from the model class so that encoding and decoding use the
        // same instance.
        C7.a_2 packagesSerializer = ScreenNameTrackingConfig.childSerializers[1];
        return new C7.a_2[]{g_2.a, packagesSerializer};
    }

    @Override
    public final Object a(c_2 decoder) {
        e_2 desc = descriptor;
        a_2 composite = decoder.c(desc);
        C7.a_2[] serializers = ScreenNameTrackingConfig.childSerializers;
        Set set = null;
        boolean reading = true;
        int seen = 0;
        boolean isPackageFilteringEnabled = false;
        while (reading) {
            int index = composite.i(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                isPackageFilteringEnabled = composite.z(desc, 0);
                seen |= 1;
            } else {
                if (index != 1) {
                    throw new f_2(index);
                }
                // The previous set is passed in so that a repeated field can be merged.
                set = (Set) composite.A(desc, 1, serializers[1], set);
                seen |= 2;
            }
        }
        composite.a(desc);
        // The constructor requires both bits, 1 and 2, so a missing set fails there.
        return new ScreenNameTrackingConfig(seen, isPackageFilteringEnabled, set);
    }

    @Override
    public final e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(d_2 encoder, Object obj) {
        ScreenNameTrackingConfig screenNameTrackingConfig = (ScreenNameTrackingConfig) obj;
        j_2.e(screenNameTrackingConfig, "value");
        e_2 desc = descriptor;
        b_2 composite = encoder.c(desc);
        composite.C(desc, 0, screenNameTrackingConfig.isPackageFilteringEnabled);
        // Writes the set even when it is empty.
        composite.p(desc, 1, ScreenNameTrackingConfig.childSerializers[1], screenNameTrackingConfig.whitelistedPackages);
        composite.a(desc);
    }
}
