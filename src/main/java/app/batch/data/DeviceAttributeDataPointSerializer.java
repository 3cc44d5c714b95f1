package app.batch.data;

import G7.A_2;
import G7.T_2;
import G7.L_2;
import G7.d0_2;
import C7.f_2;
import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;

/**
 * Four fields: name, value and gmt_ts are required, type is optional.
 */
public final class DeviceAttributeDataPointSerializer implements A_2 {
    public static final DeviceAttributeDataPointSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        DeviceAttributeDataPointSerializer instance = new DeviceAttributeDataPointSerializer();
        INSTANCE = instance;
        final T_2 serialDescriptor = new T_2("com.moengage.core.internal.model.data.DeviceAttributeDataPoint", instance, 4);
        serialDescriptor.m("name", false);
        serialDescriptor.m("value", false);
        serialDescriptor.m("type", true);
        serialDescriptor.m("gmt_ts", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(final c_2 decoder) {
        final e_2 descriptor = DeviceAttributeDataPointSerializer.descriptor;
        final a_2 composite = decoder.c(descriptor);
        final C7.a_2[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        String attributeName = null;
        Object attributeValue = null;
        AttributeType attributeType = null;
        // Stays 0 only if gmt_ts is missing, and then the constructor rejects the object.
        long trackedTime = 0L;
        boolean reading = true;
        int seenFields = 0;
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
                        // gmt_ts is read as a long primitive with no child serializer.
                        trackedTime = composite.j(descriptor, 3);
                        seenFields |= 8;
                    }
                    else {
                        // type is the only field read through nullable composite.n; its value may
                        // be null.
                        attributeType = (AttributeType)composite.n(descriptor, 2, childSerializers[2], attributeType);
                        seenFields |= 4;
                    }
                }
                else {
                    attributeValue = composite.A(descriptor, 1, childSerializers[1], attributeValue);
                    seenFields |= 2;
                }
            }
            else {
                attributeName = composite.o(descriptor, 0);
                seenFields |= 1;
            }
        }
        composite.a(descriptor);
        return new DeviceAttributeDataPoint(seenFields, attributeName, attributeValue, attributeType, trackedTime);
    }

    @Override
    public final C7.a_2[] b() {
        final C7.a_2[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        // Only type is wrapped in c_2.z, matching its optional, nullable status.
        return new C7.a_2[]{d0_2.a, childSerializers[1], com.bumptech.glide.c_2.z(childSerializers[2]), L_2.a};
    }

    @Override
    public final e_2 c() {
        return DeviceAttributeDataPointSerializer.descriptor;
    }

    @Override
    public final void d(final d_2 encoder, final Object value) {
        final DeviceAttributeDataPoint deviceAttributeDataPoint = (DeviceAttributeDataPoint)value;
        b7.j_2.e(deviceAttributeDataPoint, "value");
        final e_2 descriptor = DeviceAttributeDataPointSerializer.descriptor;
        final b_2 composite = encoder.c(descriptor);
        composite.A(descriptor, 0, deviceAttributeDataPoint.attributeName);
        final C7.a_2[] childSerializers = DeviceAttributeDataPoint.childSerializers;
        composite.p(descriptor, 1, childSerializers[1], deviceAttributeDataPoint.attributeValue);
        // type is left out when null unless the format asks for defaults.
        if (composite.g(descriptor) || deviceAttributeDataPoint.attributeType != null) {
            composite.t(descriptor, 2, childSerializers[2], deviceAttributeDataPoint.attributeType);
        }
        // trackedTime is always written, including a value of 0.
        composite.f(descriptor, 3, deviceAttributeDataPoint.trackedTime);
        composite.a(descriptor);
    }
}
