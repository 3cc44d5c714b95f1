package app.config;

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
 * Encodes and decodes RttConfig's single boolean field.
 */
public final class RttConfigSerializer implements A_2 {
    public static final RttConfigSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        RttConfigSerializer rttConfigSerializer = new RttConfigSerializer();
        INSTANCE = rttConfigSerializer;
        T_2 pluginDescriptor = new T_2("com.moengage.core.config.RttConfig", rttConfigSerializer, 1);
        pluginDescriptor.m("isBackgroundSyncEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final C7.a_2[] b() {
        return new C7.a_2[]{g_2.a};
    }

    @Override
    public final Object a(c_2 decoder) {
        e_2 desc = descriptor;
        a_2 composite = decoder.c(desc);
        boolean reading = true;
        boolean isBackgroundSyncEnabled = false;
        int seen = 0;
        while (reading) {
            int index = composite.i(desc);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new f_2(index);
                }
                isBackgroundSyncEnabled = composite.z(desc, 0);
                // Assignment is enough here, since there is only one field bit.
                seen = 1;
            }
        }
        composite.a(desc);
        // A missing field leaves seen at 0, which the constructor rejects.
        return new RttConfig(seen, isBackgroundSyncEnabled);
    }

    @Override
    public final e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(d_2 encoder, Object obj) {
        RttConfig rttConfig = (RttConfig) obj;
        j_2.e(rttConfig, "value");
        e_2 desc = descriptor;
        b_2 composite = encoder.c(desc);
        composite.C(desc, 0, rttConfig.isBackgroundSyncEnabled);
        composite.a(desc);
    }
}
