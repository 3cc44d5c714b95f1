/*
 * Supplies lazily built log texts for the event tracker, chosen by kind. Kind 2 gives the
 * disabled-tracking message, and every other kind gives the bare method prefix.
 */
package core;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of the core event tracker's gates, by kind.
 */
public final class CoreMessage implements Function0 {
    public final int kind;

    public CoreMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                return "Core_EventHandler trackEvent() : Account or data tracking is disabled, will not track event.";
            default:
                return "Core_EventHandler trackEvent() : ";
        }
    }
}
