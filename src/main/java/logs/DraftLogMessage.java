/*
 * Returns, by kind, a fixed log line for showing a test in-app from its draft id, with the text
 * built only when invoke is called.
 */
package logs;

import kotlin.jvm.functions.Function0;

/**
 * Log texts of showing a test in-app by its draft id, selected by kind.
 */
public final class DraftLogMessage implements Function0 {
    public final Object owner;
    public final int kind;

    public DraftLogMessage(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 2 are the start, the refusal for an empty campaign id and the completion
        // lines; any other kind returns only the bare prefix.
        switch (kind) {
            case 0:
                return "InApp_9.4.0_ShowTestInApp show() : Showing test in-app.";
            case 1:
                return "InApp_9.4.0_ShowTestInApp show() : Empty campaign id. Cannot show test in-app.";
            case 2:
                return "InApp_9.4.0_ShowTestInApp show() : Completed showing test in-app.";
            default:
                return "InApp_9.4.0_ShowTestInApp show() : ";
        }
    }
}
