/*
 * Hands out the one shared DeviceSerializer for Device values.
 */
package app.batch.data;

public final class DeviceCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeviceSerializer.INSTANCE;
    }
}
