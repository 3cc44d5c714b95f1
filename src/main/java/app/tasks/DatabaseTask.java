package app.tasks;

import kotlin.jvm.functions.Function0;

/**
 * Log texts that name an object they were given (kind picks the text): the in-app action, the activity
 * start meta, the test in-app batch and data point written, and the device-add response.
 */
public final class DatabaseTask implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DatabaseTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Only kinds 3, 6, 11, 12 and 24 have their own text. Any other kind still logs, giving
        // its number and the value, so a kind without a case is never silent.
        switch (this.kind) {
            case 3:
                return "InApp_9.4.0_InAppActionHandler handleAction() : action: " + this.value;
            case 6:
                return "Core_AnalyticsHandler onActivityStart() : activity meta: " + this.value;
            case 11:
                return "InApp_9.4.0_Marshaller batchToContentValues() : batch: " + this.value;
            case 12:
                return "InApp_9.4.0_Marshaller dataPointToContentValues() : data point: " + this.value;
            case 24:
                return "Core_DeviceAddHandler processRegistrationResponse() : response: " + this.value;
            default:
                return "DatabaseTask " + this.kind + " : " + this.value;
        }
    }
}
