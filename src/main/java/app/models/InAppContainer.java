package app.models;

import java.util.List;

import app.carousel.InAppContent;
import inapp.model.enums.ContainerType;
import inapp.model.style.ContainerStyle;

/**
 * A container of a native in-app: a horizontal or vertical list of widgets and nested containers with its style.
 */
public final class InAppContainer extends InAppContent {

    public final ContainerType containerType;

    public final List<Widget> widgets;

    public final ContainerStyle containerStyle;

    public InAppContainer(int id, ContainerType containerType, List<Widget> widgets, ContainerStyle containerStyle) {
        // Mode 1 of InAppContent is the in-app widget base, which carries the id.
        super(id, 1);
        this.containerType = containerType;
        // The widgets list is kept as given, not copied.
        this.widgets = widgets;
        this.containerStyle = containerStyle;
    }

    public final int getId() {
        // value is InAppContent's id, set by super(id, 1).
        return value;
    }

    public final ContainerStyle getStyle() {
        return containerStyle;
    }

    /**
     * Returns the same style object as getStyle; there is no separate dimensions field.
     */
    public final ContainerStyle getDimensions() {
        return containerStyle;
    }

    // The carousel bounds of InAppContent's other mode do not apply to a container.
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
        // The id printed is value, the one passed to the constructor.
        return "InAppContainer(id=" + value + ", containerType=" + containerType + ", widgets=" + widgets + ", containerStyle=" + containerStyle + ')';
    }
}
