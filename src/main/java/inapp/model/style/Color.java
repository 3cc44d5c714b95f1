package inapp.model.style;

/**
 * An RGBA colour of an in-app style; alpha runs from 0 to 1.
 */
public final class Color {

    public final int red;

    public final int green;

    public final int blue;

    /**
     * 0 is transparent and 1 opaque; colorOf multiplies by 255 and truncates, so 0.5 gives alpha
     * 127.
     */
    public final float alpha;

    public Color(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }


    @Override
    public String toString() {
        return "Color(red=" + red + ", green=" + green + ", blue=" + blue + ", alpha=" + alpha + ")";
    }
}
