package inapp.widgets;

import android.widget.RelativeLayout;

import app.models.WidgetBuilderMeta;

/**
 * Holds what the image, GIF, video and close-button widgets are built with: the settings, the in-app root layout and a log tag by kind (1 image, 2 video, else close button).
 */
public final class ImageWidgetBuilder {
    public final WidgetBuilderMeta meta;
    public final RelativeLayout viewLayout;
    public final int kind;
    public final String tag;

    public ImageWidgetBuilder(WidgetBuilderMeta meta) {
        // With no layout and kind 0, the texts built with this builder carry the close-button tag.
        this(meta, null, 0);
    }

    public ImageWidgetBuilder(WidgetBuilderMeta meta, RelativeLayout viewLayout, int kind) {
        this.meta = meta;
        this.viewLayout = viewLayout;
        this.kind = kind;
        // The tag prefixes every log text made with this builder, so the kind must match the
        // widget being built.
        switch (kind) {
            case 1:
                tag = "InApp_9.4.0_ImageWidget";
                break;
            case 2:
                tag = "InApp_9.4.0_VideoWidget";
                break;
            default:
                tag = "InApp_9.4.0_CloseButtonWidget";
                break;
        }
    }
}
