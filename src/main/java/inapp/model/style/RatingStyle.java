/*
 * Star rating style: the BaseRatingStyle fields plus a half-step flag and a star colour. Ten
 * arguments go to the parent constructor and the last two are kept here.
 */
package inapp.model.style;

/**
 * The style of a star rating widget.
 */
public final class RatingStyle extends BaseRatingStyle {

    public final boolean isHalfStepAllowed;

    /**
     * Star colour in the RGBA Color form with alpha from 0 to 1; CustomRatingStyle has no such
     * field.
     */
    public final Color color;

    public RatingStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, int numberOfStars, double realHeight, boolean isHalfStepAllowed, Color color) {
        super(height, width, margin, padding, background, border, isVisible, focusable, numberOfStars, realHeight);
        this.isHalfStepAllowed = isHalfStepAllowed;
        this.color = color;
    }


    @Override
    public String toString() {
        return "RatingStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", numberOfStars=" + numberOfStars + ", realHeight=" + realHeight + ", isHalfStepAllowed=" + isHalfStepAllowed + ", color=" + color + ")";
    }
}
