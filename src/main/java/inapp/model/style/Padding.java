package inapp.model.style;

/**
 * Inner spacing of an in-app view, each side in percent of the screen.
 */
public final class Padding {

    public final double left;

    public final double right;

    public final double top;

    public final double bottom;

    /**
     * Like Margin, each side is a percent of the screen, not dp or pixels.
     */
    public Padding(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }


    @Override
    public String toString() {
        return "Padding(left=" + left + ", right=" + right + ", top=" + top + ", bottom=" + bottom + ")";
    }
}
