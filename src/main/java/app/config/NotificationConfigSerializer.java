package app.config;

import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;
import G7.A_2;
import G7.F_2;
import G7.T_2;
import G7.g_2;
import C7.f_2;
import b7.j_2;

/**
 * Encodes and decodes NotificationConfig as seven fields, indexed 0 to 6 in declaration order.
 */
public final class NotificationConfigSerializer implements A_2 {
    public static final NotificationConfigSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        NotificationConfigSerializer notificationConfigSerializer = new NotificationConfigSerializer();
        INSTANCE = notificationConfigSerializer;
        // The serial name and the field order below define the wire format; renaming or reordering
        // breaks data already stored.
        T_2 pluginDescriptor = new T_2("com.moengage.core.config.NotificationConfig", notificationConfigSerializer, 7);
        pluginDescriptor.m("smallIcon", false);
        pluginDescriptor.m("largeIcon", false);
        pluginDescriptor.m("notificationColor", false);
        pluginDescriptor.m("isMultipleNotificationInDrawerEnabled", false);
        pluginDescriptor.m("isBuildingBackStackEnabled", false);
        pluginDescriptor.m("isLargeIconDisplayEnabled", false);
        pluginDescriptor.m("isDirectPostingForHeadsUpEnabled", false);
        descriptor = pluginDescriptor;
    }

    @Override
    public final C7.a_2[] b() {
        // Element serializers in field order: three ints, then four booleans.
        return new C7.a_2[]{F_2.a, F_2.a, F_2.a, g_2.a, g_2.a, g_2.a, g_2.a};
    }

    @Override
    public final Object a(c_2 decoder) {
        e_2 desc = descriptor;
        a_2 composite = decoder.c(desc);
        boolean reading = true;
        boolean isMultipleNotificationInDrawerEnabled = false;
        boolean isBuildingBackStackEnabled = false;
        boolean isLargeIconDisplayEnabled = false;
        boolean isDirectPostingForHeadsUpEnabled = false;
        int seen = 0;
        int smallIcon = 0;
        int largeIcon = 0;
        int notificationColor = 0;
        // Fields may arrive in any order; each one sets its own bit in seen, and -1 marks the end
        // of the structure.
        while (reading) {
            int index = composite.i(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    seen |= 1;
                    smallIcon = composite.x(desc, 0);
                    break;
                case 1:
                    seen |= 2;
                    largeIcon = composite.x(desc, 1);
                    break;
                case 2:
                    seen |= 4;
                    notificationColor = composite.x(desc, 2);
                    break;
                case 3:
                    seen |= 8;
                    isMultipleNotificationInDrawerEnabled = composite.z(desc, 3);
                    break;
                case 4:
                    seen |= 16;
                    isBuildingBackStackEnabled = composite.z(desc, 4);
                    break;
                case 5:
                    seen |= 32;
                    isLargeIconDisplayEnabled = composite.z(desc, 5);
                    break;
                case 6:
                    seen |= 64;
                    isDirectPostingForHeadsUpEnabled = composite.z(desc, 6);
                    break;
                // An index outside 0 to 6 is rejected.
                default:
                    throw new f_2(index);
            }
        }
        // Ends the structure before building, so the decoder's state is complete even if
        // construction then fails.
        composite.a(desc);
        // The constructor checks that all seven bits are set.
        return new NotificationConfig(seen, smallIcon, largeIcon, notificationColor, isMultipleNotificationInDrawerEnabled, isBuildingBackStackEnabled, isLargeIconDisplayEnabled, isDirectPostingForHeadsUpEnabled);
    }

    @Override
    public final e_2 c() {
        return descriptor;
    }

    @Override
    public final void d(d_2 encoder, Object obj) {
        NotificationConfig notificationConfig = (NotificationConfig) obj;
        j_2.e(notificationConfig, "value");
        e_2 desc = descriptor;
        b_2 composite = encoder.c(desc);
        // Writes every field unconditionally, so encoded output always carries all seven.
        composite.o(0, notificationConfig.smallIcon, desc);
        composite.o(1, notificationConfig.largeIcon, desc);
        composite.o(2, notificationConfig.notificationColor, desc);
        composite.C(desc, 3, notificationConfig.isMultipleNotificationInDrawerEnabled);
        composite.C(desc, 4, notificationConfig.isBuildingBackStackEnabled);
        composite.C(desc, 5, notificationConfig.isLargeIconDisplayEnabled);
        composite.C(desc, 6, notificationConfig.isDirectPostingForHeadsUpEnabled);
        composite.a(desc);
    }
}
