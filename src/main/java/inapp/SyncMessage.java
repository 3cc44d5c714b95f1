/*
 * Builds one of four fixed in-app controller log texts, chosen by kind, when invoke is called. The
 * controller is only dereferenced, not read.
 */
package inapp;

import kotlin.jvm.functions.Function0;

public final class SyncMessage implements Function0 {
    public final int kind;
    public final InAppController controller;

    public SyncMessage(InAppController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // This getClass call, like the others here, dereferences the controller, so a null
                // controller throws NullPointerException before any text is returned.
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : InApp sync pending.";
            }
            case 1: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController showInAppIfPossible() : ";
            }
            case 2: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onUserStateChange() : User State Changed";
            }
            default: {
                this.controller.getClass();
                // Reached for kind 3 and any other value outside 0 to 2; the text ends after the
                // colon and carries no detail.
                return "InApp_9.4.0_InAppController showTriggerInAppIfPossible() : ";
            }
        }
    }
}
