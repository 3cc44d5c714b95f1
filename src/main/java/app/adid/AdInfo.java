package app.adid;

import kotlin.jvm.internal.Intrinsics;

// The advertising id and the limit-ad-tracking status (1 = limited, 0 = not) read from the device.
public final class AdInfo {
    public final String advertisingId;
    public final int limitAdTrackingStatus;

    public AdInfo(String advertisingId, int limitAdTrackingStatus) {
        // A null id throws here. That is why AdIdHelper returns null before building one.
        Intrinsics.checkNotNullParameter(advertisingId, "advertisingId");
        this.advertisingId = advertisingId;
        this.limitAdTrackingStatus = limitAdTrackingStatus;
    }

    @Override
    public final String toString() {
        return "AdInfo(advertisingId=" + this.advertisingId + ", limitAdTrackingStatus=" + this.limitAdTrackingStatus + ')';
    }
}
