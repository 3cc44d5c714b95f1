package inapp.model.style;

/**
 * Outer spacing of an in-app view, each side in percent of the screen.
 */
public final class Margin {

    public final double left;

    public final double right;

    public final double top;

    public final double bottom;

    /**
     * Each side is a percent of the screen, not dp or pixels, so the spacing grows with the
     * display.
     */
    public Margin(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }


    @Override
    public String toString() {
        return "Margin(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}
