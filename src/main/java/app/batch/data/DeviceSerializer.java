package app.batch.data;

import G7.A_2;
import G7.T_2;
import C7.f_2;
import E7.e_2;
import F7.a_2;
import F7.b_2;
import F7.c_2;
import F7.d_2;

import java.util.List;

/**
 * Reads and writes Device as an object with one required list of attribute data points.
 */
public final class DeviceSerializer implements A_2 {
    public static final DeviceSerializer INSTANCE;
    private static final e_2 descriptor;

    static {
        DeviceSerializer instance = new DeviceSerializer();
        INSTANCE = instance;
        final T_2 serialDescriptor = new T_2("com.moengage.core.internal.model.data.Device", instance, 1);
        // custom_attributes is registered as required; a payload without it fails in the Device
        // constructor.
        serialDescriptor.m("custom_attributes", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(final c_2 decoder) {
        final e_2 descriptor = DeviceSerializer.descriptor;
        final a_2 composite = decoder.c(descriptor);
        final C7.a_2[] childSerializers = Device.childSerializers;
        boolean reading = true;
        int seenFields = 0;
        List list = null;
        while (reading) {
            final int index = composite.i(descriptor);
            if (index == -1) {
                reading = false;
            }
            else {
                // Only index 0 is valid, so any other key index throws f_2.
                if (index != 0) {
                    throw new f_2(index);
                }
                // Decoded through composite.A with the list serializer, not the nullable
                // composite.n.
                list = (List)composite.A(descriptor, 0, childSerializers[0], list);
                seenFields |= 1;
            }
        }
        composite.a(descriptor);
        return new Device(seenFields, list);
    }

    @Override
    public final C7.a_2[] b() {
        return new C7.a_2[]{Device.childSerializers[0]};
    }

    @Override
    public final e_2 c() {
        return DeviceSerializer.descriptor;
    }

    @Override
    public final void d(final d_2 encoder, final Object value) {
        final Device device = (Device)value;
        b7.j_2.e(device, "value");
        final e_2 descriptor = DeviceSerializer.descriptor;
        final b_2 composite = encoder.c(descriptor);
        // Written every time with composite.p; no defaults check as the optional fields get.
        composite.p(descriptor, 0, Device.childSerializers[0], device.customDeviceAttributes);
        composite.a(descriptor);
    }
}
