/*
 * Builds log text lazily with the number of campaigns hit by a session-related delivery failure,
 * picked by type 0 or any other type.
 */
package inapp;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class DeliveryLoggerSessionMessageSupplier implements Function0 {
    public final int type;
    /**
     * Stored as Object and cast back to List in invoke. The DeliveryLogger argument is not kept.
     */
    public final Object list;

    public DeliveryLoggerSessionMessageSupplier(DeliveryLogger deliveryLogger, List list, int i) {
        this.type = i;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "InApp_9.4.0_DeliveryLogger logSessionUnchangedFailure() : logging session unchanged failures for " + ((List) this.list).size() + " campaigns";
            default:
                return "InApp_9.4.0_DeliveryLogger logSessionChangedInBackgroundFailure() : logging session unchanged failures for " + ((List) this.list).size() + " campaigns";
        }
    }
}
