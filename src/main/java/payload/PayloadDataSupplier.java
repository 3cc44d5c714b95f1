package payload;

import kotlin.jvm.functions.Function0;

/**
 * The log data of a received push message: its data map, logged beside the message text.
 */
public final class PayloadDataSupplier implements Function0 {
    public final Object payload;
    public final int kind;

    public PayloadDataSupplier(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Returns the payload object itself, not a text; kind is not read.
        return payload;
    }
}
