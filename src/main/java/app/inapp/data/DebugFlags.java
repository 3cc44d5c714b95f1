package app.inapp.data;

import app.model.Size;
import app.models.Spacing;
import app.models.ViewCreationMeta;
import inapp.common.DimensionsKt;
import inapp.model.style.Margin;
import inapp.model.style.Padding;
import inapp.model.style.WidgetStyle;

/**
 * Process-wide state flags: whether the host app is a debug build (set once at initialisation and
 * read by the logcat adapters), and whether the app is in the foreground (kept by the lifecycle
 * listener).
 */
public class DebugFlags {
    /**
     * volatile makes a write on one thread visible to reads on others. Read-then-write updates are
     * still not atomic.
     */
    public static volatile boolean isDebugBuild;
    public static volatile boolean isAppForeground;
    // Whether requests carry the JWT authorization that the network interceptors add and verify.
    public static volatile boolean enabled;
    // Whether report syncs wait for a valid authorization token first; follows enabled.
    public static volatile boolean shouldAuthenticate;

    // The window-controller side of this class (app.window.ApiWindowController): kind tells the
    // subclass apart; the base sets no system-bar appearance.
    public final int kind;

    /**
     * Fixed at construction.
     */
    public DebugFlags(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing here. A subclass must override it to change the bar appearance.
     */
    public void setLightStatusBar(boolean isLight) {
    }

    public void setLightNavigationBar(boolean isLight) {
    }

    // The in-app size helpers under the names the nudge and widget builders call; all of them are
    // the one module in inapp.common.

    public static Size transformViewDimension(Size deviceDimensions, WidgetStyle style) {
        // The three view-dimension names give the same result. They differ only in name.
        return DimensionsKt.getViewDimensions(deviceDimensions, style);
    }

    public static Size resolveDeviceSize(Size deviceDimensions, WidgetStyle style) {
        return DimensionsKt.getViewDimensions(deviceDimensions, style);
    }

    public static Size getMinimisedDimension(Size deviceDimensions, WidgetStyle style) {
        return DimensionsKt.getViewDimensions(deviceDimensions, style);
    }

    public static Size fullscreenDimensions(ViewCreationMeta viewCreationMeta, WidgetStyle style) {
        // These three fullscreen names also give the same result.
        return DimensionsKt.getFullscreenDimensions(viewCreationMeta, style);
    }

    public static Size resolveSize(ViewCreationMeta viewCreationMeta, WidgetStyle style) {
        return DimensionsKt.getFullscreenDimensions(viewCreationMeta, style);
    }

    public static Size getFullscreenDimension(ViewCreationMeta viewCreationMeta, WidgetStyle style) {
        return DimensionsKt.getFullscreenDimensions(viewCreationMeta, style);
    }

    public static Spacing transformMargin(Size deviceDimensions, Margin margin) {
        return DimensionsKt.transformMargin(deviceDimensions, margin);
    }

    public static Spacing transformPadding(Padding padding, Size deviceDimensions) {
        // The argument order is the reverse of transformMargin: padding first, then the device
        // size.
        return DimensionsKt.transformPadding(padding, deviceDimensions);
    }

    /** A plain value as a JSON element: null, booleans, numbers and strings as themselves, anything else as its text. */
    public static kotlinx.serialization.json.JsonElement toSerializable(Object value) {
        // A Java null becomes JsonNull, never a Kotlin null.
        if (value == null) {
            return kotlinx.serialization.json.JsonNull.INSTANCE;
        } else if (value instanceof Boolean) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((Boolean) value);
        } else if (value instanceof Number) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive((Number) value);
        }
        // Strings and all other objects become string primitives of their toString(): a List [1,
        // 2] becomes the string "[1, 2]", not an array.
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value.toString());
    }
}
