/*
 * Builds one of two in-app controller log texts about a nudge position, chosen by kind, when
 * invoke is called. Kind 0 gives the pending-nudge processing text, and every other kind gives the
 * showNudgeIfPossible text.
 */
package inapp;

import kotlin.jvm.functions.Function0;
import app.inapp.layout.LayoutConfig;

public final class NudgePositionMessage implements Function0 {
    public final int kind;
    public final InAppController controller;
    public final LayoutConfig position;

    public NudgePositionMessage(InAppController controller, LayoutConfig position, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // The unused getClass call dereferences the controller, so a null controller
                // throws NullPointerException.
                this.controller.getClass();
                return "InApp_9.4.0_InAppController processPendingNudgeCalls() :  will process for position: " + this.position;
            }
            default: {
                this.controller.getClass();
                // The position is printed through its toString, and a null position appears as
                // "null".
                return "InApp_9.4.0_InAppController showNudgeIfPossible() : Position: " + this.position;
            }
        }
    }
}
