/*
 * Wraps a list of DeviceAttributeDataPoint entries as the required custom_attributes element that
 * DeviceSerializer reads and writes. The list is encoded through the ArrayListSerializer in
 * childSerializers, and equals, hashCode and toString all delegate to the list.
 */
package app.batch.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

public final class Device {
    public static final DeviceCompanion Companion;
    public static final kotlinx.serialization.KSerializer[] childSerializers;
    public final List customDeviceAttributes;

    static {
        Companion = new DeviceCompanion();
        childSerializers = new kotlinx.serialization.KSerializer[]{new ArrayListSerializer(DeviceAttributeDataPointSerializer.INSTANCE)};
    }

    /**
     * hashCode calls the list's hashCode directly, so callers must pass a non-null list.
     */
    public Device(final List customDeviceAttributes) {
        super();
        this.customDeviceAttributes = customDeviceAttributes;
    }

    // seenFields has one bit per decoded field; the only field is required
    public Device(final int seenFields, final List list) {
        // For example, seenFields 0 means custom_attributes never appeared, so 0 & 1 is not 1 and
        // decoding fails with MissingFieldException.
        if (1 != (seenFields & 0x1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, DeviceSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.customDeviceAttributes = list;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Device)) {
            return false;
        }
        final Device device = (Device)o;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.customDeviceAttributes, device.customDeviceAttributes);
    }

    @Override
    public final int hashCode() {
        return this.customDeviceAttributes.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder m = new StringBuilder("Device(customDeviceAttributes=");
        m.append(this.customDeviceAttributes);
        m.append(')');
        return m.toString();
    }
}
