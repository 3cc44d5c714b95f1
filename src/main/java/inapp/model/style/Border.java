package inapp.model.style;

/**
 * The border of an in-app view: colour, corner radius and stroke width in dp.
 */
public final class Border {

    public final Color color;

    /**
     * Radius and width are dp; applyBorder scales them by density and skips either one when it is
     * zero.
     */
    public final double radius;

    public final double width;

    public Border(Color color, double radius, double width) {
        this.color = color;
        this.radius = radius;
        this.width = width;
    }


    @Override
    public String toString() {
        return "Border(color=" + color + ", radius=" + radius + ", width=" + width + ")";
    }
}
