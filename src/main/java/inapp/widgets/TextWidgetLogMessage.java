/*
 * Logs the button sizes the text widget works out, using the widget's own tag, with the text built
 * only when invoke runs.
 */
package inapp.widgets;

import app.model.Size;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the button sizes: from the style (0), measured (1) and final.
 */
public final class TextWidgetLogMessage implements Function0<String> {
    public final TextWidget widget;
    public final Size size;
    public final int kind;

    public TextWidgetLogMessage(TextWidget widget, Size size, int kind) {
        this.widget = widget;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kind 0 is the size from the style and 1 the measured one; any other kind prints as
        // final, so the three lines of one build can be told apart only by passing the right kind.
        switch (kind) {
            case 0:
                return widget.tag + " createButton() : Campaign dimensions: " + size;
            case 1:
                return widget.tag + " createButton() : Measured dimensions: " + size;
            default:
                return widget.tag + " createButton() : Final dimensions: " + size;
        }
    }
}
