package app.batch.data;

/**
 * Exposes the shared serializer instance for Device.
 */
public final class DeviceCompanion {
    public final C7.a_2 serializer() {
        return DeviceSerializer.INSTANCE;
    }
}
