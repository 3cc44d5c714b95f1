/*
 * Keeps the tracking opt-out settings as an immutable value with field-wise equality;
 * TrackingOptOutConfigSerializer reads the list serializer from childSerializers and builds
 * instances through the public constructor.
 */
package app.config;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracking opt-outs: carrier and device-attribute tracking switches, the activities excluded from
 * tracking, and the screen-name tracking settings.
 */
public final class TrackingOptOutConfig {
    /**
     * Indexed by element position; only slot 2, the list of activity names, needs a serializer
     * kept here, and the null slots are elements whose serializers the serializer class names
     * directly.
     */
    public static final KSerializer[] childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(StringSerializer.INSTANCE), null};
    public static final TrackingOptOutConfigCompanion Companion = new TrackingOptOutConfigCompanion();
    public final boolean isCarrierTrackingEnabled;
    public final boolean isDeviceAttributeTrackingEnabled;
    public final List optOutActivities;
    public final ScreenNameTrackingConfig screenNameTrackingConfig;

    public TrackingOptOutConfig(boolean isCarrierTrackingEnabled, boolean isDeviceAttributeTrackingEnabled, List optOutActivities, ScreenNameTrackingConfig screenNameTrackingConfig) {
        // A null list or screen config fails here, so hashCode and toString use both without null
        // checks.
        Intrinsics.checkNotNullParameter(optOutActivities, "optOutActivities");
        Intrinsics.checkNotNullParameter(screenNameTrackingConfig, "screenNameTrackingConfig");
        this.isCarrierTrackingEnabled = isCarrierTrackingEnabled;
        this.isDeviceAttributeTrackingEnabled = isDeviceAttributeTrackingEnabled;
        this.optOutActivities = optOutActivities;
        this.screenNameTrackingConfig = screenNameTrackingConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingOptOutConfig)) {
            return false;
        }
        TrackingOptOutConfig other = (TrackingOptOutConfig) obj;
        // Intrinsics.areEqual calls equals after a null check, so lists holding the same names in
        // the same order compare equal.
        return this.isCarrierTrackingEnabled == other.isCarrierTrackingEnabled
                && this.isDeviceAttributeTrackingEnabled == other.isDeviceAttributeTrackingEnabled
                && Intrinsics.areEqual(this.optOutActivities, other.optOutActivities)
                && Intrinsics.areEqual(this.screenNameTrackingConfig, other.screenNameTrackingConfig);
    }

    @Override
    public final int hashCode() {
        // Fields are combined in declaration order with factor 31, booleans as 1231 or 1237; e.g.
        // both flags true give 1231*31+1231 = 39392 before the list and config hashes are folded
        // in.
        int result = this.isCarrierTrackingEnabled ? 1231 : 1237;
        result = result * 31 + (this.isDeviceAttributeTrackingEnabled ? 1231 : 1237);
        result = result * 31 + this.optOutActivities.hashCode();
        return result * 31 + this.screenNameTrackingConfig.hashCode();
    }

    @Override
    public final String toString() {
        return "TrackingOptOutConfig(isCarrierTrackingEnabled=" + this.isCarrierTrackingEnabled + ", isDeviceAttributeTrackingEnabled=" + this.isDeviceAttributeTrackingEnabled + ", optOutActivities=" + this.optOutActivities + ", screenNameTrackingConfig=" + this.screenNameTrackingConfig + ')';
    }
}
