package lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the JSON attribute builder (app.versions.ValueHolder type 1).
 */
public final class MessageSupplier implements Function0<String> {
    public final Object owner;
    public final int kind;

    public MessageSupplier(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Every kind returns this one text.
     */
    @Override
    public String invoke() {
        // Kind 2 is the failed string put; no other kind is built in the tree.
        return "Core_JsonBuilder putString() : ";
    }
}
