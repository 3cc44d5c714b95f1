/*
 * Supplies log message text lazily for DeviceAddHandler and DeviceAddTask: the logger receives
 * this function and, when it invokes it, messageId selects one fixed string. Only id 3 reads live
 * state, the handler's in-progress flag, so that message reflects the flag at invoke time rather
 * than when the supplier was built.
 */
package sdk.deviceadd;

import kotlin.jvm.functions.Function0;

public final class DeviceAddMessageSupplier implements Function0 {
    public final int messageId;
    /**
     * Needed only by id 3; every other id ignores it.
     */
    public final DeviceAddHandler handler;

    public DeviceAddMessageSupplier(DeviceAddHandler deviceAddHandler, int i) {
        this.messageId = i;
        this.handler = deviceAddHandler;
    }

    @Override
    public final Object invoke() {
        // Each id maps to one string; callers pick the id, for example 17 on entry to
        // initiateDeviceAdd and 22 on its failure path.
        switch(this.messageId) {
            case 0:
                // Id 0 serves registerToken both on entry and in its failure log, so the two lines
                // read the same.
                return "Core_DeviceAddHandler registerToken() : ";
            case 1:
                return "Core_DeviceAddHandler registerDevice() : Device add is already in progress, will not make another call.";
            case 2:
                return "Core_DeviceAddHandler registerDevice() : ";
            case 3:
                DeviceAddHandler deviceAddHandler3 = this.handler;
                // Concatenating the boolean makes the text end in true or false.
                return "Core_DeviceAddHandler initiateDeviceAdd() : Device add call initiated: " + deviceAddHandler3.deviceAddInProgress;
            case 4:
                return "Core_DeviceAddHandler initiateDeviceAdd() : retrying device add.";
            case 5:
                return "Core_DeviceAddHandler deviceAdd() : App Id not present, cannot make API request.";
            case 6:
                return "Core_DeviceAddHandler deviceAdd() : Account or SDK Disabled.";
            case 7:
                return "Core_DeviceAddHandler deviceAdd() : ";
            case 8:
                return "Core_DeviceAddHandler retryDeviceRegistrationIfRequired() : Device not registered yet. Will try to register device.";
            case 9:
                return "Core_DeviceAddHandler retryDeviceRegistrationIfRequired() : ";
            case 10:
                return "Core_DeviceAddHandler registerToken() : pending or Another request already in progress";
            case 11:
                return "Core_DeviceAddHandler processPendingRequestIfRequired() : User registration flow is not enabled. Will retry device add if required.";
            case 12:
                return "Core_DeviceAddHandler processPendingRequestIfRequired() : ";
            case 13:
                return "Core_DeviceAddHandler registerGdprOptOut() : ";
            case 14:
                // Id 14 is logged when gdprOptOutPending gets set; id 15 when the add starts
                // immediately.
                return "Core_DeviceAddHandler registerGdprOptOut() : Device Add is in progress, will send gdpr opt-out after current request completes.";
            case 15:
                return "Core_DeviceAddHandler registerGdprOptOut() : Initiating request to send GDPR opt out.";
            case 16:
                return "Core_DeviceAddHandler registerGdprOptOut() : ";
            case 17:
                return "Core_DeviceAddHandler initiateDeviceAdd() : ";
            case 18:
                return "Core_DeviceAddHandler initiateDeviceAdd() : App is disabled or Storage and API calls are disabled. Will not make device add call.";
            case 19:
                return "Core_DeviceAddHandler initiateDeviceAdd() : Sdk Instance is not initialised. Will not make device add call.";
            case 20:
                return "Core_DeviceAddHandler initiateDeviceAdd() : pending or Another request already in progress";
            case 21:
                return "Core_DeviceAddHandler initiateDeviceAdd() : Initiating device add call";
            // Any id outside 0 to 21, such as the 22 logged when initiateDeviceAdd throws, gets
            // the same bare prefix as id 17.
            default:
                return "Core_DeviceAddHandler initiateDeviceAdd() : ";
        }
    }
}
