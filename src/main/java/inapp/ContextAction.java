package inapp;

import android.content.Context;

import functions.ContextCallback;

import checks.RuntimeChecks;

import lang.UnitValue;

/**
 * Context callback for the controller that always returns the unit value; the argument must be a
 * non-null Context.
 */
public final class ContextAction implements ContextCallback {
    // Even kinds call onStop, odd kinds reset the pending flags.
    public final int kind;
    public final InAppController controller;

    public ContextAction(InAppController inAppController, int kind) {
        this.kind = kind;
        this.controller = inAppController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 2 behave the same, as do 1 and every other value; the check throws on a null
        // context before the controller is called.
        switch (this.kind) {
            case 0:
                RuntimeChecks.checkNotNullParameter((Context) obj, "it");
                this.controller.onStop((Context) obj);
                return UnitValue.INSTANCE;
            case 1:
                RuntimeChecks.checkNotNullParameter((Context) obj, "it");
                this.controller.resetPendingFlags();
                return UnitValue.INSTANCE;
            case 2:
                RuntimeChecks.checkNotNullParameter((Context) obj, "it");
                this.controller.onStop((Context) obj);
                return UnitValue.INSTANCE;
            default:
                RuntimeChecks.checkNotNullParameter((Context) obj, "it");
                this.controller.resetPendingFlags();
                return UnitValue.INSTANCE;
        }
    }
}
