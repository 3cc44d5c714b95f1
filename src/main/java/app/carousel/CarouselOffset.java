package app.carousel;

/**
 * Mutable pair of float offsets that start at 0; the int constructor argument is not stored.
 */
public final class CarouselOffset {
    public float offsetX, offsetY;

    public CarouselOffset() {
    }

    public CarouselOffset(int ignored) {
    }
}
