package app.model;

/**
 * A width and height in pixels; the builders adjust both while they lay out in-app views.
 */
public final class Size {

    /**
     * Width and height are mutable, and equals and hashCode both read them.
     */
    public int width;

    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Size)) return false;
        return width == ((Size) other).width && height == ((Size) other).height;
    }

    @Override
    public int hashCode() {
        // For example, Size(100, 50) hashes to 3150. Changing a field changes the hash, so don't
        // mutate a Size while it is a hash key.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
