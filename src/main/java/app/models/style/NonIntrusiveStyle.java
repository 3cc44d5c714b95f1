package app.models.style;

import inapp.model.style.Margin;

/**
 * The frame of an HTML nudge as the payload's style gives it: its margin and its width and height in percent of the screen.
 */
public final class NonIntrusiveStyle {
    public final Margin margin;
    /**
     * Width and height are percentages of the screen, for example 50.0 for half. They are not
     * pixels or fractions.
     */
    public final double width;
    public final double height;

    public NonIntrusiveStyle(Margin margin, double width, double height) {
        this.margin = margin;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "NonIntrusiveStyle(margin=" + margin + ", width=" + width + ", height=" + height + ")";
    }
}
