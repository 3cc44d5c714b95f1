/*
 * Adds a star count and a bar height to the shared widget style; the constructor passes its first
 * eight arguments straight to WidgetStyle and keeps the last two, so RatingStyle and
 * CustomRatingStyle share the same base fields.
 */
package inapp.model.style;

/**
 * The style both rating widgets share: the number of stars and the bar height in dp.
 */
public class BaseRatingStyle extends WidgetStyle {

    /**
     * Stored as given; nothing here checks it for zero or negative counts.
     */
    public final int numberOfStars;

    public final double realHeight;

    public BaseRatingStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, int numberOfStars, double realHeight) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.numberOfStars = numberOfStars;
        this.realHeight = realHeight;
    }


    @Override
    public String toString() {
        return "BaseRatingStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", numberOfStars=" + numberOfStars + ", realHeight=" + realHeight + ")";
    }
}
