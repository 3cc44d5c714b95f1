/*
 * Holds the expanded template's parts. The constructor copies both lists, so adding to or removing
 * from the caller's lists later is not seen here; the Card and Widget objects themselves are
 * shared.
 */
package expanded;

import java.util.ArrayList;
import java.util.List;

import template.Card;
import template.LayoutStyle;
import template.Widget;

/**
 * The expanded part of a rich push template: its type, background, cards and action buttons.
 */
public final class AttributeBundle {
    public final String type;
    public final LayoutStyle layoutStyle;
    public final List<Card> cards;
    public final List<Widget> actionButtons;

    public AttributeBundle(String type, LayoutStyle layoutStyle, List<Card> cards, List<Widget> actionButtons) {
        this.type = type;
        this.layoutStyle = layoutStyle;
        // new ArrayList throws NullPointerException on a null list, so cards and actionButtons
        // must be non-null, though they may be empty.
        this.cards = new ArrayList<>(cards);
        this.actionButtons = new ArrayList<>(actionButtons);
    }

    @Override
    public String toString() {
        // Labels the text ExpandedTemplate, not the class name.
        return "ExpandedTemplate(type=" + type + ", layoutStyle=" + layoutStyle + ", cards=" + cards + ", actionButtons=" + actionButtons + ")";
    }
}
