/*
 * Wraps an InAppController call as a one-argument Function1 that takes a Context and returns Unit.
 */
package inapp;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ContextAction implements Function1 {
    // Even kinds call onStop, odd kinds reset the pending flags.
    public final int kind;
    public final InAppController controller;

    public ContextAction(InAppController inAppController, int kind) {
        this.kind = kind;
        this.controller = inAppController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Context and null-checked before use, so a null or
                // non-Context argument throws; resetPendingFlags does not receive the context once
                // the check passes.
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                this.controller.onStop((Context) obj);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                this.controller.resetPendingFlags();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                this.controller.onStop((Context) obj);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                this.controller.resetPendingFlags();
                return Unit.INSTANCE;
        }
    }
}
