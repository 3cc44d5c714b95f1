package inapp.model.components;

import inapp.model.style.WidgetStyle;

/**
 * What a widget shows: its content (text, or media url), its style and its accessibility label.
 */
public class WidgetComponent {

    public final String content;

    public final WidgetStyle style;

    public final LabeledAction labeledAction;

    public WidgetComponent(String content, WidgetStyle style, LabeledAction labeledAction) {
        this.content = content;
        this.style = style;
        this.labeledAction = labeledAction;
    }

    /**
     * content is returned as is; for media widgets it is a url, not text.
     */
    public final String getText() {
        return content;
    }

    /**
     * This returns the whole style, not only its sizes.
     */
    public final WidgetStyle getDimensions() {
        return style;
    }

    @Override
    public String toString() {
        return "WidgetComponent(content=" + content + ", style=" + style + ", labeledAction=" + labeledAction + ")";
    }
}
