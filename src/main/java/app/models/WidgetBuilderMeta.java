/*
 * Bundles what a widget builder needs (context, SDK instance, payload, screen density and view
 * creation metrics) with equality and hashing over all five fields.
 */
package app.models;

import android.content.Context;

import app.model.SdkInstance;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetBuilderMeta {

    /** 小部件的设备上下文 */
    public final Context context;

    /** SDK实例 */
    public final SdkInstance sdkInstance;

    /** 与此小部件相关的有效负载 */
    public final InAppPayload payload;

    /** 屏幕密度比例 */
    public final float densityScale;

    /** 设备尺寸、状态和导航栏高度。 */
    public final ViewCreationMeta viewCreationMeta;

    /**
     * Only sdkInstance and payload are null-checked, yet hashCode also calls hashCode on context
     * and viewCreationMeta, so all four must be non-null before hashing.
     */
    public WidgetBuilderMeta(Context context, SdkInstance sdkInstance, InAppPayload payload, float densityScale, ViewCreationMeta viewCreationMeta) {
        Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.context = context;
        this.sdkInstance = sdkInstance;
        this.payload = payload;
        this.densityScale = densityScale;
        this.viewCreationMeta = viewCreationMeta;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WidgetBuilderMeta)) return false;

        Context context = ((WidgetBuilderMeta) other).context;
        if (!Intrinsics.areEqual(this.context, context)) return false;
        if (!Intrinsics.areEqual(sdkInstance, ((WidgetBuilderMeta) other).sdkInstance)) return false;
        if (!Intrinsics.areEqual(payload, ((WidgetBuilderMeta) other).payload)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==;
        // hashCode's floatToIntBits follows the same rules, so equal objects hash alike.
        if (Float.compare(densityScale, ((WidgetBuilderMeta) other).densityScale) != 0) return false;
        if (!Intrinsics.areEqual(viewCreationMeta, ((WidgetBuilderMeta) other).viewCreationMeta)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int r = context.hashCode() * 31 + sdkInstance.hashCode();
        r = r * 31 + payload.hashCode();
        // floatToIntBits gives 0 for 0.0f and 0x80000000 for -0.0f, which matches the distinction
        // equals makes.
        r = r * 31 + Float.floatToIntBits(densityScale);
        r = r * 31 + viewCreationMeta.hashCode();
        return r;
    }

    @Override
    public final String toString() {
        return "WidgetBuilderMeta(context=" + context + ", sdkInstance=" + sdkInstance + ", payload=" + payload + ", densityScale=" + densityScale + ", viewCreationMeta=" + viewCreationMeta + ")";
    }
}
