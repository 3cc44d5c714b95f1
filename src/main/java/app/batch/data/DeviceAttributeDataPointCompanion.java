/*
 * Hands out the one shared DeviceAttributeDataPointSerializer for data points.
 */
package app.batch.data;

public final class DeviceAttributeDataPointCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeviceAttributeDataPointSerializer.INSTANCE;
    }
}
