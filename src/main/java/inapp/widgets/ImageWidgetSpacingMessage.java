/*
 * Turns the image widget's margin or padding into a log line prefixed with the builder's tag,
 * building the text only when invoke is called.
 */
package inapp.widgets;

import app.models.Spacing;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the margin (kind 0) and padding of the image widget.
 */
public final class ImageWidgetSpacingMessage implements Function0<String> {
    public final ImageWidgetBuilder builder;
    public final Spacing spacing;
    public final int kind;

    public ImageWidgetSpacingMessage(ImageWidgetBuilder builder, Spacing spacing, int kind) {
        this.builder = builder;
        this.spacing = spacing;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Any kind other than 0 is logged as padding, so passing a wrong kind mislabels a margin
        // rather than failing.
        switch (kind) {
            case 0:
                return builder.tag + " createImageView() : Margin: " + spacing;
            default:
                return builder.tag + " createImageView() : Padding: " + spacing;
        }
    }
}
