/*
 * Container style with a display size and a view alignment, plus an animation that is the only
 * non-final field. The ten-argument constructor leaves animation null. The eleven-argument one
 * delegates to it and then sets animation, so both paths fill the base fields the same way.
 */
package inapp.model.style;

import display.DisplayMode;
import inapp.model.enums.ViewAlignment;

/**
 * The style of an in-app container; a nudge's primary container also has a display size.
 */
public final class ContainerStyle extends WidgetStyle {

    public final DisplayMode displaySize;

    public final ViewAlignment viewAlignment;

    /**
     * The animation played when the container is removed; null when the payload gives none.
     */
    public ContainerAnimation animation;

    public ContainerStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, DisplayMode displaySize, ViewAlignment viewAlignment) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.displaySize = displaySize;
        this.viewAlignment = viewAlignment;
    }

    public ContainerStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, DisplayMode displaySize, ViewAlignment viewAlignment, ContainerAnimation animation) {
        this(height, width, margin, padding, background, border, isVisible, focusable, displaySize, viewAlignment);
        this.animation = animation;
    }

    /**
     * Returns the displaySize field itself, so both names read one value.
     */
    public final DisplayMode getDisplayMode() {
        return displaySize;
    }

    @Override
    public String toString() {
        // Leaves out animation, so two styles that differ only in their removal animation print
        // the same text.
        return "ContainerStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", displaySize=" + displaySize + ", viewAlignment=" + viewAlignment + ")";
    }
}
