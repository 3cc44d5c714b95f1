package app.preferences;

/**
 * The device's data-tracking preference: whether the user opted out of data tracking on this device.
 */
public final class DevicePreferences {
    /**
     * The only field; equals, hashCode and toString read just this one.
     */
    public final boolean isDataTrackingOptedOut;

    public DevicePreferences(boolean isDataTrackingOptedOut) {
        this.isDataTrackingOptedOut = isDataTrackingOptedOut;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DevicePreferences && this.isDataTrackingOptedOut == ((DevicePreferences) obj).isDataTrackingOptedOut);
    }

    @Override
    public int hashCode() {
        // Same values as Boolean.hashCode, so equal preferences hash alike.
        return this.isDataTrackingOptedOut ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return "DevicePreferences(isDataTrackingOptedOut=" + this.isDataTrackingOptedOut + ')';
    }
}
