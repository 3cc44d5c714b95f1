package template;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of a rich push template: its id and its widgets in display order.
 */
public final class Card {
    public final int id;
    public final List<Widget> widgets;

    public Card(int id, List<Widget> widgets) {
        this.id = id;
        // Copied, so later changes to the caller's list do not change the card.
        this.widgets = new ArrayList<>(widgets);
    }

    @Override
    public String toString() {
        return "Card(id=" + id + ", widgets=" + widgets + ")";
    }
}
