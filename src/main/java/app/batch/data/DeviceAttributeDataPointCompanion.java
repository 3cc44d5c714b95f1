package app.batch.data;

/**
 * Exposes the shared serializer instance for DeviceAttributeDataPoint.
 */
public final class DeviceAttributeDataPointCompanion {
    public final C7.a_2 serializer() {
        return DeviceAttributeDataPointSerializer.INSTANCE;
    }
}
