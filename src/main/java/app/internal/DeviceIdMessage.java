/*
 * Supplies fixed log strings about device and user id lookups. The stored handler is only
 * dereferenced, so a null handler makes invoke throw NullPointerException before any string is
 * returned.
 */
package app.internal;

import kotlin.jvm.functions.Function0;

public final class DeviceIdMessage implements Function0 {
    public final int kind;
    public final DeviceIdTask handler;

    public DeviceIdMessage(DeviceIdTask deviceIdTask, int i) {
        this.kind = i;
        this.handler = deviceIdTask;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.getClass();
                return "Core_MoEngageDeviceIdHandler getDeviceId(): will get the device id.";
            case 1:
                this.handler.getClass();
                return "Core_MoEngageDeviceIdHandler getCurrentUserId(): ";
            // Selector 1 and every value other than 0 return this same text.
            default:
                this.handler.getClass();
                return "Core_MoEngageDeviceIdHandler getCurrentUserId(): ";
        }
    }
}
