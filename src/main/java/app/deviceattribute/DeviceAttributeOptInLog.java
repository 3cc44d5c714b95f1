/*
 * Builds one of two storeDeviceAttribute log messages only when invoke is called, so a logger can
 * take it as a Function0. Kind 0 reports the push opt-in value, and every other kind reports that
 * value as an unsupported data type.
 */
package app.deviceattribute;

import kotlin.jvm.functions.Function0;

import app.internal.PushActionHandler;

public final class DeviceAttributeOptInLog implements Function0 {
    public final int kind;
    public final PushActionHandler handler;
    public final Boolean optedIn;

    public DeviceAttributeOptInLog(PushActionHandler pushActionHandler, Boolean optedIn, int kind) {
        this.kind = kind;
        this.handler = pushActionHandler;
        this.optedIn = optedIn;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch calls getClass on handler only so that a null handler throws a
        // NullPointerException. The result is discarded, and the message never depends on the
        // handler.
        switch (this.kind) {
            case 0:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler storeDeviceAttribute() : moe_push_opted : " + this.optedIn;
            default:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler storeDeviceAttribute(): unsupported data type for value " + this.optedIn;
        }
    }
}
