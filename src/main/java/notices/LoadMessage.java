package notices;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the optional module loaders, chosen by kind.
 */
public final class LoadMessage implements Function0 {
    public final int kind;

    public LoadMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 1 has its own text; any other kind gets the bare method prefix.
        if (kind == 1) {
            return "Core_CardManager loadHandler() : Card module not present, cannot initialise it.";
        }
        return "Core_CardManager loadHandler() : ";
    }
}
