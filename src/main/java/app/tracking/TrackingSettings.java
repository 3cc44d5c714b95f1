/*
 * Bundles a timestamp, a DigitCountError config, an identifier tracking preference, two doubles
 * named ratio and weight, and a count into one immutable value. The constructor stores each
 * argument unchanged and checks no ranges.
 */
package app.tracking;

import app.core.support.DigitCountError;

public final class TrackingSettings {
    public final long timestamp;
    public final DigitCountError config;
    public final IdentifierTrackingPreference preference;
    public final double ratio;
    public final double weight;
    public final int count;

    public TrackingSettings(
            long timestamp,
            DigitCountError config,
            IdentifierTrackingPreference preference,
            double ratio,
            double weight,
            int count
    ) {
        this.timestamp = timestamp;
        this.config = config;
        this.preference = preference;
        this.ratio = ratio;
        this.weight = weight;
        this.count = count;
    }
}
