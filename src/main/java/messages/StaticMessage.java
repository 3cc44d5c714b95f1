/*
 * Supplies a log text on demand, picked by the kind given at construction.
 */
package messages;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log texts chosen by kind.
 */
public final class StaticMessage implements Function0 {
    public final int kind;

    public StaticMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 20 gives the listener-notification error text; any other kind falls back to the
        // generic text.
        switch (this.kind) {
            case 20:
                return "Core_ModuleListeners notifyListeners(): error while notifying listener";
            default:
                return "Core_StaticMessage";
        }
    }
}
