/*
 * Builds a fixed log message, chosen by kind, when invoke is called, so callers can pass it to a
 * logger as a Function0. Kinds 0 and 1 explain why storeDeviceAttribute skipped an attribute.
 * Kinds 2 and 3 say whether trackDeviceAttribute sends it, and any other kind returns only the
 * trackDeviceAttribute prefix.
 */
package app.deviceattribute;

import kotlin.jvm.functions.Function0;

import app.internal.PushActionHandler;

public final class DeviceAttributeWarningMessage implements Function0 {
    public final int kind;
    public final PushActionHandler handler;

    public DeviceAttributeWarningMessage(PushActionHandler pushActionHandler, int kind) {
        this.kind = kind;
        this.handler = pushActionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // As in the opt-in log, handler.getClass() only makes a null handler throw. No returned
        // text uses the handler.
        switch (this.kind) {
            case 0:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler storeDeviceAttribute(): attribute name or value is blank";
            case 1:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler storeDeviceAttribute(): data tracking disabled";
            case 2:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute already sent once will not be sent again.";
            case 3:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : Device attribute will be sent to server";
            default:
                this.handler.getClass();
                return "Core_DeviceAttributeHandler trackDeviceAttribute() : ";
        }
    }
}
