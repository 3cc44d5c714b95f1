/*
 * Adds no fields. It takes exactly the BaseRatingStyle arguments and passes all ten through. It
 * differs from RatingStyle only by its type and by lacking the half-step flag and the star colour.
 */
package inapp.model.style;

/**
 * The style of a rating widget that draws its own icons.
 */
public final class CustomRatingStyle extends BaseRatingStyle {

    public CustomRatingStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, int numberOfStars, double realHeight) {
        super(height, width, margin, padding, background, border, isVisible, focusable, numberOfStars, realHeight);
    }


    @Override
    public String toString() {
        return "CustomRatingStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", numberOfStars=" + numberOfStars + ", realHeight=" + realHeight + ")";
    }
}
