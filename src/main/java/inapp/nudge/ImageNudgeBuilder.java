/*
 * A resizeable nudge for an image. On a display mode change it first runs the base handling. The
 * first time the mode becomes FULLSCREEN, it then reloads the gif file into the image view using
 * the style's border and the density scale.
 */
package inapp.nudge;

import android.widget.ImageView;

import app.model.SdkInstance;
import display.DisplayMode;
import inapp.ViewSizeHelper;
import app.models.WidgetBuilderMeta;
import app.logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import inapp.model.style.WidgetStyle;

import java.io.File;

public final class ImageNudgeBuilder extends ResizeableNudgeBuilder {

    public final ImageView imageView;
    public final File file;
    public final WidgetStyle style;
    /**
     * Tag prefixed to this builder's log lines through ImageNudgeLogMessage.
     */
    public final String imageTag = "InApp_9.4.0_ImageNudgeBuilder";
    // The gif is reloaded only the first time the nudge goes fullscreen.
    public boolean shouldReloadGif = true;

    public ImageNudgeBuilder(WidgetBuilderMeta widgetBuilderMeta, ImageView view, File file, WidgetStyle style) {
        super(widgetBuilderMeta);
        // Only style is null-checked here; a null file is allowed and simply disables the reload.
        Intrinsics.checkNotNullParameter(style, "style");
        this.imageView = view;
        this.file = file;
        this.style = style;
    }

    /**
     * Later FULLSCREEN switches, MINIMISED switches, and builders with no file skip the reload.
     * The flag is cleared before loadGif runs, so a load that throws is not attempted again.
     */
    @Override
    public final void onDisplaySizeChange(DisplayMode displaySize) {
        super.onDisplaySizeChange(displaySize);

        WidgetBuilderMeta widgetBuilderMeta = this.widgetBuilderMeta;
        SdkInstance sdkInstance = widgetBuilderMeta.sdkInstance;
        Logger2.log(sdkInstance.logger, 0, null, null, new ImageNudgeLogMessage(this, 4), 7);

        if (this.shouldReloadGif && displaySize == DisplayMode.FULLSCREEN && this.file != null) {
            Logger2.log(sdkInstance.logger, 0, null, null, new ImageNudgeLogMessage(this, 5), 7);

            this.shouldReloadGif = false;
            ViewSizeHelper.loadGif(sdkInstance, widgetBuilderMeta.context, this.imageView, this.file, this.style.border, widgetBuilderMeta.densityScale);
        }
    }
}
