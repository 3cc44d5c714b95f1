package app.model;

/**
 * Which push tokens a device add carried: the FCM token (token status) and the Xiaomi token (device status).
 */
public final class SyncResult {
    public final boolean tokenSuccessStatus;
    public final boolean deviceSuccessStatus;

    /**
     * There is no equals or hashCode, so two results with the same flags compare unequal.
     */
    public SyncResult(boolean tokenSuccessStatus, boolean deviceSuccessStatus) {
        this.tokenSuccessStatus = tokenSuccessStatus;
        this.deviceSuccessStatus = deviceSuccessStatus;
    }

    @Override
    public String toString() {
        return "SyncResult(tokenSuccessStatus=" + tokenSuccessStatus + ", deviceSuccessStatus=" + deviceSuccessStatus + ')';
    }
}
