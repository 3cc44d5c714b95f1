/*
 * Builds the close-button log texts from the builder's tag and the widget when invoke is called.
 * Kind 0 gives the before-creation text and every other kind gives the after-creation text.
 */
package inapp.widgets;

import app.models.InAppWidget;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the close-button widget.
 */
public final class IconWidgetLogMessage implements Function0<String> {
    public final ImageWidgetBuilder builder;
    public final InAppWidget widget;
    public final int kind;

    public IconWidgetLogMessage(ImageWidgetBuilder builder, InAppWidget widget, int kind) {
        this.builder = builder;
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Any non-zero kind falls to default, so kinds 1 and 7 both log that the close button was
        // created.
        switch (kind) {
            case 0:
                return builder.tag + " createCloseButton() : Will create close button: " + widget;
            default:
                return builder.tag + " createCloseButton() : Close button created: " + widget;
        }
    }
}
