/*
 * Supplies one of two log lines about building an image widget, prefixed with the builder's tag;
 * the text and the widget's toString are built only when invoke is called, so callers hand over
 * this object rather than a finished string.
 */
package inapp.widgets;

import app.models.InAppWidget;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the image and GIF widget.
 */
public final class ImageWidgetLogMessage implements Function0<String> {
    public final ImageWidgetBuilder builder;
    public final InAppWidget widget;
    public final int kind;

    public ImageWidgetLogMessage(ImageWidgetBuilder builder, InAppWidget widget, int kind) {
        this.builder = builder;
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kind 0 gives the line logged before creation; every other kind, not only 1, gives the
        // line logged after creation.
        switch (kind) {
            case 0:
                return builder.tag + " createImageView() : Will create image widget: " + widget;
            default:
                return builder.tag + " createImageView() : Image widget created: " + widget;
        }
    }
}
