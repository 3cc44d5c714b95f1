/*
 * Supplies a fixed message, as a zero-argument function, saying that input is left over.
 */
package app.core.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndOfInputMessage extends Lambda implements Function0 {
    /**
     * A single shared instance, with arity 0 to match Function0.
     */
    public static final EndOfInputMessage INSTANCE = new EndOfInputMessage(0);

    @Override
    public final Object invoke() {
        return "There is more input to consume";
    }

    public EndOfInputMessage(int arity) {
        super(arity);
    }
}
