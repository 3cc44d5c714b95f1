package response;

import app.model.SyncResult;

/**
 * Outcome of a device add: whether the server took it, and which push tokens it carried.
 */
public final class AddDeviceResponse {
    public final boolean isSuccess;
    public final SyncResult syncResult;

    /**
     * syncResult is stored as given, with no null check; toString prints it beside the flag.
     */
    public AddDeviceResponse(boolean isSuccess, SyncResult syncResult) {
        this.isSuccess = isSuccess;
        this.syncResult = syncResult;
    }

    @Override
    public String toString() {
        return "AddDeviceResponse(isSuccess=" + isSuccess + ", syncResult=" + syncResult + ')';
    }
}
