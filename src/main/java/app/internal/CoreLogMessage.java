/*
 * Lazy log prefix for the core instance's campaign processing; invoke ignores both the instance
 * and the kind and always returns the same fixed text.
 */
package app.internal;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the core instance's campaign hand-off.
 */
public final class CoreLogMessage implements Function0<String> {
    public final CoreInstance coreInstance;
    public final int kind;

    public CoreLogMessage(CoreInstance coreInstance, int kind) {
        this.coreInstance = coreInstance;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        return "Core_CoreInstance processCampaigns() : ";
    }
}
