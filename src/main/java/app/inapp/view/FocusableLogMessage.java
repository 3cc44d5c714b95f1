/*
 * Supplies log text lazily, built only when the logger calls invoke; every kind value falls to the
 * default branch and yields the same focus-listener message.
 */
package app.inapp.view;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log text of the widget builder's focus handling.
 */
public final class FocusableLogMessage implements Function0<String> {
    public final WidgetViewFactory factory;
    public final int kind;

    public FocusableLogMessage(WidgetViewFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        switch (kind) {
            default:
                return "InApp_9.4.0_WidgetBuilder createWidget() : Will set the focus change listener";
        }
    }
}
