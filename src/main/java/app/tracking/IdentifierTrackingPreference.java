/*
 * Holds flags for which device identifiers may be tracked, plus a type code that changes only the
 * toString output. The no-argument constructor leaves the three constructor-set flags false and
 * the type at 1.
 */
package app.tracking;

import util.HashCombiner;

public final class IdentifierTrackingPreference {
    public final int type;
    public boolean isAndroidIdTrackingEnabled;
    public boolean isAdIdTrackingEnabled;
    public boolean limitedTracking;
    // Whether the DRM-based device id may be sent with requests.
    public boolean isDeviceIdTrackingEnabled = true;

    public IdentifierTrackingPreference() {
        this.type = 1;
    }

    public IdentifierTrackingPreference(boolean isAndroidIdTrackingEnabled, boolean isAdIdTrackingEnabled,
                                        boolean limitedTracking, int type) {
        this.type = type;
        this.isAndroidIdTrackingEnabled = isAndroidIdTrackingEnabled;
        this.isAdIdTrackingEnabled = isAdIdTrackingEnabled;
        this.limitedTracking = limitedTracking;
    }

    /**
     * True only when Android id tracking is on and at least one of limitedTracking or ad id
     * tracking is on; for example, limitedTracking false, ad id true and Android id false gives
     * false.
     */
    public boolean isTrackingEnabled() {
        return (this.limitedTracking || this.isAdIdTrackingEnabled) && this.isAndroidIdTrackingEnabled;
    }

    @Override
    public String toString() {
        // Only type 2 lists fields, and it covers just the Android id and ad id flags; every other
        // type falls back to Object's default text.
        switch (type) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append("IdentifierTrackingPreference(");
                sb.append("isAndroidIdTrackingEnabled=");
                sb.append(this.isAndroidIdTrackingEnabled);
                sb.append(", isAdIdTrackingEnabled=");
                return HashCombiner.appendField(sb, this.isAdIdTrackingEnabled, ')');
            default:
                return super.toString();
        }
    }
}
