package app.config;

import java.util.Set;

import C7.a_2;
import G7.Q_2;
import G7.d0_2;
import G7.d_2;
import b7.j_2;

/**
 * Package filtering settings for screen name tracking.
 */
public final class ScreenNameTrackingConfig {
    public static final a_2[] childSerializers;
    public static final ScreenNameTrackingConfigCompanion Companion = new ScreenNameTrackingConfigCompanion();
    public final boolean isPackageFilteringEnabled;
    public final Set whitelistedPackages;

    static {
        d0_2 stringSerializer = d0_2.a;
        // Slot 0 is null because the boolean field uses a built-in serializer; slot 1 is the set
        // serializer.
        childSerializers = new a_2[]{null, new d_2()};
    }

    // Used by the serializer; seen holds one bit per decoded field.
    public ScreenNameTrackingConfig(int seen, boolean isPackageFilteringEnabled, Set whitelistedPackages) {
        // 3 covers both field bits; if either is missing, construction is refused.
        if (3 != (seen & 3)) {
            Q_2.g(seen, 3, ScreenNameTrackingConfigSerializer.INSTANCE.c());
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
        return j_2.a(this.whitelistedPackages, screenNameTrackingConfig.whitelistedPackages);
    }

    public final int hashCode() {
        // Throws NullPointerException if whitelistedPackages is null.
        return this.whitelistedPackages.hashCode() + ((this.isPackageFilteringEnabled ? 1231 : 1237) * 31);
    }

    public final String toString() {
        return "ScreenNameTrackingConfig(isPackageFilteringEnabled=" + this.isPackageFilteringEnabled + ", whitelistedPackages=" + this.whitelistedPackages + ')';
    }
}
