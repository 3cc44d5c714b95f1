/*
 * Text widget style that adds a font, a text alignment, a visibility value, a line cap and a list
 * of actions to the shared style. The constructor hands its first eight arguments to WidgetStyle
 * and keeps the other five as given.
 */
package inapp.model.style;

import app.action.Action;
import inapp.model.enums.ViewAlignment;
import inapp.model.enums.VisibilityType;
import java.util.List;

/**
 * The style of a text widget; maxLines -1 means no limit, actions make it clickable.
 */
public final class TextStyle extends WidgetStyle {

    public final Font font;

    public final ViewAlignment textAlignment;

    /**
     * A separate VisibilityType next to the inherited isVisible boolean; the two are stored apart
     * and nothing here keeps them in step.
     */
    public final VisibilityType visibility;

    public final int maxLines;

    /**
     * The list reference is stored without a copy, so later changes to the list passed in are seen
     * through this field.
     */
    public final List<Action> actions;

    public TextStyle(double height, double width, Margin margin, Padding padding, Background background, Border border, boolean isVisible, boolean focusable, Font font, ViewAlignment textAlignment, VisibilityType visibility, int maxLines, List<Action> actions) {
        super(height, width, margin, padding, background, border, isVisible, focusable);
        this.font = font;
        this.textAlignment = textAlignment;
        this.visibility = visibility;
        this.maxLines = maxLines;
        this.actions = actions;
    }


    @Override
    public String toString() {
        return "TextStyle(height=" + height + ", width=" + width + ", margin=" + margin + ", padding=" + padding + ", background=" + background + ", border=" + border + ", isVisible=" + isVisible + ", focusable=" + focusable + ", font=" + font + ", textAlignment=" + textAlignment + ", visibility=" + visibility + ", maxLines=" + maxLines + ", actions=" + actions + ")";
    }
}
