/*
 * Turns one of the sizes the image widget works out into a log line chosen by kind, with the
 * builder's tag in front; the text and the size's toString are built only when invoke is called.
 */
package inapp.widgets;

import app.model.Size;
import kotlin.jvm.functions.Function0;

/**
 * Lazy log texts of the sizes the image and GIF widget works out.
 */
public final class ImageWidgetSizeMessage implements Function0<String> {
    public final ImageWidgetBuilder builder;
    public final Size size;
    public final int kind;

    public ImageWidgetSizeMessage(ImageWidgetBuilder builder, Size size, int kind) {
        this.builder = builder;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public String invoke() {
        // Kinds 0 to 3 name the GIF, fullscreen, campaign and bitmap sizes; any other kind,
        // including a negative one, is logged as the final size.
        switch (kind) {
            case 0:
                return builder.tag + " createImageView() : GIF dimensions: " + size;
            case 1:
                return builder.tag + " createImageView() : Fullscreen dimensions: " + size;
            case 2:
                return builder.tag + " createImageView() : Campaign dimensions: " + size;
            case 3:
                return builder.tag + " createImageView() : Bitmap dimensions: " + size;
            default:
                return builder.tag + " createImageView() : Final dimensions: " + size;
        }
    }
}
