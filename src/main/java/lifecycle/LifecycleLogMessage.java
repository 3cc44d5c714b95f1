/*
 * Picks, by kind, the log line for a step of registering the activity-lifecycle callbacks or of
 * initialise; LifecycleHandler.initialise passes kind 3, which falls to the default initialise
 * line.
 */
package lifecycle;

import kotlin.jvm.functions.Function0;

// Log texts of the activity-lifecycle registration, by kind.
public final class LifecycleLogMessage implements Function0 {
    public final LifecycleHandler handler;
    public final int kind;

    public LifecycleLogMessage(LifecycleHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is the bare registration prefix, 1 the already-registered case and 2 the first
        // registration; every other kind is read as initialise.
        switch (this.kind) {
            case 0:
                return "Core_LifecycleHandler registerActivityLifecycleCallbacks() : ";
            case 1:
                return "Core_LifecycleHandler registerActivityLifecycleCallbacks() : Callbacks already registered.";
            case 2:
                return "Core_LifecycleHandler registerActivityLifecycleCallbacks() : Registering callbacks.";
            default:
                return "Core_LifecycleHandler initialise() : ";
        }
    }
}
