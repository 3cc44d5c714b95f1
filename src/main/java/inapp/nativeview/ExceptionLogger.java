/*
 * Maps an integer kind, fixed at construction, to one constant text when invoke is called. Kinds
 * 1, 2 and 9 to 12 name widget-builder steps, and 23 and 24 name logout callbacks. Every other
 * kind returns only the bare widget-builder tag.
 */
package inapp.nativeview;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the widget builder (1-12) and of the logout notifications (23, 24).
 */
public final class ExceptionLogger implements Function0<String> {
    public final int kind;

    public ExceptionLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Example: new ExceptionLogger(5).invoke() matches no case and returns the bare tag, the
        // same text as any other unlisted kind.
        switch (kind) {
            case 1:
                return "InApp_9.4.0_WidgetBuilder createWidget() : focus navigation not set";
            case 2:
                return "InApp_9.4.0_WidgetBuilder createWidget() : focus navigation set";
            case 9:
                return "InApp_9.4.0_WidgetBuilder createButton() : Will create the button background states";
            case 10:
                return "InApp_9.4.0_WidgetBuilder createButton() : Button background states created";
            case 11:
                return "InApp_9.4.0_WidgetBuilder createWidget() : Will set the click and accessibility handling";
            case 12:
                return "InApp_9.4.0_WidgetBuilder createWidget() : No actions, not clickable for accessibility";
            case 23:
                return "Core_SdkRegistry onLogoutStarted() : ";
            case 24:
                return "Core_SdkRegistry onLogoutCompleted() : ";
            default:
                return "InApp_9.4.0_WidgetBuilder";
        }
    }
}
