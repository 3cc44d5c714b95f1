/*
 * Gives the log text of an ActionHandlerHolder on demand: invoke returns the addHandler() prefix
 * for index 0.
 */
package actions;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of actions.ActionHandlerHolder, chosen by index.
 */
public final class ActionHandlerLogMessage implements Function0 {
    public final ActionHandlerHolder holder;
    public final int index;

    public ActionHandlerLogMessage(ActionHandlerHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return "Core_ActionHandlerHolder addHandler() : ";
            // Any other index, negative ones included, gets the plain holder prefix.
            default:
                return "Core_ActionHandlerHolder : ";
        }
    }
}
