package devicelog;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Log text of the per-manufacturer API limits that decide whether an animated image may be shown.
 */
public final class ManufacturerLogMessage implements Function0 {
    public final String manufacturer;
    public final int sdkInt;
    public final Map limits;
    public final int kind;

    public ManufacturerLogMessage(String manufacturer, int sdkInt, Map limits, int kind) {
        this.manufacturer = manufacturer;
        this.sdkInt = sdkInt;
        this.limits = limits;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The text is built only when invoked, so the map prints through its own toString as it
        // stands at logging time, not at construction.
        return "PushBase_9.2.2_ImageNotificationBuilder buildImageNotification() : Manufacturer: " + this.manufacturer + ", API level: " + this.sdkInt + ", animation limits: " + this.limits;
    }
}
