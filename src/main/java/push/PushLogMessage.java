package push;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the push module steps of the app-foreground task, chosen by kind.
 */
public final class PushLogMessage implements Function0 {
    public final int kind;

    public PushLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind gives the same text; kind is stored but not read here.
        return "Core_PushManager onAppOpen() : ";
    }
}
