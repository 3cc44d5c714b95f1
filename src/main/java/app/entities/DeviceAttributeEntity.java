package app.entities;

/**
 * One CUSTOM_DEVICE_ATTRIBUTES row: name, value as text, data type name, tracked time and sync status (0 pending, 1 synced).
 */
public final class DeviceAttributeEntity {
    public final String name;
    /**
     * The value is text in every case, and dataType tells how to read it back.
     */
    public final String value;
    public final String dataType;
    public final long trackedTime;
    public final int syncStatus;

    public DeviceAttributeEntity(String name, String value, String dataType, long trackedTime, int syncStatus) {
        this.name = name;
        this.value = value;
        this.dataType = dataType;
        this.trackedTime = trackedTime;
        this.syncStatus = syncStatus;
    }
}
