/*
 * Extends the shared widget style with the text and focus settings a button needs. The constructor
 * forwards its first eight arguments to WidgetStyle in the same order and stores the last four.
 * Every field is final, so a built style never changes.
 */
package inapp.model.style;

import inapp.model.enums.ViewAlignment;

/**
 * The style of a button widget.
 */
public final class ButtonStyle extends WidgetStyle {

    public final Font font;

    public final double minHeight;

    /**
     * Background and border swapped in while the button has focus; stored as given, with no null
     * check.
     */
    public final FocusedStateStyle focusedStateStyle;

    public final ViewAlignment textAlignment;

    public ButtonStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, Font font, double minHeight, FocusedStateStyle focusedStateStyle, ViewAlignment textAlignment) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.font = font;
        this.minHeight = minHeight;
        this.focusedStateStyle = focusedStateStyle;
        this.textAlignment = textAlignment;
    }


    @Override
    public String toString() {
        return "ButtonStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", font=" + font + ", minHeight=" + minHeight + ", focusedStateStyle=" + focusedStateStyle + ", textAlignment=" + textAlignment + ")";
    }
}
