/*
 * Supplies one fixed class-checker log text on demand; invoke returns it whatever kind was given,
 * and CHECK_START is the one instance kept for sharing.
 */
package messages;

import kotlin.jvm.functions.Function0;

/**
 * Fixed log texts shared as single instances.
 */
public final class StaticLogMessage implements Function0 {
    public static final StaticLogMessage CHECK_START = new StaticLogMessage(0);

    public final int kind;

    public StaticLogMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return "Core_ClassChecker runChecks() : checking the classes on the path";
    }
}
