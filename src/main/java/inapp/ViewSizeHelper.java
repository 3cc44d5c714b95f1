// The in-app module's view helpers: measuring views and loading images and GIFs (through ui.ImageLoader).
package inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import app.model.SdkInstance;
import app.model.Size;
import inapp.model.style.Border;
import ui.ImageLoader;

public final class ViewSizeHelper {
    private ViewSizeHelper() {
    }

    public static boolean isGlideAvailable() {
        return ImageLoader.isGlideAvailable();
    }

    public static void loadGif(SdkInstance sdkInstance, Context context, ImageView imageView, File file, Border border, float densityScale) {
        ImageLoader.loadGif(sdkInstance, context, imageView, file, border, densityScale);
    }

    public static void loadBitmap(float densityScale, Context context, ImageView imageView, SdkInstance sdkInstance, Bitmap bitmap, Border border, boolean isGif) {
        ImageLoader.loadBitmap(densityScale, context, imageView, sdkInstance, bitmap, border, isGif);
    }

    /** The natural size of a view: measured without limits from its parent. */
    public static Size getViewDimensions(View view) {
        view.measure(0, 0);
        return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Size getSize(View view) {
        return getViewDimensions(view);
    }
}
