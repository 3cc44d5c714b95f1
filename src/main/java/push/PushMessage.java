/*
 * Supplies a push log text on demand: kind 18 gives the task-runner error text, and any other kind
 * gives the generic push text.
 */
package push;

import kotlin.jvm.functions.Function0;

/**
 * Fixed push log texts chosen by kind.
 */
public final class PushMessage implements Function0 {
    public final int kind;

    public PushMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 18:
                return "PushBase_TaskRunner run(): error while executing task";
            default:
                return "PushBase_PushMessage";
        }
    }
}
