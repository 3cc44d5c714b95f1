// Stand-in for AndroidX core's ColorUtils (its per-thread scratch array), as app.carousel.CarouselDebugDecoration reads it.
package app.graphics;

public final class ColorHelper {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorHelper() {
    }
}
