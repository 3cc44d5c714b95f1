/*
 * Image style that keeps two sizes: the inherited height and width, and the media's own realHeight
 * and realWidth. They are stored apart so the target box and the source's measures are both at
 * hand. The alignment places the image in its parent.
 */
package inapp.model.style;

import inapp.model.enums.ViewAlignment;

/**
 * The style of an image or GIF widget, with the media's real size.
 */
public final class ImageStyle extends WidgetStyle {

    public final double realHeight;

    public final double realWidth;

    /**
     * When this is null, ViewStyling's applyOrientation falls back to centring the image across
     * its parent's direction.
     */
    public final ViewAlignment alignment;

    public ImageStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, double realHeight, double realWidth, ViewAlignment alignment) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.realHeight = realHeight;
        this.realWidth = realWidth;
        this.alignment = alignment;
    }


    @Override
    public String toString() {
        return "ImageStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", realHeight=" + realHeight + ", realWidth=" + realWidth + ", alignment=" + alignment + ")";
    }
}
