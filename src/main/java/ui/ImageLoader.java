package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import app.logging.Logger2;
import app.model.SdkInstance;
import inapp.model.style.Border;
import messages.PushUtils;
import kotlin.jvm.functions.Function0;

/**
 * Loads in-app images and GIFs into their views through Glide, with the corner radius of the widget's border.
 */
public final class ImageLoader {
    /**
     * The tag text is joined into every message from this class.
     */
    private static final String TAG = "InApp_9.4.0_ImageLoader";

    private ImageLoader() {
    }

    /** Whether the host app ships Glide; image and GIF widgets cannot be built without it. */
    public static boolean isGlideAvailable() {
        // Catching Throwable rather than only ClassNotFoundException means a linkage error while
        // loading Glide also answers false instead of crashing.
        try {
            Class.forName("com.bumptech.glide.Glide");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Loads a downloaded image or GIF file (GIFs animate) into [imageView]. */
    public static void load(float densityScale, Context context, ImageView imageView, SdkInstance sdkInstance, File file, Border border, boolean isGif) {
        log(sdkInstance, "load() : file: " + file + ", gif: " + isGif);
        // asGif keeps the file animated. asBitmap decodes one still frame.
        RequestBuilder<?> builder = isGif ? Glide.with(context).asGif().load(file) : Glide.with(context).asBitmap().load(file);
        into(builder, densityScale, imageView, border);
    }

    /** Loads a downloaded bitmap (or a GIF's first frame) into [imageView]. */
    public static void load(float densityScale, Context context, ImageView imageView, SdkInstance sdkInstance, Bitmap bitmap, Border border, boolean isGif) {
        log(sdkInstance, "load() : bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        into(Glide.with(context).asBitmap().load(bitmap), densityScale, imageView, border);
    }

    public static void loadGif(SdkInstance sdkInstance, Context context, ImageView imageView, File file, Border border, float densityScale) {
        load(densityScale, context, imageView, sdkInstance, file, border, true);
    }

    public static void loadBitmap(float densityScale, Context context, ImageView imageView, SdkInstance sdkInstance, Bitmap bitmap, Border border, boolean isGif) {
        load(densityScale, context, imageView, sdkInstance, bitmap, border, isGif);
    }

    private static void into(RequestBuilder<?> builder, float densityScale, ImageView imageView, Border border) {
        // The corners follow the border's radius (dp); without a radius the image keeps its corners.
        if (border != null && border.radius != 0.0) {
            // The radius is in dp and RoundedCorners takes pixels. Example: radius 8 at density
            // 2.75 gives 22 px, and radius 5 gives 13.75, cut to 13 px.
            builder = builder.transform(new RoundedCorners((int) (border.radius * densityScale)));
        }
        // Views are built on a worker thread, and Glide attaches a request to a view on the main thread only.
        RequestBuilder<?> request = builder;
        PushUtils.runOnMain(() -> request.into(imageView));
    }

    private static void log(SdkInstance sdkInstance, String message) {
        // The text is built inside the lambda, so the concatenation is left to the logger.
        Logger2.log(sdkInstance.logger, 0, null, null, (Function0<String>) () -> TAG + ' ' + message, 7);
    }
}
