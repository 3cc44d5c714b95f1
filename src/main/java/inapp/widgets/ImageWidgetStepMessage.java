/*
 * Gives the fixed log line for each step of building an image or GIF widget, picked by kind and
 * prefixed with the builder's tag; unlike the size, spacing and widget messages it carries no
 * value, only the step.
 */
package inapp.widgets;

import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the steps of building an image or GIF widget.
 */
public final class ImageWidgetStepMessage implements Function0<String> {
    public final ImageWidgetBuilder builder;
    public final int kind;

    public ImageWidgetStepMessage(ImageWidgetBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kinds 0 and 1 cover loading the GIF, 2 the style read, 3 the missing Glide library, 4
        // the GIF controller and 5 the image load; kind 6 and any unknown kind both yield the
        // image-loaded line, so a new step needs its own case before default.
        switch (kind) {
            case 0:
                return builder.tag + " createImageView() : Will load GIF";
            case 1:
                return builder.tag + " createImageView() : GIF loaded";
            case 2:
                return builder.tag + " createImageView() : Style read";
            case 3:
                return builder.tag + " createImageView() : Image and GIF need the Glide library, which is not available";
            case 4:
                return builder.tag + " createImageView() : Will create the GIF controller";
            case 5:
                return builder.tag + " createImageView() : Will load image";
            default:
                return builder.tag + " createImageView() : Image loaded";
        }
    }
}
