/*
 * Holds a latitude and longitude pair with value equality, and hands out its kotlinx serializer
 * through the Companion instance.
 */
package model;

import kotlinx.serialization.KSerializer;

/**
 * A location attribute value: latitude and longitude, serialised as an object with both.
 */
public final class GeoPoint {
    public static final Companion Companion = new Companion();
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Gives callers the GeoPoint serializer.
    public static final class Companion {
        public final KSerializer serializer() {
            return GeoPointSerializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPoint)) {
            return false;
        }
        GeoPoint other = (GeoPoint) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Combines both hashes as latitude hash * 31 + longitude hash, so swapping the two values
        // usually changes the hash.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoPoint(latitude=" + latitude + ", longitude=" + longitude + ')';
    }
}
