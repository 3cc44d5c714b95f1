package app.config;

import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;
import G7.A_2;
import G7.L_2;
import G7.Q_2;
import G7.T_2;
import C7.f_2;
import b7.j_2;

/**
 * Encodes and decodes PushConfig: a long retry interval plus three nested configs.
 */
public final class PushConfigSerializer implements A_2 {
    public static final PushConfigSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        PushConfigSerializer pushConfigSerializer = new PushConfigSerializer();
        INSTANCE = pushConfigSerializer;
        T_2 pluginDescriptor = new T_2("com.moengage.core.config.PushConfig", pushConfigSerializer, 4);
        pluginDescriptor.m("tokenRetryInterval", false);
        pluginDescriptor.m("meta", false);
        pluginDescriptor.m("fcm", false);
        pluginDescriptor.m("pushKit", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final C7.a_2[] b() {
        // Index order must match the descriptor: long, notification, fcm handler, push kit.
        return new C7.a_2[]{L_2.a, NotificationConfigSerializer.INSTANCE, ConfigChangeHandlerSerializer.INSTANCE, PushKitConfigSerializer.INSTANCE};
    }

    @Override
    public final Object a(c_2 decoder) {
        e_2 desc = descriptor;
        a_2 composite = decoder.c(desc);
        boolean reading = true;
        int seen = 0;
        NotificationConfig notificationConfig = null;
        ConfigChangeHandler configChangeHandler = null;
        PushKitConfig pushKitConfig = null;
        long tokenRetryInterval = 0;
        while (reading) {
            int index = composite.i(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                tokenRetryInterval = composite.j(desc, 0);
                seen |= 1;
            } else if (index == 1) {
                // The previous value is passed in so a field seen twice is merged by the nested
                // serializer.
                notificationConfig = (NotificationConfig) composite.A(desc, 1, NotificationConfigSerializer.INSTANCE, notificationConfig);
                seen |= 2;
            } else if (index == 2) {
                configChangeHandler = (ConfigChangeHandler) composite.A(desc, 2, ConfigChangeHandlerSerializer.INSTANCE, configChangeHandler);
                seen |= 4;
            } else {
                if (index != 3) {
                    throw new f_2(index);
                }
                pushKitConfig = (PushKitConfig) composite.A(desc, 3, PushKitConfigSerializer.INSTANCE, pushKitConfig);
                seen |= 8;
            }
        }
        composite.a(desc);
        // All four fields are required.
        if (15 == (seen & 15)) {
            return new PushConfig(tokenRetryInterval, notificationConfig, configChangeHandler, pushKitConfig);
        }
        Q_2.g(seen, 15, descriptor);
        // Reached only if the reporting call returns.
        throw null;
    }

    @Override
    public final e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(d_2 encoder, Object obj) {
        PushConfig pushConfig = (PushConfig) obj;
        j_2.e(pushConfig, "value");
        e_2 desc = descriptor;
        b_2 composite = encoder.c(desc);
        composite.f(desc, 0, pushConfig.tokenRetryInterval);
        composite.p(desc, 1, NotificationConfigSerializer.INSTANCE, pushConfig.meta);
        composite.p(desc, 2, ConfigChangeHandlerSerializer.INSTANCE, pushConfig.fcm);
        composite.p(desc, 3, PushKitConfigSerializer.INSTANCE, pushConfig.pushKit);
        composite.a(desc);
    }
}
