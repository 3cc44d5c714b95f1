/*
 * Carries the shared widget style plus the side the close button sits on. Its alignment uses
 * enums.Alignment, a different type from the ViewAlignment used by the other styles, so it is set
 * and compared on its own.
 */
package inapp.model.style;

import enums.Alignment;

/**
 * The style of the close button: the side it sits on.
 */
public final class CloseStyle extends WidgetStyle {

    public final Alignment alignment;

    public CloseStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, Alignment alignment) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.alignment = alignment;
    }


    @Override
    public String toString() {
        return "CloseStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", alignment=" + alignment + ")";
    }
}
