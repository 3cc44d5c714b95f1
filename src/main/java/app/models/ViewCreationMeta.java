/*
 * Carries the device size and the status bar and navigation bar heights used when building views,
 * with field-by-field equality.
 */
package app.models;


import app.model.Size;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCreationMeta {

    /** 设备屏幕尺寸 */
    public final Size deviceDimensions;

    /** 状态条高度 */
    public final int statusBarHeight;

    /** 导航栏高度 */
    public final int navigationBarHeight;

    /**
     * No argument is null-checked, but hashCode calls deviceDimensions.hashCode, so
     * deviceDimensions must be non-null before the object is hashed.
     */
    public ViewCreationMeta(Size deviceDimensions, int statusBarHeight, int navigationBarHeight) {
        this.deviceDimensions = deviceDimensions;
        this.statusBarHeight = statusBarHeight;
        this.navigationBarHeight = navigationBarHeight;
    }

    /**
     * Returns the same Size reference held in deviceDimensions.
     */
    public final Size getDeviceDimens() {
        return deviceDimensions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewCreationMeta)) return false;

        Size deviceDimensions = ((ViewCreationMeta) other).deviceDimensions;
        if (!Intrinsics.areEqual(this.deviceDimensions, deviceDimensions)) return false;
        if (statusBarHeight != ((ViewCreationMeta) other).statusBarHeight) return false;
        if (navigationBarHeight != ((ViewCreationMeta) other).navigationBarHeight) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with multiplier 31: a size hash h with bar heights 24 and 48
        // gives (h*31+24)*31+48 = 961h+792.
        return (deviceDimensions.hashCode() * 31 + statusBarHeight) * 31 + navigationBarHeight;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ViewCreationMeta(deviceDimensions=").append(deviceDimensions)
                .append(", statusBarHeight=").append(statusBarHeight).append(", navigationBarHeight=")
                .append(navigationBarHeight).append(')').toString();
    }
}
