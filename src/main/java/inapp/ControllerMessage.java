/*
 * Builds an in-app controller log text when invoke is called rather than when the object is
 * created. The kind field picks one of two texts, and the payload is appended to the chosen text.
 */
package inapp;

import events.EventPayload;
import kotlin.jvm.functions.Function0;

public final class ControllerMessage implements Function0 {
    public final int kind;
    public final InAppController controller;
    public final EventPayload payload;

    /**
     * The stats stage of a delayed campaign cancelled before its delay ran out.
     */
    public static final String CANCELLED_BEFORE_DELAY = "IMP_CNCL_BFR_DLY";

    public ControllerMessage(InAppController controller, int kind) {
        // Without a payload, string concatenation renders the null payload as the word "null" in
        // the text.
        this(controller, null, kind);
    }

    public ControllerMessage(InAppController controller, EventPayload payload, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the user-state sync text; any other kind, including a negative one,
        // falls to the logout text.
        switch(this.kind) {
            case 0: {
                // The getClass call's result is unused; it dereferences the controller, so a null
                // controller throws NullPointerException before any text is built.
                this.controller.getClass();
                return "InApp_9.4.0_InAppController syncInAppMeta() : User State Data: " + this.payload;
            }
            default: {
                this.controller.getClass();
                return "InApp_9.4.0_InAppController onLogoutComplete() : " + this.payload;
            }
        }
    }
}
