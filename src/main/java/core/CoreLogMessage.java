package core;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the push token check, chosen by kind.
 */
public final class CoreLogMessage implements Function0 {
    public final int kind;

    public CoreLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind gives this same text; kind is not read.
        return "PushBase_9.2.2_TokenHandler processToken() : SDK disabled or data sync not allowed, token not processed.";
    }
}
