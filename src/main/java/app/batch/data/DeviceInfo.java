/*
 * Holds an int API level plus seven nullable values, and pairs them with the current
 * android.os.Build strings (release, device, model, product, manufacturer), which are read live
 * rather than stored. The constructor checks those Build strings for null, and equals, hashCode
 * and toString each read them again. As a result, only the eight stored values can tell two
 * instances apart within one process.
 */
package app.batch.data;

import android.os.Build;

public final class DeviceInfo {
    public final int osApiLevel;
    public final String carrier;
    /**
     * The boxed Integer fields allow null, which equals and hashCode handle explicitly.
     */
    public final Integer densityDpi;
    public final Integer width;
    public final Integer height;
    public final String gaid;
    public final Integer isLimitedAdTracking;
    public final String androidId;

    /**
     * Each Build string is checked under the Kotlin parameter name it stands for, such as
     * osVersion for Build.VERSION.RELEASE, and a null one makes construction throw before any
     * field is set.
     */
    public DeviceInfo(final int osApiLevel, final String carrier, final Integer densityDpi, final Integer width, final Integer height, final String gaid, final Integer isLimitedAdTracking, final String androidId) {
        final String release = Build.VERSION.RELEASE;
        final String device = Build.DEVICE;
        final String model = Build.MODEL;
        final String product = Build.PRODUCT;
        final String manufacturer = Build.MANUFACTURER;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(release, "osVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
        // Only the arguments are stored; the Build values checked above are not kept in fields.
        this.osApiLevel = osApiLevel;
        this.carrier = carrier;
        this.densityDpi = densityDpi;
        this.width = width;
        this.height = height;
        this.gaid = gaid;
        this.isLimitedAdTracking = isLimitedAdTracking;
        this.androidId = androidId;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        final DeviceInfo deviceInfo = (DeviceInfo)o;
        // Each Build value below is read once and compared with that same read, so these checks
        // always pass and equality is decided by osApiLevel and the seven stored nullable fields.
        final String release = Build.VERSION.RELEASE;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(release, release)) {
            return false;
        }
        if (this.osApiLevel != deviceInfo.osApiLevel) {
            return false;
        }
        final String device = Build.DEVICE;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(device, device)) {
            return false;
        }
        final String model = Build.MODEL;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(model, model)) {
            return false;
        }
        final String product = Build.PRODUCT;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(product, product)) {
            return false;
        }
        final String manufacturer = Build.MANUFACTURER;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(manufacturer, manufacturer)) {
            return false;
        }
        // Intrinsics.areEqual counts two nulls as equal, so a field absent on both sides matches.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.carrier, deviceInfo.carrier)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.densityDpi, deviceInfo.densityDpi)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.width, deviceInfo.width)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.height, deviceInfo.height)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gaid, deviceInfo.gaid)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.isLimitedAdTracking, deviceInfo.isLimitedAdTracking)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.androidId, deviceInfo.androidId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the release string's hash times 31, plus osApiLevel, times 31, then passes
        // the result through HashCombiner.combine with 31 and each of Build.DEVICE, MODEL, PRODUCT
        // and MANUFACTURER in turn; these inputs are the same for every instance in a process.
        final int buildHash = util.HashCombiner.combine(util.HashCombiner.combine(util.HashCombiner.combine(util.HashCombiner.combine((Build.VERSION.RELEASE.hashCode() * 31 + this.osApiLevel) * 31, 31, Build.DEVICE),
                31, Build.MODEL), 31, Build.PRODUCT), 31, Build.MANUFACTURER);
        final String carrier = this.carrier;
        // Each nullable field adds 0 when null and its hash otherwise, then the total is
        // multiplied by 31 before the next field; androidId is added last without the multiply.
        int result = (buildHash + (carrier == null ? 0 : carrier.hashCode())) * 31;
        final Integer densityDpi = this.densityDpi;
        result = (result + (densityDpi == null ? 0 : densityDpi.hashCode())) * 31;
        final Integer width = this.width;
        result = (result + (width == null ? 0 : width.hashCode())) * 31;
        final Integer height = this.height;
        result = (result + (height == null ? 0 : height.hashCode())) * 31;
        final String gaid = this.gaid;
        result = (result + (gaid == null ? 0 : gaid.hashCode())) * 31;
        final Integer isLimitedAdTracking = this.isLimitedAdTracking;
        result = (result + (isLimitedAdTracking == null ? 0 : isLimitedAdTracking.hashCode())) * 31;
        final String androidId = this.androidId;
        return result + ((androidId == null) ? 0 : androidId.hashCode());
    }

    @Override
    public final String toString() {
        // The printed keys (osVersion, name and so on) follow the constructor's check labels, and
        // their values are read from Build at call time.
        final StringBuilder m = new StringBuilder("DeviceInfo(osVersion=");
        m.append(Build.VERSION.RELEASE);
        m.append(", osApiLevel=");
        m.append(this.osApiLevel);
        m.append(", name=");
        m.append(Build.DEVICE);
        m.append(", model=");
        m.append(Build.MODEL);
        m.append(", product=");
        m.append(Build.PRODUCT);
        m.append(", manufacturer=");
        m.append(Build.MANUFACTURER);
        m.append(", carrier=");
        m.append(this.carrier);
        m.append(", densityDpi=");
        m.append(this.densityDpi);
        m.append(", width=");
        m.append(this.width);
        m.append(", height=");
        m.append(this.height);
        m.append(", gaid=");
        m.append(this.gaid);
        m.append(", isLimitedAdTracking=");
        m.append(this.isLimitedAdTracking);
        m.append(", androidId=");
        m.append(this.androidId);
        m.append(')');
        return m.toString();
    }
}
