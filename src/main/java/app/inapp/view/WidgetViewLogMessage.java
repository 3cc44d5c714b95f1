/*
 * Defers widget log text until invoke runs, so the widget is turned into a string only if the
 * logger asks for the message.
 */
package app.inapp.view;

import app.models.InAppWidget;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of building one widget view: start (0) and end.
 */
public final class WidgetViewLogMessage implements Function0<String> {
    public final WidgetViewFactory factory;
    public final InAppWidget widget;
    public final int kind;

    public WidgetViewLogMessage(WidgetViewFactory factory, InAppWidget widget, int kind) {
        this.factory = factory;
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kind 0 gives the before-creation text with the whole widget; any other kind gives the
        // after-creation text with just its id.
        switch (kind) {
            case 0:
                return "InApp_9.4.0_WidgetBuilder createWidget() : Will create widget: " + widget;
            default:
                return "InApp_9.4.0_WidgetBuilder createWidget() : Widget created, id: " + widget.getId();
        }
    }
}
