package app.models;

import java.util.List;

import app.action.Action;
import app.carousel.InAppContent;
import inapp.model.components.FocusNavigation;
import inapp.model.components.WidgetComponent;
import inapp.model.enums.WidgetType;

/**
 * A widget of a native in-app: its kind, what it shows, its click actions and focus neighbours.
 */
public final class InAppWidget extends InAppContent {

    public final WidgetType kind;

    public final WidgetComponent component;

    public final List<Action> actions;

    public final FocusNavigation focusNavigation;

    // The same component, read as the widget's data (a video widget's VideoWidgetData).
    public final WidgetComponent data;

    public InAppWidget(int id, WidgetType kind, WidgetComponent component, List<Action> actions, FocusNavigation focusNavigation) {
        // Mode 1 of InAppContent is the in-app widget base, which carries the id.
        super(id, 1);
        this.kind = kind;
        this.component = component;
        this.actions = actions;
        this.focusNavigation = focusNavigation;
        // data is always the same object as component. Both fields are final, so they never
        // diverge.
        this.data = component;
    }

    public final int getId() {
        // value is InAppContent's id, set by super(id, 1).
        return value;
    }

    public final WidgetType getType() {
        // Returns the same value as kind.
        return kind;
    }

    public final WidgetComponent getStyle() {
        // getStyle and getWidgetStyle both return component.
        return component;
    }

    public final WidgetComponent getWidgetStyle() {
        return component;
    }

    // The carousel bounds of InAppContent's other mode do not apply to a widget.
    @Override
    public int getEndBound() {
        return 0;
    }

    @Override
    public int getFillStart() {
        return 0;
    }

    @Override
    public int getFillEnd() {
        return 0;
    }

    @Override
    public int getStartBound() {
        return 0;
    }

    @Override
    public int getScrollOffset() {
        return 0;
    }

    @Override
    public String toString() {
        // data is not printed, since it is the same object as component.
        return "InAppWidget(id=" + value + ", kind=" + kind + ", component=" + component + ", actions=" + actions + ", focusNavigation=" + focusNavigation + ')';
    }
}
