package inapp.model.components;

import inapp.model.style.WidgetStyle;
import java.util.Map;

/**
 * A rating widget that draws its own icon (a text or emoji) for each rating value.
 */
public final class CustomRatingComponent extends WidgetComponent {

    /**
     * Keys are rating values; each maps to the text or emoji drawn for that rating.
     */
    public final Map<Integer, String> ratingIcons;

    public CustomRatingComponent(String content, WidgetStyle style, LabeledAction labeledAction, Map<Integer, String> ratingIcons) {
        super(content, style, labeledAction);
        this.ratingIcons = ratingIcons;
    }


    @Override
    public String toString() {
        return "CustomRatingComponent(content=" + content + ", style=" + style + ", labeledAction=" + labeledAction + ", ratingIcons=" + ratingIcons + ")";
    }
}
