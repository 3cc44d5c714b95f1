/*
 * Returns a fixed prefix for a key-value store's get, put, update or insert, chosen by the type
 * code, with any code above 2 or below 0 giving the insert text. The stored H_2 reference is never
 * read by invoke.
 */
package app.logs;

import com.xiaomi.push.service.H_2;

import kotlin.jvm.functions.Function0;

public final class KeyValueStoreLogMessage implements Function0 {
    public final int type;
    public final H_2 store;

    public KeyValueStoreLogMessage(H_2 store, int type) {
        this.type = type;
        this.store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "Core_KeyValueStore get() : ";
            case 1:
                return "Core_KeyValueStore put() : ";
            case 2:
                return "Core_KeyValueStore update() : ";
            default:
                return "Core_KeyValueStore insert() : ";
        }
    }
}
