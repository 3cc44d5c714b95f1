package app.internal;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the data validators (data point and unique id checks), chosen by kind.
 */
public final class EvaluatorMessage implements Function0 {
    public final Object owner;
    public final int kind;

    public EvaluatorMessage(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 0 gives the data point text; every other kind gives the unique id text.
        if (kind == 0) {
            return "Core_CoreUtils isValidDataPoint() : could not read the data point, treating it as valid.";
        }
        return "Core_CoreUtils isAllowedUniqueId() : invalid unique id pattern, allowing the id.";
    }
}
