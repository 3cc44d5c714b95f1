/*
 * Holds whether package filtering is on and the set of allowed package names, both required when
 * decoded. A static array holds the per-element serializers that the serializer class reads. Slot
 * 0 is null because the serializer handles the boolean itself. Slot 1 is a LinkedHashSet
 * serializer of strings, so a decoded set keeps the order in which its names arrived.
 */
package app.config;

import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenNameTrackingConfig {
    public static final KSerializer[] childSerializers;
    public static final ScreenNameTrackingConfigCompanion Companion = new ScreenNameTrackingConfigCompanion();
    public final boolean isPackageFilteringEnabled;
    public final Set whitelistedPackages;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Slot indices match the element indices, 0 for the flag and 1 for the set. The serializer
        // reads only slot 1.
        childSerializers = new KSerializer[]{null, new LinkedHashSetSerializer(stringSerializer)};
    }

    // Used by the serializer; seen holds one bit per decoded field.
    public ScreenNameTrackingConfig(int seen, boolean isPackageFilteringEnabled, Set whitelistedPackages) {
        // Bits 1 and 2 stand for the flag and the set. Example: input without the set gives seen
        // 1, and 1 & 3 ≠ 3, so it throws.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ScreenNameTrackingConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isPackageFilteringEnabled = isPackageFilteringEnabled;
        this.whitelistedPackages = whitelistedPackages;
    }

    public ScreenNameTrackingConfig(boolean isPackageFilteringEnabled, Set whitelistedPackages) {
        this.isPackageFilteringEnabled = isPackageFilteringEnabled;
        this.whitelistedPackages = whitelistedPackages;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenNameTrackingConfig)) {
            return false;
        }
        ScreenNameTrackingConfig screenNameTrackingConfig = (ScreenNameTrackingConfig) obj;
        if (this.isPackageFilteringEnabled != screenNameTrackingConfig.isPackageFilteringEnabled) {
            return false;
        }
        // Set equality compares contents, so two sets with the same names in a different order are
        // equal.
        return Intrinsics.areEqual(this.whitelistedPackages, screenNameTrackingConfig.whitelistedPackages);
    }

    public final int hashCode() {
        // The set's hash is the sum of its element hashes, so element order does not change it
        // either. The set must be non-null here.
        return this.whitelistedPackages.hashCode() + ((this.isPackageFilteringEnabled ? 1231 : 1237) * 31);
    }

    public final String toString() {
        return "ScreenNameTrackingConfig(isPackageFilteringEnabled=" + this.isPackageFilteringEnabled + ", whitelistedPackages=" + this.whitelistedPackages + ')';
    }
}
